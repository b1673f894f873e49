package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Runs when the options menu's exit animation ends and schedules the return to the main menu.
 */
class MenuCloseListener implements org.anddev.andengine.d.a.i {
	final MenuScreen owner;

	MenuCloseListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
		owner.scheduleStart();
	}
}
