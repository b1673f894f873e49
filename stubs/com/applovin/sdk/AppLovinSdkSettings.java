// Stand-in for the AppLovin SDK: AppLovinSdkSettings, the settings an SDK instance is made with.
package com.applovin.sdk;

public class AppLovinSdkSettings {
	public String autoPreloadSizes;
	public String autoPreloadTypes;
	public boolean verboseLogging;
	public long bannerAdRefreshSeconds;

	public void setAutoPreloadSizes(String sizes) {
		autoPreloadSizes = sizes;
	}

	public void setAutoPreloadTypes(String types) {
		autoPreloadTypes = types;
	}

	public void setVerboseLogging(boolean verbose) {
		verboseLogging = verbose;
	}

	public void setBannerAdRefreshSeconds(long seconds) {
		bannerAdRefreshSeconds = seconds;
	}
}
