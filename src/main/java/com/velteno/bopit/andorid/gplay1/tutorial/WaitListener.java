/*
 * Timer callback that showCommandThenWait arms with 2.2f; it calls restartIfAuto, then passes its
 * handler to MainActivity.engine.b.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class WaitListener implements TimerListener
{
	final CommandView view;
	
	WaitListener(CommandView commandView)
    {
    	this.view = commandView;
    }
	
	@Override
	public void onFired(TimerHandler handler)
	{
		view.restartIfAuto();
		MainActivity.engine.b(handler);
	}
}
