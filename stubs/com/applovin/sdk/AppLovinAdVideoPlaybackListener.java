// Stand-in for the AppLovin SDK: AppLovinAdVideoPlaybackListener, hears a video ad start and end.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
	void videoPlaybackBegan(AppLovinAd ad);

	void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
