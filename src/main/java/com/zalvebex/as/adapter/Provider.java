package com.zalvebex.as.adapter;

/**
 * A partner network's ad as the mediation core asks for it.
 */
public interface Provider {
	void requestAd();
}
