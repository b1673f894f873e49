/*
 * Back scene for the games menu: the back key hides the full-screen ad, asks the menu to go back,
 * then applies default handling.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class GamesMenuBackScene extends BaseScene
{
	final GamesMenuScene owner;

	GamesMenuBackScene(GamesMenuScene owner)
	{
		super();
		
		this.owner = owner;
	}

	@Override
	public boolean onFullScreenCheck()
	{
		return super.onFullScreenCheck();
	}

	@Override
	public boolean onBackKey()
	{
		AdManager.getInstance().hideAd("pressMenuFullScreenAd");
		owner.goBack();
		
		return super.onBackKey();
	}
}
