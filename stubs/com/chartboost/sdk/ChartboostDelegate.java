// Stand-in for the Chartboost SDK: ChartboostDelegate, the app's hooks on the SDK's events; each
// does nothing unless overridden.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public class ChartboostDelegate {
	public void didCacheInPlay(String location) {
	}

	public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}

	public void willDisplayVideo(String location) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public void didClickInterstitial(String location) {
	}

	public void didCloseInterstitial(String location) {
	}

	public void didDismissInterstitial(String location) {
	}
}
