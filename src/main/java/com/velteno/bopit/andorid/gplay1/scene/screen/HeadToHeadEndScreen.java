package com.velteno.bopit.andorid.gplay1.scene.screen;

import com.velteno.bopit.andorid.gplay1.texture.EndGameTextures;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

/**
 * Result screen of head-to-head: the winner, green (the player at the bottom, 0) or blue (the
 * player at the top, 1).
 */
public class HeadToHeadEndScreen extends EndScreen {
	private static HeadToHeadEndScreen instance;
	int winner;

	public static HeadToHeadEndScreen getInstance() {
		if (instance == null) {
			instance = new HeadToHeadEndScreen();
		}
		return instance;
	}

	/** Drops the last screen built, so setup builds a new one. */
	public static void reset() {
		if (instance != null) {
			instance.scene = null;
		}
	}

	public void setup(int winner) {
		this.winner = winner;
		build(true);
	}

	@Override
	void addResult() {
		addCentered(new org.anddev.andengine.d.e.b(0, 0, EndGameTextures.getH2hWinsAreaRegion()), ScreenMetrics.scale);
		addCentered(new org.anddev.andengine.d.e.b(0, 0,
				winner == 0 ? EndGameTextures.getGreenWinsRegion() : EndGameTextures.getBlueWinsRegion()), ScreenMetrics.scale);
	}

	@Override
	int score() {
		return game.points;
	}

	@Override
	void setShowing(boolean showing) {
	}
}
