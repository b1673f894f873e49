/*
 * Timer callback that restartIfAuto arms with 1f when autoPlay is set; it calls replayAfterDelay
 * and closes the tutorial loop.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class ReplayTimerListener implements TimerListener
{
	final CommandView view;
	
	ReplayTimerListener(CommandView commandView)
    {
    	this.view = commandView;
    }
	
	@Override
	public void onFired(TimerHandler handler)
	{
		view.replayAfterDelay();
		MainActivity.engine.b(handler);
	}
}
