/*
 * Callback that HelpScene.goBack places first in its chain. Its a method casts the item to c_2,
 * which throws ClassCastException for any other type, and passes it to onHelpClosed; b does
 * nothing.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import org.anddev.andengine.d.c_2;

class HelpBackCallback implements org.anddev.andengine.d.a.i {

	final HelpScene owner;

	HelpBackCallback(final HelpScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final org.anddev.andengine.f.a.e modifier, final Object item) {
		onHelpClosed(modifier, (c_2) item);
	}

	@Override
	public void b(final org.anddev.andengine.f.a.e modifier, final Object item) {
		ignoreEvent(modifier, (c_2) item);
	}

	public void ignoreEvent(final org.anddev.andengine.f.a.e modifier, final c_2 item) {
	}

	// Rebuilds the menu scene and shows it again.
	public void onHelpClosed(final org.anddev.andengine.f.a.e modifier, final c_2 item) {
		// createScene runs first because setScene receives whatever OptionsScene.scene holds at
		// that moment.
		OptionsScene.getInstance().createScene();
		ViewUtils.setScene(OptionsScene.getInstance().scene);
	}
}
