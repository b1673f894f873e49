// Stand-in for the Android support library: ActivityCompat's permission calls, handed on to the
// platform's Activity methods.
package android.support.v4.app;

import android.app.Activity;

public class a {
	/** Whether to show the rationale for a permission. */
	public static boolean a(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	/** Requests permissions; the result reaches the activity's onRequestPermissionsResult. */
	public static void a(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
