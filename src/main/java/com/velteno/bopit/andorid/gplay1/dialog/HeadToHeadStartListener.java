package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene;
import com.velteno.bopit.andorid.gplay1.scene.MessageListener;
import com.velteno.bopit.andorid.gplay1.scene.mode.HeadToHeadGame;

class HeadToHeadStartListener implements MessageListener
{
	final GamesMenuScene owner;

	HeadToHeadStartListener(GamesMenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMessage(String message)
	{
		// This follows the same sequence as the Pass It path but starts a HeadToHeadGame.
		// Removal is posted and the message text is ignored.
		owner.handler.post(new HeadToHeadRemoveViewsTask(this));
		new HeadToHeadGame().start();
		CommandSelectScene.getInstance().loadTextures();
	}
}
