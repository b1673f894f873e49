package com.velteno.bopit.andorid.gplay1.dialog;

class GamesMenuAnimateInCallback implements org.anddev.andengine.c.b.b.a
{
	final GamesMenuScene owner;

	GamesMenuAnimateInCallback(GamesMenuScene owner)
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
