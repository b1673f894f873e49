package com.velteno.bopit.andorid.gplay1;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

class SceneCompleteListener implements a {
	final MainActivity mainActivity;

	SceneCompleteListener(MainActivity activity) {
		mainActivity = activity;
	}

	/**
	 * Removes the timer from the engine, then checks whether the land scene can be shown.
	 */
	@Override
	public void a(b timerHandler) {
		mainActivity.sceneManager.b(timerHandler);
		mainActivity.gotoLandSceneIfReady();
	}
}
