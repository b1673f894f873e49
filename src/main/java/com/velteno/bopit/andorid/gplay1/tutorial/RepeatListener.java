/*
 * Timer callback that playTutorialAnimation arms with 1f under autoPlay when no extraSprite is
 * set; it calls replayAfterDelay.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class RepeatListener implements TimerListener
{
	final CommandView view;
	
	RepeatListener(CommandView commandView)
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
