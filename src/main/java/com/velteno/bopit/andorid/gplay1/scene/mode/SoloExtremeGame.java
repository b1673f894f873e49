package com.velteno.bopit.andorid.gplay1.scene.mode;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;

/**
 * Solo Extreme: each command is called in one of the slots (the four corners and the middle); the
 * burst at that slot shows where, and only a gesture in that slot's area answers it.
 */
public class SoloExtremeGame extends Game {

	public SoloExtremeGame() {
		super("kSoloExtremeMode", 1);
	}

	@Override
	String title() {
		return TextureHelper.getString(R.string.extreme);
	}

	@Override
	void setupView() {
		gameView.shiftViewsUp();
	}

	@Override
	int pickSlot() {
		int next = random.nextInt(5);
		if (next != slot) {
			gameView.setCommandVisible(false, slot);
		}
		return next;
	}

	@Override
	void onCall() {
		gameView.setViewMode(slot);
	}
}
