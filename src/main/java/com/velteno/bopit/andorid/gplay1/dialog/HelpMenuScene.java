package com.velteno.bopit.andorid.gplay1.dialog;

class HelpMenuScene extends com.velteno.bopit.andorid.gplay1.ui.BaseScene {

	final HelpScene helpScene;

	HelpMenuScene(final HelpScene helpscene) {
		super();
		helpScene = helpscene;
	}

	@Override
	public boolean canStart() {
		return super.canStart();
	}

	/**
	 * Starts HelpScene's back sequence, then returns the base class result.
	 */
	@Override
	public boolean onBack() {
		helpScene.goBack();
		return super.onBack();
	}
}
