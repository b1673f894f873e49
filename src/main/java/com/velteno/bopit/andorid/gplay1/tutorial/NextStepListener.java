/*
 * Timer callback that resumeAfterDelay arms with 1f; it runs showCommandThenWait, then passes its
 * handler to MainActivity.engine.b.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class NextStepListener implements TimerListener
{
	final CommandView view;
	
	NextStepListener(CommandView commandView)
    {
    	this.view = commandView;
    }
	
	@Override
	public void onFired(TimerHandler handler)
	{
		view.showCommandThenWait();
		MainActivity.engine.b(handler);
	}
}
