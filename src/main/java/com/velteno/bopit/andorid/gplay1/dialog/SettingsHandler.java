/*
 * Runs panel work on this handler's Looper by message code: 0 shows the panel, 1 hides it, 2 loads
 * settings. Any other code is ignored.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;

class SettingsHandler extends Handler {
	final SettingsPanel panel;

	SettingsHandler(SettingsPanel settingsPanel) {
		panel = settingsPanel;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.panel.showPanel();
			break;
		case 1:
			this.panel.hidePanel();
			break;
		case 2:
			this.panel.loadSettings();
			break;
		}
	}
}
