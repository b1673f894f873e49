/*
 * Timer task that ends the whole process with System.exit(0), but only if
 * MainActivity.isResumePending is still true when the timer fires.
 */
package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.util.TimerTask;

class ExitTask extends TimerTask {
	final MainActivity mainActivity;

	ExitTask(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void run() {
		if (mainActivity.isResumePending) {
			Logger.log(MainActivity.TAG, "Bopit APP is exit");
			System.exit(0);
		}
	}
}
