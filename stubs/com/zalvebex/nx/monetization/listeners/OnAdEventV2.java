// Stand-in for the NativeX SDK as the mediation core bundles it: OnAdEventV2, hears an ad's events.
package com.zalvebex.nx.monetization.listeners;

import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.nx.monetization.mraid.AdInfo;

public interface OnAdEventV2 {
	void onEvent(AdEvent event, AdInfo info, String message);
}
