package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

/**
 * Pressing runs closeTutorial before BaseScene's own press handling.
 */
class TutorialBackScene extends BaseScene {
	final TutorialScene owner;
	
	TutorialBackScene(TutorialScene owner)
	{
		this.owner=owner;
	}
	@Override
	public boolean onPressed() {
		owner.closeTutorial();
		return super.onPressed();
	}
	
	
}
