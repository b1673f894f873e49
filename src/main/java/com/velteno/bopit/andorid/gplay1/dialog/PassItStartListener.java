/*
 * On any message, queues removal of all content-layout views on the games menu's handler, starts a
 * new PassItGame, then loads the command-select textures; the message text is ignored.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene;
import com.velteno.bopit.andorid.gplay1.scene.MessageListener;
import com.velteno.bopit.andorid.gplay1.scene.mode.PassItGame;

class PassItStartListener implements MessageListener
{
	final GamesMenuScene owner;
	PassItStartListener(GamesMenuScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMessage(String message)
	{
		owner.handler.post(new PassItRemoveViewsTask(this));
		new PassItGame().start();
		CommandSelectScene.getInstance().loadTextures();
	}
}
