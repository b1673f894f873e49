/*
 * Runs after a login to notify the screen that asked for it. Code 3 sends message 3 to ScoreScene
 * and code 2 sends message 3 to OptionsScene, each clearing that scene's loginRequested flag.
 * Otherwise a showing end-game or blitz screen gets message 10 or 11, and a toast follows in every
 * case.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.widget.Toast;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.dialog.OptionsScene;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;
import com.velteno.bopit.andorid.gplay1.scene.screen.BasicEndGameScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.BlitzScreen;

class LoginTask implements Runnable{
	final FacebookHelper manager;

	LoginTask(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void run() {
		if (manager.loginRequestCode == 3) {
			ScoreScene.getInstance().handler.sendEmptyMessage(3);
			ScoreScene.loginRequested = false;
		} else if (manager.loginRequestCode == 2) {
			OptionsScene.getInstance().handler.sendEmptyMessage(3);
			OptionsScene.loginRequested = false;
		} else if (BasicEndGameScreen.isShowing) {
			BasicEndGameScreen.getInstance().handler.sendEmptyMessage(10);
		} else if (BlitzScreen.isShowing) {
			BlitzScreen.getInstance().handler.sendEmptyMessage(11);
		}
		Toast.makeText(MainActivity.appContext, "Login succeeded.",
				Toast.LENGTH_SHORT).show();
	}
	
}
