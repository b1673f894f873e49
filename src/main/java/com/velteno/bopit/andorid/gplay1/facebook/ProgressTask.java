/*
 * Shows or hides the progress dialog stored in manager.progressDialog, which is the field other
 * code reads.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.app.ProgressDialog;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class ProgressTask implements Runnable {
	final FacebookHelper manager;
	final boolean show;

	ProgressTask(FacebookHelper manager, boolean show) {
		super();
		this.manager = manager;
		this.show = show;
	}
	
	@Override
	public void run() {
		if (show) {
			MainActivity.isInLandScene = true;
			manager.progressDialog = ProgressDialog.show(MainActivity.appContext,
					"", "loading...");
			manager.progressDialog.setCancelable(true);
		} else {
			// The null check makes a hide harmless when nothing is showing, and clearing the field
			// makes repeated hides harmless too.
			if (manager.progressDialog != null) {
				manager.progressDialog.dismiss();
				manager.progressDialog = null;
			}
		}

	}
	
}
