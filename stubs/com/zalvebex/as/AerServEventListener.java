// Stand-in for the ad-mediation core: AerServEventListener, receives the ad events.
package com.zalvebex.as;

import java.util.List;

public interface AerServEventListener {
	void onAerServEvent(AerServEvent event, List args);
}
