// Stand-in for the NativeX SDK as the mediation core bundles it: AdEvent, what happened to an ad.
package com.zalvebex.nx.monetization.enums;

public enum AdEvent {
	ALREADY_FETCHED, FETCHED, NO_AD, DISPLAYED, USER_NAVIGATES_OUT_OF_APP, VIDEO_COMPLETED, DISMISSED, ERROR
}
