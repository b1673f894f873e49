// Stand-in for the ad-mediation core: MraidEvent, the MRAID script's events under their script
// names.
package com.zalvebex.as.adapter.asaerserv.mraid;

public enum MraidEvent {
	STATE_CHANGE("stateChange"), VIEWABLE_CHANGE("viewableChange");

	private final String name;

	MraidEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
