/*
 * Converts dp to whole pixels, rounding: 10 dp at density 1.5 gives 15.
 */
package com.zalvebex.as.utils;

import android.content.Context;

/**
 * Screen unit conversions
 */
public class DisplayUtils {
	public static int convertDipToPx(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
