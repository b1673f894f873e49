/*
 * Listener whose first callback calls b(false) on the entity it receives; the second does nothing
 * and the owner goes unused.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

class GamesMenuLogoFadeListener implements org.anddev.andengine.d.a.i<c_2>
{
	final GamesMenuScene owner;

	GamesMenuLogoFadeListener(GamesMenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.f.a.e modifier, c_2 entity)
	{
		entity.b(false);
	}

	@Override
	public void b(org.anddev.andengine.f.a.e modifier, c_2 entity)
	{
	}
}
