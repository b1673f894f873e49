// Stand-in for the ad-mediation core: VASTProviderAd, a VAST ad from the ad server; it travels to
// the VPAID activity in an intent. Here it holds only the address of its VPAID unit's page.
package com.zalvebex.as.model.ad;

import java.io.Serializable;

public class VASTProviderAd implements Serializable {
	private final String vpaidUrl;

	public VASTProviderAd(String vpaidUrl) {
		this.vpaidUrl = vpaidUrl;
	}

	public String getVpaidUrl() {
		return vpaidUrl;
	}
}
