package com.velteno.bopit.andorid.gplay1.scene.screen;

import com.velteno.bopit.andorid.gplay1.texture.EndGameTextures;

/**
 * Result screen of Pass It: the points of the passes; Play Again only when retry is offered.
 */
public class PassItEndGameScreen extends EndScreen {
	private static PassItEndGameScreen instance;
	float score;

	public static PassItEndGameScreen getInstance() {
		if (instance == null) {
			instance = new PassItEndGameScreen();
		}
		return instance;
	}

	/** Drops the last screen built, so setup builds a new one. */
	public static void reset() {
		if (instance != null) {
			instance.scene = null;
		}
	}

	public void setup(float score, boolean retry) {
		this.score = score;
		build(retry);
	}

	@Override
	void addResult() {
		addArea(EndGameTextures.getPointsAreaRegion(), String.valueOf((int) score));
	}

	@Override
	int score() {
		return (int) score;
	}

	@Override
	void setShowing(boolean showing) {
	}
}
