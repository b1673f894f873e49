// Stand-in for the InMobi SDK as the mediation core bundles it: the interstitial's listener (its
// name written as the callers import it).
package com.zalvebex.im.ads;

import java.util.Map;

public interface InMobiInterstitial$InterstitialAdListener {
	void onAdLoadSucceeded(InMobiInterstitial ad);

	void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

	void onAdDisplayed(InMobiInterstitial ad);

	void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

	void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

	void onUserLeftApplication(InMobiInterstitial ad);

	void onAdDismissed(InMobiInterstitial ad);
}
