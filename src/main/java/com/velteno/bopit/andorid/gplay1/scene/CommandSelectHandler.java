/*
 * An Android Handler subclass that only stores its CommandSelectScene owner.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.os.Handler;

class CommandSelectHandler extends Handler{
	final  CommandSelectScene owner;
	
	 CommandSelectHandler(CommandSelectScene owner)
	{
		this.owner=owner;
	}
}
