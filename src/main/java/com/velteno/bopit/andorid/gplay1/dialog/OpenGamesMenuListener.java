package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class OpenGamesMenuListener implements a {
    final MainMenuScene	scene;

    OpenGamesMenuListener(MainMenuScene scene) {
	this.scene = scene;
    }

    @Override
    public void a(b timerHandler) {
	GamesMenuScene.getInstance().loadResources();
	GamesMenuScene.getInstance().createScene();
	// Resources load before the scene is created, and the scene must exist before setScene shows it.
	ViewUtils.setScene(GamesMenuScene.getInstance().scene);
    }
}
