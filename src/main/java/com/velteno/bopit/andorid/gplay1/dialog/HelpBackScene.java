/*
 * BaseScene for the help screen whose onBack first runs HelpScene.goBack, then returns BaseScene's
 * own result; canStart only defers to BaseScene.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

class HelpBackScene extends com.velteno.bopit.andorid.gplay1.ui.BaseScene {

	final HelpScene helpScene;

	HelpBackScene(final HelpScene helpScene) {
		super();
		this.helpScene = helpScene;
	}

	@Override
	public boolean canStart() {
		return super.canStart();
	}

	@Override
	public boolean onBack() {
		helpScene.goBack();
		return super.onBack();
	}
}
