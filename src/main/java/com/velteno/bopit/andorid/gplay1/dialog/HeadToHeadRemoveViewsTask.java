/*
 * Runnable whose run removes every child view from MainActivity.contentLayout, leaving that layout
 * empty.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class HeadToHeadRemoveViewsTask implements Runnable {
	final HeadToHeadStartListener owner;

	HeadToHeadRemoveViewsTask(HeadToHeadStartListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainActivity.contentLayout.removeAllViews();
	}
}
