package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class OpenOptionsListener implements a {
    final MainMenuScene	scene;

    OpenOptionsListener(MainMenuScene scene) {
	this.scene = scene;
    }

    @Override
    public void a(b timerHandler) {
	// Textures load before createScene, which must run before its scene goes to setScene.
	OptionsScene.getInstance().loadTextures();
	OptionsScene.getInstance().createScene();
	ViewUtils.setScene(OptionsScene.getInstance().scene);
    }
}
