// Stand-in for the InMobi SDK as the mediation core bundles it: InMobiSdk, keeps the account the
// SDK was started with.
package com.zalvebex.im.sdk;

import android.app.Activity;

public class InMobiSdk {
	public static String accountId;

	public static void init(Activity activity, String id) {
		accountId = id;
	}
}
