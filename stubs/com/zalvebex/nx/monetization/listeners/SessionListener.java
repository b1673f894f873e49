// Stand-in for the NativeX SDK as the mediation core bundles it: SessionListener, hears whether a
// session started.
package com.zalvebex.nx.monetization.listeners;

public interface SessionListener {
	void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId);
}
