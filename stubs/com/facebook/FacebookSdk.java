// Stand-in for the Facebook SDK: the SDK entry class (initialise with the application context, set
// the application id). Records what it is given; initialising restores the cached token.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static Context applicationContext;

	public static String applicationId;

	private FacebookSdk() {
	}

	/** Initialises the SDK. */
	public static void sdkInitialize(Context context) {
		applicationContext = context;
		AccessToken.load(applicationContext);
	}

	/** Sets the application id. */
	public static void a(String id) {
		applicationId = id;
	}
}
