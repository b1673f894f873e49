// Stand-in for the ad-mediation core: AerServEvent, the ad events a provider reports to the app.
package com.zalvebex.as;

public enum AerServEvent {
	PRELOAD_READY, AD_LOADED, AD_FAILED, AD_IMPRESSION, AD_CLICKED, AD_COMPLETED, AD_DISMISSED, VIDEO_START, VIDEO_COMPLETED, MRAID_READY
}
