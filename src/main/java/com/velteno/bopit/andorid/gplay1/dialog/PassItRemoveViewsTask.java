package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.MainActivity;

/**
 * Posted via the menu's handler, so it runs on that handler's thread, not the caller's.
 */
class PassItRemoveViewsTask implements Runnable
{
	final PassItStartListener owner;

	PassItRemoveViewsTask(PassItStartListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// remove all views added to the content layout
		MainActivity.contentLayout.removeAllViews();
	}
}
