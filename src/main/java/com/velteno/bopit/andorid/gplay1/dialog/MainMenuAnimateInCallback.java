package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

class MainMenuAnimateInCallback implements a {
    final MainMenuScene	scene;

    MainMenuAnimateInCallback(MainMenuScene scene) {
	this.scene = scene;
    }

    /**
     * Removes the timer, then replays the main menu's entry animation.
     */
    @Override
    public void a(b timerHandler) {
	scene.scene.b(timerHandler);
	scene.animateIn();
    }
}
