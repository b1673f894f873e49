/*
 * Scene used for the settings screen. Its back key closes the panel first, then returns whatever
 * BaseScene.onBackKey returns.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class SettingsBackScene extends BaseScene {
	final SettingsPanel panel;

	SettingsBackScene(SettingsPanel settingsPanel) {
		panel = settingsPanel;
	}

	@Override
	public boolean canHandle() {
		return super.canHandle();
	}

	@Override
	public boolean onBackKey() {
		this.panel.closePanel();
		return super.onBackKey();
	}
}
