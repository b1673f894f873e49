// Stand-in for the ad-mediation core: MraidBannerJavascriptInterfaceListener, the controller of an
// MRAID banner, which also closes the banner's expanded or resized view.
package com.zalvebex.as.controller.listener;

public interface MraidBannerJavascriptInterfaceListener extends MraidJavascriptInterfaceListener {
	void closeResizedBanner();
}
