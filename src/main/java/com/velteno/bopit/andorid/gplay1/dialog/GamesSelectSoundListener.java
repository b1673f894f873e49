package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.util.GameState;

class GamesSelectSoundListener implements a {
    final MainMenuScene	scene;

    GamesSelectSoundListener(MainMenuScene scene) {
	this.scene = scene;
    }

    @Override
    public void a(b timerHandler) {
	// The select sound plays first, with the current sound setting, before the timer is removed.
	SoundManager.getInstance().play("raw/SFX_Select.wav", GameState.getInstance().soundEnabled);
	scene.scene.b(timerHandler);
    }
}
