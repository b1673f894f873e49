/*
 * Timer callback that replayAfterDelay arms with 1.8f; it runs playTutorialAnimation, logs, then
 * passes its handler to MainActivity.engine.b.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.util.Log;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class PlayTutorialListener implements TimerListener {
	final CommandView view;
	
	PlayTutorialListener(CommandView commandView) {
		this.view = commandView;
	}

	@Override
	public void onFired(TimerHandler handler) {
		view.playTutorialAnimation();
		Log.i("tmk", "playTutorialAnimationAfterDelay-------------");
		MainActivity.engine.b(handler);
	}
}
