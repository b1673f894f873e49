// Stand-in for the ad-mediation core: MraidState, the states of an MRAID ad under their script
// names.
package com.zalvebex.as.adapter.asaerserv.mraid;

public enum MraidState {
	LOADING("loading"), DEFAULT("default"), EXPANDED("expanded"), RESIZED("resized");

	private final String name;

	MraidState(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
