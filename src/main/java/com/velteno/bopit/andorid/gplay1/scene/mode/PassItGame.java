package com.velteno.bopit.andorid.gplay1.scene.mode;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;

import java.util.ArrayList;

/**
 * Pass It: the commands chosen on the picker, answered in turn by the players passing the device.
 * Each answer is timed against the beat at the middle of the answer time: PERFECT within a sixth of
 * it (3 points), EARLY or LATE in yellow within a third (2), in red beyond (1). The "pass it" panel
 * shows until the next call.
 */
public class PassItGame extends Game {

	public PassItGame() {
		super("kMultiPassItMode", 0);
	}

	@Override
	String title() {
		return TextureHelper.getString(R.string.pass_it);
	}

	@Override
	void setupView() {
		gameView.setViewMode(4);
	}

	@Override
	ArrayList<Command> buildPool() {
		return chosenCommands();
	}

	@Override
	int grade(float part) {
		float off = Math.abs(part - 0.5f);
		return off <= 1f / 6f ? 3 : off <= 1f / 3f ? 2 : 1;
	}

	@Override
	void onCall() {
		gameView.hideCenterPanel();
	}

	@Override
	void onAnswered(float part) {
		int grade = grade(part);
		// payoff callouts: 0 early red, 1 early yellow, 2 late red, 3 late yellow, 4 perfect
		int payoff = grade == 3 ? 4 : part < 0.5f ? (grade == 2 ? 1 : 0) : (grade == 2 ? 3 : 2);
		gameView.showCommandCallout(payoff);
		gameView.showCenterPanel();
	}

	@Override
	void showResult(boolean won) {
		gameView.hideCenterPanel();
		gameView.showResultPanel(points, true);
	}
}
