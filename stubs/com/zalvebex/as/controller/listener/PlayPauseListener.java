// Stand-in for the ad-mediation core: PlayPauseListener, plays or pauses a shown ad.
package com.zalvebex.as.controller.listener;

public interface PlayPauseListener {
	void onPlay();

	void onPause();
}
