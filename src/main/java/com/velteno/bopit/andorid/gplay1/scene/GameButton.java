package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

// Menu scene that goes back when pressed
class GameButton extends BaseScene{
	final  CommandSelectScene owner;
	
	 GameButton(CommandSelectScene owner)
	{
		this.owner=owner;
	}
	/**
	 * Runs owner.goBack() before MenuScene's default press handling.
	 */
	@Override
	public boolean onPressed() {

		owner.goBack();
		
		return super.onPressed();
	}
	
	

}
