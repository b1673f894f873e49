package com.velteno.bopit.andorid.gplay1.dialog;

class ScreenCallback implements org.anddev.andengine.c.b.b.a
{
	final MenuScene owner;

	ScreenCallback(MenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.c.b.b.b pEvent)
	{
		// Whatever event arrives, the menu animates out; the event itself is ignored.
		owner.animateOut();
	}
}
