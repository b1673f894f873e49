package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.sound.SoundManager;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

class ScenePreparedListener implements a {
	final MainActivity mainActivity;

	ScenePreparedListener(MainActivity activity) {
		mainActivity = activity;
	}

	/**
	 * Sound loading starts here, before the timer is removed. SoundStartThread polls
	 * SoundManager.isReady.
	 */
	@Override
	public void a(b timerHandler) {
		SoundManager.getInstance().load();
		mainActivity.sceneManager.b(timerHandler);
	}
}
