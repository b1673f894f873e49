// Stand-in for the AppLovin SDK: AppLovinAdDisplayListener, hears an ad be shown and hidden.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);

	void adHidden(AppLovinAd ad);
}
