package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class GamesMenuReturnListener implements org.anddev.andengine.c.b.b.a
{
	final GamesMenuScene owner;

	GamesMenuReturnListener(GamesMenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(org.anddev.andengine.c.b.b.b timerHandler)
	{
		// The main menu is rebuilt before it is shown, so setScene receives the newly created
		// scene.
		MainMenuScene.getInstance().createScene();
		ViewUtils.setScene(MainMenuScene.getInstance().scene);
	}
}
