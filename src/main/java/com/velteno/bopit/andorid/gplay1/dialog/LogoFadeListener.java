package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Hides the options menu's logo once it has faded out.
 */
class LogoFadeListener implements org.anddev.andengine.d.a.i {
	final MenuScreen owner;

	LogoFadeListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
		entity.b(false);
	}
}
