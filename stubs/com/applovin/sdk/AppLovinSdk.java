// Stand-in for the AppLovin SDK: AppLovinSdk, one instance per SDK key. No network: hasAd says
// whether the network has ads for its interstitial dialogs to preload.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	/** Whether the network has an ad to give. */
	public static boolean hasAd = true;

	public final String sdkKey;
	public final AppLovinSdkSettings settings;
	public boolean initialized;

	private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings) {
		this.sdkKey = sdkKey;
		this.settings = settings;
	}

	public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
		return new AppLovinSdk(sdkKey, settings);
	}

	public void initializeSdk() {
		initialized = true;
	}
}
