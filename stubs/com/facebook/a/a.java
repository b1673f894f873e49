// Stand-in for the Facebook SDK: the app-events logger (activate on resume, deactivate on pause).
// Records the state only.
package com.facebook.a;

import android.content.Context;

public final class a {
	public static boolean activated;

	private a() {
	}

	/** Activates app events. */
	public static void a(Context context) {
		activated = true;
	}

	/** Deactivates app events. */
	public static void b(Context context) {
		activated = false;
	}
}
