/*
 * Queues message 2 from a new thread, so loadSettings runs on the handler's Looper after the
 * earlier message 0.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

class SettingsRefreshThread extends Thread {
	final SettingsPanel panel;

	SettingsRefreshThread(SettingsPanel settingsPanel) {
		panel = settingsPanel;
	}

	@Override
	public void run() {
		this.panel.handler.sendEmptyMessage(2);

		super.run();
	}
}
