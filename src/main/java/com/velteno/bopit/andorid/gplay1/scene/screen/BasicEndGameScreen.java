package com.velteno.bopit.andorid.gplay1.scene.screen;

import com.velteno.bopit.andorid.gplay1.texture.EndGameTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Result screen of Solo Basic and Extreme: the score (points, moves and bonus), the moves reached
 * and the high-score badge when the score is the best recorded.
 */
public class BasicEndGameScreen extends EndScreen {
	private static BasicEndGameScreen instance;
	public static boolean isShowing;
	int reachedLevel;

	public static BasicEndGameScreen getInstance() {
		if (instance == null) {
			instance = new BasicEndGameScreen();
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

	public void setup(int reachedLevel, boolean isWon) {
		this.reachedLevel = reachedLevel;
		build(true);
	}

	@Override
	void addResult() {
		addArea(EndGameTextures.getPointsAreaRegion(), NumberFormat.getIntegerInstance(Locale.ENGLISH).format(score()));
		addLine(String.valueOf(reachedLevel));
		if (score() > 0 && score() >= GameState.getInstance().getHighScore(game.mode)) {
			addBadge(EndGameTextures.getHighScoreRegion(), -1);
		}
	}

	@Override
	int score() {
		return game.points + game.moves + game.bonus;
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
