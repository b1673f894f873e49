// Stand-in for the Facebook Audience Network SDK: InterstitialAdListener, also hears an
// interstitial be shown and dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
