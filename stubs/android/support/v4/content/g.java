// Stand-in for the Android support library: ContextCompat's permission check, handed on to
// Context.checkSelfPermission.
package android.support.v4.content;

import android.content.Context;

public class g {
	/** Checks a permission. */
	public static int a(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
