package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

/**
 * Scene of the options menu: the back key acts as its Back button.
 */
class GameSceneBackListener extends BaseScene {
	final MenuScreen owner;

	GameSceneBackListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean onBackKey() {
		owner.onBackSelected();
		return super.onBackKey();
	}
}
