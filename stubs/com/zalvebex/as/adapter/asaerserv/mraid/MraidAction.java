// Stand-in for the ad-mediation core: MraidAction, the MRAID action an error belongs to.
package com.zalvebex.as.adapter.asaerserv.mraid;

public enum MraidAction {
	EXPAND
}
