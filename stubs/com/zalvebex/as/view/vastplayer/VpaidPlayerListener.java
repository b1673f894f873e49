// Stand-in for the ad-mediation core: VpaidPlayerListener, what a VPAID player tells the activity
// that shows it.
package com.zalvebex.as.view.vastplayer;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.controller.listener.PlayPauseListener;

public interface VpaidPlayerListener {
	void onFailure();

	void onAerServEvent(AerServEvent event);

	void onPlayPauseListenerCreated(PlayPauseListener playPauseListener);

	void onShowClose();

	void onTime(int time, int duration);

	void onComplete();
}
