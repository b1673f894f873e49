package com.velteno.bopit.andorid.gplay1.scene;

import android.os.Handler;

/**
 * Handler tied to a CommandSelectScene; it adds no message handling here.
 */
class GameHandler extends Handler{
	final  CommandSelectScene owner;
	
	 GameHandler(CommandSelectScene owner)
	{
		this.owner=owner;
	}
}
