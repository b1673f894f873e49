package com.velteno.bopit.andorid.gplay1.dialog;

class ScreenCallback implements org.anddev.andengine.c.b.b.a
{
	final MenuScene owner;

	ScreenCallback(MenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.c.b.b.b timerHandler)
	{
		// The menu animates in; the timer itself is ignored.
		owner.animateIn();
	}
}
