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
	public void a(org.anddev.andengine.f.a.e pSpriteGroup, c_2 pChangedSprite)
	{
		// Only this callback touches the changed sprite; the second callback is empty.
		pChangedSprite.b(false);
	}

	@Override
	public void b(org.anddev.andengine.f.a.e pSpriteGroup, c_2 pSprite)
	{
	}
}
