package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler of the menu scene; messages get only the default handling.
 */
class GamesMenuHandler extends Handler
{
	final GamesMenuScene owner;

	GamesMenuHandler(GamesMenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Handler's own handleMessage does nothing, so messages sent here have no effect.
		super.handleMessage(msg);
	}
}
