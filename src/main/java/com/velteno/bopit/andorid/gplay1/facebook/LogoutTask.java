/*
 * Reports a logout on screen, with manager.loggingOut deciding between success and failure. On
 * success it sends message 998 to the requesting scene and clears that scene's logoutRequested
 * flag before the toast.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.widget.Toast;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.dialog.OptionsScene;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;

class LogoutTask implements Runnable{
	final FacebookHelper manager;

	LogoutTask(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void run() {
		if (manager.loggingOut) {
			// Request code 3 belongs to ScoreScene and code 2 to OptionsScene. Any other code shows
			// only the toast.
			if (manager.loginRequestCode == 3) {
				ScoreScene.getInstance().handler.sendEmptyMessage(998);
				ScoreScene.logoutRequested = false;
			} else if (manager.loginRequestCode == 2) {
				OptionsScene.getInstance().handler.sendEmptyMessage(998);
				OptionsScene.logoutRequested = false;
			}
			// The success toast shows for every request code, including codes that no scene
			// handles.
			Toast.makeText(MainActivity.appContext, "Logout succeeded.",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(MainActivity.appContext, "Logout failed.",
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
