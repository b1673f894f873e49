/*
 * Back-key scene for the high-score popup: showing it stops the start-button pulse, hiding it
 * restarts the pulse, and a press runs the owner's goBack first.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class HighScoreBackScene extends BaseScene {
	final HighScoreScene owner;
	HighScoreBackScene(HighScoreScene owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onShow() {
		owner.stopPulse();
	}
	@Override
	public void onHide() {
	
		owner.pulseStartButton();
	}
	@Override
	public boolean onPressed() {
		owner.goBack();
		return super.onPressed();
	}
	

	
}
