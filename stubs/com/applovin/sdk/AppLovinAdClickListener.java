// Stand-in for the AppLovin SDK: AppLovinAdClickListener, hears an ad be clicked.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
	void adClicked(AppLovinAd ad);
}
