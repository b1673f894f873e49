// Stand-in for the Facebook SDK: the app-events logger (activate on resume, deactivate on pause).
// Records the state only.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
	public static boolean activated;

	private AppEventsLogger() {
	}

	/** Activates app events. */
	public static void activateApp(Context context) {
		activated = true;
	}

	/** Deactivates app events. */
	public static void deactivateApp(Context context) {
		activated = false;
	}
}
