package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

/**
 * Leaves the options menu for the main menu, which is rebuilt before it is shown.
 */
class GameSceneFinishedListener implements org.anddev.andengine.c.b.b.a {
	final MenuScreen owner;

	GameSceneFinishedListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.c.b.b.b timer) {
		owner.scene.b(timer);
		MainMenuScene.getInstance().createScene();
		ViewUtils.setScene(MainMenuScene.getInstance().scene);
	}
}
