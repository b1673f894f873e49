package com.velteno.bopit.andorid.gplay1.scene.mode;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.ArrayList;

/**
 * Head-to-head: two players face each other across the device, the one at the bottom (0, green) and
 * the one at the top (1, blue). The calls go to them in turn; a touch answer counts only in the
 * called player's half (the bop command uses its own bands). Each answer is a point on that
 * player's score circle; a miss makes the other player the winner.
 */
public class HeadToHeadGame extends Game {
	/** Band of the last touch answer: 1 upper, 0 lower, -1 neither. */
	public int touchRegion = -1;
	final int[] scores = new int[2];
	int turn;
	int winner;
	int leftWins;
	int rightWins;

	public HeadToHeadGame() {
		this(0, 0);
	}

	/** With the rounds each player has won so far. */
	public HeadToHeadGame(int leftWins, int rightWins) {
		super("kMultiH2HMode", 0);
		this.leftWins = leftWins;
		this.rightWins = rightWins;
	}

	@Override
	String title() {
		return TextureHelper.getString(R.string.head) + " " + TextureHelper.getString(R.string.two) + " " + TextureHelper.getString(R.string.head);
	}

	@Override
	boolean showsCards() {
		return false;
	}

	@Override
	ArrayList<Command> buildPool() {
		return chosenCommands();
	}

	@Override
	void setupView() {
		gameView.setBackgroundAlt();
		gameView.showOverlayPanel();
		gameView.rotateRightPanel();
	}

	@Override
	void setupRound() {
		scores[0] = 0;
		scores[1] = 0;
		turn = 0;
		gameView.setLeftPanelText(0);
		gameView.setRightPanelText(0);
	}

	@Override
	void onCall() {
		if (turn == 0) {
			gameView.panToLeftPanel();
		} else {
			gameView.panToRightPanel();
		}
	}

	@Override
	void beforeCheck() {
		PointF first = strokes.get(0).get(0);
		touchRegion = first.y >= ScreenMetrics.height / 2f ? 0 : 1;
	}

	@Override
	boolean ownsAnswer() {
		return touchRegion == turn;
	}

	@Override
	void onAnswered(float part) {
		scores[turn]++;
		gameView.setLeftPanelText(scores[0]);
		gameView.setRightPanelText(scores[1]);
		turn = 1 - turn;
	}

	@Override
	void onMiss() {
		winner = 1 - turn;
		if (winner == 0) {
			leftWins++;
		} else {
			rightWins++;
		}
		GameState.getInstance().h2hLeftPlayer = leftWins;
		GameState.getInstance().h2hRightPlayer = rightWins;
		endRound(true);
	}

	@Override
	void showResult(boolean won) {
		gameView.showResultScreenAt(winner);
	}
}
