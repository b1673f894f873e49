// Stand-in for the AppLovin SDK: AppLovinAdLoadListener, hears an ad arrive or fail (with a code,
// 204 = no fill).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
