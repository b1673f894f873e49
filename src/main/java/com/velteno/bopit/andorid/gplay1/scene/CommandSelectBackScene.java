package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

// The command picker's scene: the back key goes back
class CommandSelectBackScene extends BaseScene{
	final  CommandSelectScene owner;
	
	 CommandSelectBackScene(CommandSelectScene owner)
	{
		this.owner=owner;
	}
	/**
	 * Runs owner.goBack() before BaseScene's default press handling.
	 */
	@Override
	public boolean onPressed() {

		owner.goBack();
		
		return super.onPressed();
	}
	
	

}
