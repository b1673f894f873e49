package com.velteno.bopit.andorid.gplay1.scene.mode;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;

/**
 * Solo Blitz: the clock counts up from the first call; the round is won when GOAL commands are
 * answered, and its time (whole seconds) is recorded. A miss ends it unrecorded.
 */
public class SoloBlitzGame extends Game {
	public static final int GOAL = 20;

	public SoloBlitzGame() {
		super("kSoloBlitzMode", 0);
	}

	@Override
	String title() {
		return TextureHelper.getString(R.string.blitz);
	}

	@Override
	boolean showsCards() {
		return false;
	}

	@Override
	void setupView() {
		gameView.setBackgroundPlain();
		gameView.showTimerPanel();
	}

	@Override
	public void prepareBlitzMode() {
		gameView.resetTimerText();
	}

	@Override
	void tick(float secondsElapsed) {
		elapsedMillis += (long) (secondsElapsed * 1000);
		gameView.onTimerUpdate(elapsedMillis / 1000f);
	}

	@Override
	void onAnswered(float part) {
		if (moves >= GOAL) {
			endRound(true);
		}
	}

	@Override
	void record(boolean won) {
		if (won) {
			GameState.getInstance().recordGame((int) (elapsedMillis / 1000), moves, mode);
		}
	}

	@Override
	void showResult(boolean won) {
		gameView.showResultScreen();
	}
}
