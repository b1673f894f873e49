package com.zalvebex.ads.adapters;

/**
 * What an adapter tells the mediation core about its network's ad.
 */
public interface AdAdapterListener {
	void onAdAvailable(AdAdapter adapter);

	void onAdFailedToLoad(AdAdapter adapter);

	void onAdDisplayed(AdAdapter adapter);

	void onAdClicked(AdAdapter adapter);

	void onWillLeaveApp(AdAdapter adapter);

	void onAdCompleted(AdAdapter adapter);

	void onRewardedVideoCompleted(AdAdapter adapter);

	void onAdClosed(AdAdapter adapter);

	void onAdFailedToDisplay(AdAdapter adapter);
}
