/*
 * Runnable that calls createTermsSession on the LauncherActivity it was given, whenever it is run.
 */
package com.velteno.bopit.andorid.gplay1;

class LauncherStarter implements Runnable {
	final LauncherActivity launcherActivity;

	LauncherStarter(LauncherActivity activity) {
		launcherActivity = activity;
	}

	@Override
	public void run() {
		this.launcherActivity.createTermsSession();
	}
}
