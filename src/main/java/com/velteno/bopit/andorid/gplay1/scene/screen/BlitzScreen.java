package com.velteno.bopit.andorid.gplay1.scene.screen;

import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBlitzGame;
import com.velteno.bopit.andorid.gplay1.texture.EndGameTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;

/**
 * Result screen of Solo Blitz: the time of a finished round in whole seconds (or the moves reached
 * when it was missed) and the high-score badge when the time is the best recorded.
 */
public class BlitzScreen extends EndScreen {
	private static BlitzScreen instance;
	public static boolean isShowing;
	int reachedLevel;

	public static BlitzScreen getInstance() {
		if (instance == null) {
			instance = new BlitzScreen();
		}
		return instance;
	}

	/** Drops the last screen built, so setup builds a new one. */
	public static void reset() {
		isShowing = false;
		if (instance != null) {
			instance.scene = null;
		}
	}

	public void setup(int reachedLevel) {
		this.reachedLevel = reachedLevel;
		build(true);
	}

	@Override
	void addResult() {
		boolean finished = reachedLevel >= SoloBlitzGame.GOAL;
		addArea(EndGameTextures.getBlitzTimeAreaRegion(), finished ? score() + " s" : "-");
		addLine(String.valueOf(reachedLevel));
		if (finished && score() > 0 && score() <= GameState.getInstance().getHighSeconds(game.mode)) {
			addBadge(EndGameTextures.getHighScoreRegion(), -1);
		}
	}

	@Override
	int score() {
		return (int) (game.elapsedMillis / 1000);
	}

	@Override
	boolean social() {
		return true;
	}

	@Override
	void setShowing(boolean showing) {
		isShowing = showing;
	}
}
