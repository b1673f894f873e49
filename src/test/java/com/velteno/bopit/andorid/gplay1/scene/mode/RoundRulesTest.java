/*
 * Checks the rules a Basic round rests on, using a SoloBasicGame installed in a GameState
 * singleton that is rebuilt before each test. Game.grade gives points by the fraction of the
 * answer time used. GameState.recordGame and getHighScore or getHighMoves keep results per mode,
 * and DatabaseHelper.onUpgrade empties the score tables. AchievementManager.checkPending unlocks
 * trophies; a GameView subclass counts the callouts instead of drawing them.
 */
package com.velteno.bopit.andorid.gplay1.scene.mode;

import static org.junit.Assert.assertEquals;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.achievements.AchievementManager;
import com.velteno.bopit.andorid.gplay1.database.DatabaseHelper;
import com.velteno.bopit.andorid.gplay1.scene.GameView;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules a Basic round rests on: points by answer speed, the best results recorded, trophy conditions. */
@RunWith(RobolectricTestRunner.class)
public class RoundRulesTest {
	/** A game screen that only counts the trophy callouts. */
	static class TrophyCounter extends GameView {
		/**
		 * The number of times a new-trophy callout was requested.
		 */
		int shown;

		@Override
		public void showNewTrophy() {
			shown++;
		}
	}

	/**
	 * JUnit builds a new instance per test, so each test gets its own Basic game.
	 */
	Game game = new SoloBasicGame();

	@Before
	public void freshState() throws Exception {
		// Clearing the private static instance by reflection makes getInstance build a new
		// GameState, so no scores or unlocks carry over from another test.
		Field instance = GameState.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		// Textures are set up without an engine, which these rules do not need.
		TextureHelper.init(null, MainActivity.appContext);
		// An empty command list is installed before the game is set.
		GameState.getInstance().commands = new ArrayList<Command>();
		GameState.getInstance().setGame(game);
	}

	@Test
	public void anAnswerScoresThreeTwoOrOneByTheThirdOfItsTime() {
		// Up to a third of the time, 1/3 itself included, scores 3; half scores 2; 0.9 scores 1.
		assertEquals(3, game.grade(0.2f));
		assertEquals(3, game.grade(1f / 3f));
		assertEquals(2, game.grade(0.5f));
		assertEquals(1, game.grade(0.9f));
	}

	@Test
	public void theBestScoreAndMovesComeFromTheModesRecordedGames() {
		GameState state = GameState.getInstance();
		// A mode with no recorded games reports 0.
		assertEquals(0, state.getHighScore("KSolodBasicMode"));
		state.recordGame(40, 6, "KSolodBasicMode");
		state.recordGame(25, 7, "KSolodBasicMode");
		state.recordGame(0, 9, "KSolodBasicMode");
		state.recordGame(90, 30, "kSoloExtremeMode");
		// The best score, 40, comes from the first game, not the latest one.
		assertEquals(40, state.getHighScore("KSolodBasicMode"));
		// The best moves reported are 7, not the 9 of the game with 0 points.
		assertEquals(7, state.getHighMoves("KSolodBasicMode"));
		// The Extreme game's 90 stays in its own mode and does not raise Basic's best.
		assertEquals(90, state.getHighScore("kSoloExtremeMode"));
		assertEquals(0, state.getHighScore("kTutorialMode"));
	}

	@Test
	public void anUpgradeEmptiesEveryScoreTableAndKeepsItUsable() {
		GameState state = GameState.getInstance();
		state.recordGame(40, 6, "KSolodBasicMode");
		state.recordGame(30, 8, "kSoloBlitzMode");
		DatabaseHelper helper = new DatabaseHelper(MainActivity.appContext);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Upgrading from version 1 to 2 empties the tables on the open database.
		helper.onUpgrade(db, 1, 2);
		helper.close();
		// The Blitz table is empty after the upgrade, not just the Basic one.
		assertEquals(0, state.getScores("kSoloBlitzMode").size());
		state.recordGame(25, 7, "KSolodBasicMode");
		// The table still accepts games, and the old 40 is gone: the best is now 25.
		assertEquals(25, state.getHighScore("KSolodBasicMode"));
	}

	@Test
	public void aTrophyUnlocksOnceAtItsThresholdAndStaysEarned() {
		TrophyCounter view = new TrophyCounter();
		game.gameView = view;
		AchievementManager trophies = new AchievementManager();
		// 9 moves and 49 points are both just under their trophies' thresholds.
		game.moves = 9;
		game.points = 49;
		trophies.checkPending();
		assertEquals(0, view.shown);
		// Reaching 10 moves unlocks one trophy; the repeated check must not show its callout
		// twice.
		game.moves = 10;
		trophies.checkPending();
		trophies.checkPending();
		assertEquals(1, view.shown);
		// 50 points unlocks a second trophy, bringing the callouts to two.
		game.points = 50;
		trophies.checkPending();
		assertEquals(2, view.shown);
		assertEquals(true, GameState.getInstance().isUnlocked(Interactive.levelBronze, false));

		// A new manager finds the unlocks already stored in GameState and shows no further
		// callout.
		new AchievementManager().checkPending();
		assertEquals(2, view.shown);
	}
}
