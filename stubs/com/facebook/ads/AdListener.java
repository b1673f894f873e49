// Stand-in for the Facebook Audience Network SDK: AdListener, hears an ad load, fail or be clicked.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
