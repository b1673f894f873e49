package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.MainActivity;

/**
 * Android views may only be changed on the UI thread, so run this there.
 */
class RemoveViewsTask implements Runnable {
	final StatusListener owner;

	RemoveViewsTask(StatusListener statuslistener) {
		owner = statuslistener;
	}

	@Override
	public void run() {
		MainActivity.contentLayout.removeAllViews();
	}
}
