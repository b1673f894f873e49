/*
 * Reports a failed network call to ScoreScene with message 3, the same code LoginTask sends there,
 * then shows a short "Network error." toast.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.widget.Toast;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;

class NetworkErrorTask implements Runnable {
	final FacebookHelper manager;

	NetworkErrorTask(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void run() {
		ScoreScene.getInstance().handler.sendEmptyMessage(3);
		Toast.makeText(MainActivity.appContext, "Network error.",
				Toast.LENGTH_SHORT).show();
	}
	
}
