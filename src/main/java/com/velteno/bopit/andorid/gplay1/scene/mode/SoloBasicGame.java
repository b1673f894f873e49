/*
 * Plays Game's default round unchanged, adding only its popup title and the screen's view mode.
 */
package com.velteno.bopit.andorid.gplay1.scene.mode;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;

/**
 * Solo Basic: every command in the middle view.
 */
public class SoloBasicGame extends Game {

	public SoloBasicGame() {
		// With slotMode 0 and Game's default pickSlot, every call goes to slot 4.
		super("KSolodBasicMode", 0);
	}

	@Override
	String title() {
		return TextureHelper.getString(R.string.basic);
	}

	@Override
	void setupView() {
		gameView.setViewMode(4);
	}
}
