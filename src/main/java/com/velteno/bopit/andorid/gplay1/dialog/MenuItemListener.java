package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Runs when the options menu's selection animation ends and opens the screen of the chosen button:
 * 0 settings, 1 help, 2 about, 3 credits. MenuScreen's open* names are crossed (openCredits shows
 * SettingsPanel, openAbout HelpScene, openHelp AboutScene, openSettings SettingsScene, the credits
 * screen), so each button calls the method that shows its own screen.
 */
class MenuItemListener implements org.anddev.andengine.d.a.i {
	final MenuScreen owner;
	final int type;

	MenuItemListener(MenuScreen owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
		switch (type) {
		case 0:
			owner.openCredits();
			break;
		case 1:
			owner.openAbout();
			break;
		case 2:
			owner.openHelp();
			break;
		case 3:
			owner.openSettings();
			break;
		default:
			break;
		}
	}
}
