// Stand-in for the 2D engine: multi-touch support check.
package org.anddev.andengine.extension.input.touch.controller;

import android.content.Context;

public class MultiTouch {
	/** Headless: no multi-touch. */
	public static boolean isSupported(Context context) {
		return false;
	}
}
