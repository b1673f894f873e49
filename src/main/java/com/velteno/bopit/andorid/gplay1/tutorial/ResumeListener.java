/*
 * Timer callback that playTutorialAnimation arms with 2f when currentCommand has an extraSprite;
 * it calls resumeAfterDelay.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class ResumeListener implements TimerListener
{
	final CommandView view;
	
	ResumeListener(CommandView commandView)
    {
    	this.view = commandView;
    }
	
	@Override
	public void onFired(TimerHandler handler)
	{
		view.resumeAfterDelay();
		MainActivity.engine.b(handler);
	}
}
