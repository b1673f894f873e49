// Stand-in for the ad-mediation core: ProviderListener, how a provider tells the core's ad
// controller about its ad.
package com.zalvebex.as.controller.listener;

public interface ProviderListener {
	void onProviderFailure();

	void onProviderFinished();

	void onProviderImpression();

	void onPlayPauseListenerCreated(PlayPauseListener playPauseListener);
}
