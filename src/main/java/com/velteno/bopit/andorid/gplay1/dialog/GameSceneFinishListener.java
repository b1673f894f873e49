package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Starts the options menu's entry animation shortly after the menu is built.
 */
class GameSceneFinishListener implements org.anddev.andengine.c.b.b.a {
	final MenuScreen owner;

	GameSceneFinishListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.c.b.b.b timer) {
		owner.scene.b(timer);
		owner.animateIn();
	}
}
