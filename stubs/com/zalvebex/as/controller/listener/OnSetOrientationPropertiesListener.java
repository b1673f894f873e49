// Stand-in for the ad-mediation core: OnSetOrientationPropertiesListener, hears an MRAID ad's
// orientation properties.
package com.zalvebex.as.controller.listener;

public interface OnSetOrientationPropertiesListener {
	void onSetOrientationProperties(boolean allowOrientationChange, String forceOrientation);
}
