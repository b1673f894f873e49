/*
 * Timer callback that startCommand arms with 1f; it begins the first cycle through
 * replayAfterDelay, then passes its handler to engine.b.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class ReplayListener implements TimerListener {
	final CommandView view;
	
	ReplayListener(CommandView commandView) {
		this.view = commandView;
	}

	@Override
	public void onFired(TimerHandler handler) {
		view.replayAfterDelay();
		MainActivity.engine.b(handler);
	}
}
