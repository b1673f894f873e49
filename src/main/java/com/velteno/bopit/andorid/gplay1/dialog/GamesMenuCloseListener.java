/*
 * Listener whose first callback asks the owning games menu to schedule its return; the second
 * callback does nothing.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

class GamesMenuCloseListener implements org.anddev.andengine.d.a.i<c_2>
{
	final GamesMenuScene owner;

	GamesMenuCloseListener(GamesMenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.f.a.e modifier, c_2 entity)
	{
		owner.scheduleReturn();
	}

	@Override
	public void b(org.anddev.andengine.f.a.e modifier, c_2 entity)
	{
	}
}
