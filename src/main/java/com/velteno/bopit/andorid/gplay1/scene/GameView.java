/*
 * Runs the in-game screen as a lazily created singleton. init builds a six-layer scene of
 * backgrounds, score bar, command views, callouts and tutorial and menu overlays, registers the
 * touch areas, and then calls prepareGame, so it must run before any other method. Touches reach
 * the a(...) dispatcher, which routes them by action to handlers gated by the tutorial and menu
 * layers' m() state and, for the menu buttons, by inputEnabled. Callouts and trophy popups each
 * keep one TimerHandler, which is stopped and replaced on every new popup. The two background
 * sprites take turns showing the next of ten icons, and game results go to the end-game and result
 * screens, with all game data read from GameState.getInstance().mode.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.dialog.HelpScene;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.scene.mode.GameInput;
import com.velteno.bopit.andorid.gplay1.scene.mode.CommandRunner;
import com.velteno.bopit.andorid.gplay1.scene.mode.HeadToHeadGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBasicGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.PassItGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBlitzGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloExtremeGame;
import com.velteno.bopit.andorid.gplay1.scene.screen.BasicEndGameScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.BlitzScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.HeadToHeadEndScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.PassItEndGameScreen;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.GameOptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.GameplayTextures;
import com.velteno.bopit.andorid.gplay1.texture.OptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.tutorial.BopItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.CommandView;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;
import com.velteno.bopit.andorid.gplay1.b.TextureSprite;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;
import com.flurry.android.FlurryAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.e.b;
import org.anddev.andengine.d.f.a;

import javax.microedition.khronos.opengles.GL10;

/**
 * Serves as the touch listener through the four-argument a method. The two-argument a and b
 * overloads take a modifier and an item: the a overload taking Object forwards to the b overload
 * that advances the shake chain, while the b overload taking Object forwards to the empty a
 * overload.
 */
public class GameView implements Interactive, org.anddev.andengine.d.a.i, org.anddev.andengine.d.c.c {

	/**
	 * Created on the first getInstance call and never cleared in this class, so every caller
	 * shares one set of sprites, timers and flags.
	 */
	private static GameView instance;
	private static final String TAG = GameView.class.getSimpleName();

	a endTagText;
	DialogBox tryButton;
	DialogBox continueButton;
	b centerPanel;
	public TextureSprite payoffSprite;
	public b pauseButton;
	/**
	 * Set true by setInputLocked and false by clearBusy.
	 */
	boolean busy;
	TextureSprite backgroundA;
	TextureSprite backgroundB;
	public org.anddev.andengine.d.a_2 menuLayer;
	public a menuOverlayText;
	DialogBox backButton;
	DialogBox demoButton;
	DialogBox tryStopButton;
	TextureSprite pausePanel;
	/**
	 * setViewMode and panCamera only reach this popup after prepareGame has set ready.
	 */
	AnimatedPopup cameraView;
	/**
	 * All three timers stay referenced so they can be stopped before being replaced; null means
	 * none is running, which disposeTimers and the popup methods test.
	 */
	TimerHandler newTrophyTimer;
	TimerHandler waitTimer;
	TimerHandler calloutTimer;
	/**
	 * A raw list filled by loadBopitIcons with ten texture regions, so each read casts back to the
	 * region type.
	 */
	ArrayList bopitIcons;
	/**
	 * The next list slot that placeIcon will use. setBackgroundIcon sets it to 1 because slot 0 is
	 * already on backgroundA.
	 */
	int iconIndex;
	/**
	 * Stays false until prepareGame. Until then swapBackgrounds sets values through d directly
	 * instead of adding 2.0 second modifiers, and setViewMode and panCamera skip the popup.
	 */
	boolean ready;
	/**
	 * Gates onPlayAgainPressed, onTutorialPlayPressed and onTryTogglePressed. It is cleared before
	 * each delayed handler is added and set again only by enableInput.
	 */
	boolean inputEnabled;
	public BaseScene scene;
	public PauseMenuScene pauseMenu;
	b tutorialBackground;
	/**
	 * The shake step counter. shakeScene sets it to 1, and each callback increments it before
	 * choosing a step, so the first callback runs the step-2 branch.
	 */
	private int shakeCount;
	/**
	 * Tracks the try/stop toggle: true while a try is running, and the button label is switched to
	 * match in every path that changes it.
	 */
	boolean commandPending;
	/**
	 * The six slot views, indexed 0 to 5 by getCommandView and setCommandVisible: top left, top
	 * right, bottom left, bottom right, middle and sides.
	 */
	CommandView topLeftView;
	CommandView topRightView;
	CommandView bottomLeftView;
	CommandView bottomRightView;
	CommandView middleView;
	CommandView sidesView;
	CommandView tutorialCommandView;
	public org.anddev.andengine.d.a_2 scoreBar;
	a movesCounter;
	a pointsCounter;
	public b pointsBar;
	public b movesBar;
	org.anddev.andengine.d.f.b movesLabel;
	org.anddev.andengine.d.f.b pointsLabel;
	TextureSprite hintSprite;
	org.anddev.andengine.d.a_2 panelLayer;
	b leftPanel;
	b rightPanel;
	a leftPanelText;
	a rightPanelText;
	org.anddev.andengine.d.f.b timeLabel;
	a timerText;
	org.anddev.andengine.d.a_2 tutorialLayer;
	a tutorialText;
	org.anddev.andengine.d.a_2 hudLayer = new org.anddev.andengine.d.a_2();
	/**
	 * Resolved when the singleton is constructed, so string resources must be available by the
	 * first getInstance call.
	 */
	String endTag = TextureHelper.getString(R.string.end_tag);

	/**
	 * Runs as the last step of init, because it needs the scene, the counters and backgroundA to
	 * exist.
	 */
	private void prepareGame() {
		inputEnabled = false;
		// Adds a 0.5 second handler built with SceneChangeListener, after inputEnabled has been
		// cleared on the line before.
		addUpdateHandler(new org.anddev.andengine.c.b.b.b(0.5F, new SceneChangeListener(this)));
		// ready is set before anything else here, so any later swapBackgrounds, setViewMode or
		// panCamera call takes its full path.
		ready = true;
		onStartEmpty();
		setMovesText(GameState.getInstance().mode.moves);
		setPointsText(GameState.getInstance().mode.points);
		// A mode that is already paused when the scene is built opens the pause menu at once
		// (unless pauseDisabled is set).
		if (GameState.getInstance().mode.paused) {
			showPauseMenu();
		}
		// The list is rebuilt on each call, so it holds exactly ten icons. setBackgroundIcon reads
		// index 0 right after, so it must stay after loadBopitIcons.
		bopitIcons = new ArrayList<>();
		loadBopitIcons();
		setBackgroundIcon();
	}

	public static GameView getInstance() {
		if (instance == null) {
			instance = new GameView();
		}
		return instance;
	}

	/**
	 * Stops and nulls the wait, callout and trophy timers. Fields that are already null are
	 * skipped, so a second call does nothing.
	 */
	private void disposeTimers() {
		if (waitTimer != null) {
			waitTimer.stop();
			waitTimer = null;
		}
		if (calloutTimer != null) {
			calloutTimer.stop();
			calloutTimer = null;
		}
		if (newTrophyTimer != null) {
			newTrophyTimer.stop();
			newTrophyTimer = null;
		}
	}

	// a touch goes down: claim it only for buttons that are currently active
	private boolean onTouchDown(org.anddev.andengine.e.a.a_2 touchEvent, org.anddev.andengine.d.c.e touchArea,
			float localX, float localY) {
		// && binds tighter than ||, so the pause button is always claimed, while each of the other
		// buttons is claimed only when its own layer's m() is true.
		return touchArea == pauseButton || touchArea == continueButton && tutorialLayer.m()
				|| touchArea == tryButton && tutorialLayer.m() || touchArea == backButton && menuLayer.m()
				|| touchArea == demoButton && menuLayer.m() || touchArea == tryStopButton && menuLayer.m();
	}

	/**
	 * Move events are never claimed.
	 */
	private boolean onTouchMove(org.anddev.andengine.e.a.a_2 touchEvent, org.anddev.andengine.d.c.e touchArea,
			float localX, float localY) {
		return false;
	}

	/**
	 * The checks run in order and only the first match acts. Pause acts only when both the menu
	 * and tutorial layers' m() are false, even though onTouchDown claims it in every state. Any
	 * other area returns false.
	 */
	private boolean onTouchUp(org.anddev.andengine.e.a.a_2 touchEvent, org.anddev.andengine.d.c.e touchArea,
			float localX, float localY) {
		boolean handled = true;
		if (touchArea == pauseButton && !menuLayer.m() && !tutorialLayer.m()) {
			onPauseButtonPressed();
		} else if (touchArea == continueButton && tutorialLayer.m()) {
			endTutorial();
		} else if (touchArea == tryButton && tutorialLayer.m()) {
			resumeGame();
		} else if (touchArea == backButton && menuLayer.m()) {
			onPlayAgainPressed();
		} else if (touchArea == demoButton && menuLayer.m()) {
			onTutorialPlayPressed();
		} else if (touchArea == tryStopButton && menuLayer.m()) {
			onTryTogglePressed();
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * reset is called before getInstance so setup works on a fresh screen. The screen's scene is
	 * then passed to scene.a with the same three flags as the other result screens.
	 */
	private void showEndGameScreen(int winner) {
		HeadToHeadEndScreen.reset();
		HeadToHeadEndScreen resultScreen = HeadToHeadEndScreen.getInstance();
		resultScreen.setup(winner);
		scene.a(resultScreen.scene, false, true, true);
	}

	// if still in game when request was cancelled or not ready
	public void resetToPlaying() {
		// Called by onPlayAgainPressed just before endGame, so the scene calls and hideHud run
		// before the mode ends.
		scene.g();
		scene.w();
		hideHud();
		// Head-to-head games keep their current background; all other modes go back to the first
		// icon.
		if (!(GameState.getInstance().mode instanceof HeadToHeadGame)) {
			setBackgroundIcon();
		}
	}

	/**
	 * Empty Interactive hook.
	 */
	public void onIdle() {}

	public void showCenterPanel() {
		centerPanel.b(true);
	}

	public void hideCenterPanel() {
		centerPanel.b(false);
	}

	public void hideHud() {
		hudLayer.b(false);
	}

	public void hideTutorialLayer() {
		// Guarded so stopAll() runs only when the layer was showing.
		if (tutorialLayer.m()) {
			tutorialLayer.b(false);
			tutorialCommandView.stopAll();
		}
	}

	/**
	 * hideTutorialLayer only acts when the layer's m() is true, but mode.endTutorial runs either
	 * way.
	 */
	public void endTutorial() {
		// Input is switched off before the 0.4F timer is added; only enableInput() sets it
		// back in this class.
		inputEnabled = false;
		addUpdateHandler(new org.anddev.andengine.c.b.b.b(0.4F, new PopupDismissListener(this)));
		hideTutorialLayer();
		GameState.getInstance().mode.endTutorial();
	}

	/**
	 * restartMode records the game before mode.stop, so the score reaches GameState first. The
	 * command to replay is the mode's current one or, if that is null, the first entry of
	 * GameState.commands; an empty list then throws IndexOutOfBoundsException.
	 */
	public void resumeGame() {
		restartMode();
		inputEnabled = false;
		addUpdateHandler(new org.anddev.andengine.c.b.b.b(0.4F, new PopupCloseListener(this)));
		tutorialCommandView.stopAll();
		Command currentCommand = GameState.getInstance().mode.currentCommand;
		Command commandToRun = currentCommand == null
				? GameState.getInstance().commands.get(0) : currentCommand;
		GameState.getInstance().mode.stop();
		new CommandRunner(commandToRun).start();
	}

	/**
	 * Sums points, moves and bonus. For example, 120 points, 15 moves and 5 bonus give 140.
	 */
	public int getTotalViewCount() {
		return GameState.getInstance().mode.points + GameState.getInstance().mode.moves
				+ GameState.getInstance().mode.bonus;
	}

	/**
	 * Sends the summed total, the move count and the mode name to GameState.recordGame.
	 */
	public void restartMode() {
		Logger.log("mode" + GameState.getInstance().mode.modeName);
		int totalViewCount = getTotalViewCount();
		GameState.getInstance().recordGame(totalViewCount, GameState.getInstance().mode.moves,
				GameState.getInstance().mode.modeName);
	}

	/**
	 * Stops any earlier trophy timer first, so only the newest popup's 0.7 second hide listener
	 * runs. The popup is placed with a y argument of 158 times scaleFactor, and trophyPending is
	 * cleared before it shows.
	 */
	public void showNewTrophy() {
		Logger.log("displayNewTrophy.................");
		reportAchievement();
		if (newTrophyTimer != null) {
			newTrophyTimer.stop();
			newTrophyTimer = null;
		}
		payoffSprite.setTextureRegion(GameplayTextures.getUnlockedTrophy());
		PointF position = ScreenMetrics.anchor((ScreenMetrics.width - payoffSprite.h()) / 2.0F,
				158.0F * ScreenMetrics.scaleFactor, payoffSprite.f(), payoffSprite.g());
		payoffSprite.c(position);
		pausePanel.b(false);
		GameState.getInstance().mode.trophyPending = false;
		payoffSprite.b(true);
		// After 0.7 seconds TrophyCalloutHideListener runs.
		newTrophyTimer = new TimerHandler(0.7F, new TrophyCalloutHideListener(this));
		scene.a(newTrophyTimer);
	}

	/**
	 * The achievement is read once and used for both analytics and sharing. It must be non-null
	 * when analyticsEnabled is set, because logEarnedBopject calls equals on it. When the helper
	 * reports no login, the code only logs; otherwise a non-null achievement goes to showMessage.
	 */
	public void reportAchievement() {
		String achieve = GameState.getInstance().getAchievement();
		Logger.log("archieve", "achieve = " + achieve);
		if (GameState.getInstance().analyticsEnabled) {
			logEarnedBopject(achieve);
		}
		if (!FacebookHelper.getInstance().isLoggedIn()) {
			Logger.log("facebook", "session no valid and show login");
			Logger.log("facebook", "content=====" + GameState.getInstance().getAchievement());
		} else if (achieve != null) {
			FacebookHelper.getInstance().showMessage(achieve);
		}
	}

	public void showHint() {
		pausePanel.b(true);
	}

	/**
	 * Only the callout timer is stopped here; a pending trophy timer keeps running.
	 */
	public void hideCallout() {
		if (calloutTimer != null) {
			calloutTimer.stop();
			calloutTimer = null;
		}
		payoffSprite.b(false);
		pausePanel.b(false);
	}

	/**
	 * Head-to-head mode may still pause after gameEnded is set. If the mode is already paused and
	 * the activity is not in the foreground, only pauseGame runs. Otherwise the timers and
	 * callouts are cleared before mode.pause, and the command views are hidden before the menu
	 * opens.
	 */
	public void onPauseButtonPressed() {
		Logger.log("pauseButtonPress");
		if (!GameState.getInstance().mode.gameEnded
				|| GameState.getInstance().mode.modeName.equals("kMultiH2HMode")) {
			if (GameState.getInstance().mode.paused && !MainActivity.getInstance().inForeground) {
				pauseGame();
			} else {
				disposeTimers();
				hideCallout();
				GameState.getInstance().mode.pause();
				hideCommandViews();
				showPauseMenu();
			}
		}
	}

	/**
	 * Does nothing when pauseDisabled is set. loadResources runs before createScene, and the menu
	 * scene is passed to scene.a with the same flags as the result screens.
	 */
	public void showPauseMenu() {
		if (!GameState.getInstance().mode.pauseDisabled) {
			Logger.log("showPauseMenu");
			GameState.getInstance().mode.onPauseMenuShown();
			PauseMenuScene.getInstance().loadResources();
			pauseMenu = PauseMenuScene.getInstance();
			pauseMenu.createScene();
			scene.a(pauseMenu.menuScene, false, true, true);
		}
	}

	/**
	 * Calls scene.g and then sets the mode inactive, without opening the menu.
	 */
	public void pauseGame() {
		scene.g();
		GameState.getInstance().mode.setActive(false);
	}

	/**
	 * Moves the pause button so its x is the screen width minus twice the button's h(). For
	 * example, a width of 480 and an h() of 64 give 352, with y at 0.
	 */
	public void positionBanner() {
		PointF position = ScreenMetrics.anchor(ScreenMetrics.width - pauseButton.h() * 2.0F, 0.0F, pauseButton);
		pauseButton.c(position);
	}

	public void onEmptyHook() {}

	// starts the shake sequence, continued from the modifier callback
	public void shakeScene() {
		shakeCount = 1;
		Random random = new Random(System.currentTimeMillis());
		float randomX = random.nextInt(10);
		float pointX = ScreenMetrics.scaleFactor * randomX;
		float pointY = random.nextInt(10) * ScreenMetrics.scaleFactor;
		scene.a(new org.anddev.andengine.d.a.k(0.1F, 0.0F, pointX, 0.0F, pointY, this));
	}

	public void onPlayAgainPressed() {
		// With inputEnabled false the press is ignored entirely, commandPending included.
		if (inputEnabled) {
			// AdManager.tutorialMode is cleared before branching, so a second press takes the
			// help-scene path.
			if (AdManager.getInstance().tutorialMode) {
				AdManager.getInstance().tutorialMode = false;
				String failGameTag = GameState.getInstance().failGameTag;
				Logger.log(TAG, "adType=" + AdManager.lastAdTag);
				Logger.log(TAG, "FAIL_GAME_TAG=" + failGameTag);
				// check if a loser page had been loaded
				if (!TextUtils.isEmpty(failGameTag)) {
					GameState.getInstance().mode.clearFailFlag();
				}
				// replay the same mode after a failed game
				if ("pressPlayAgainFullScreenAd".equals(AdManager.lastAdTag) && failGameTag != null) {
					if (failGameTag.equals("KSolodBasicMode")) {
						new SoloBasicGame().start();
					} else if (failGameTag.equals("kSoloExtremeMode")) {
						new SoloExtremeGame().begin();
					} else if (failGameTag.equals("kSoloBlitzMode")) {
						new SoloBlitzGame().begin();
					} else if (failGameTag.equals("kMultiPassItMode")) {
						new PassItGame().start();
					} else if (failGameTag.equals("kMultiH2HMode")) {
						GameState state = GameState.getInstance();
						new HeadToHeadGame(state.h2hLeftPlayer, state.h2hRightPlayer).begin();
					}
				} else {
					// Otherwise the view is reset and the mode ended before the select sound plays
					// and GameState continues the game.
					resetToPlaying();
					endGame();
					SoundManager.getInstance().play("raw/SFX_Select.wav", GameState.getInstance().soundSetting);
					GameState.getInstance().continueGame();
				}
			} else {
				// Outside tutorial mode the current mode is stopped and the help scene is built
				// before it becomes the active scene.
				GameState.getInstance().mode.stop();
				HelpScene.getInstance().initScene();
				ViewUtils.setScene(HelpScene.getInstance().scene);
			}
			// Reached on every enabled path, so the try/stop toggle always restarts from try after
			// this press.
			commandPending = false;
		}
	}

	/**
	 * Casts the current mode to CommandRunner, so any other mode type throws ClassCastException.
	 * The try is stopped before the demo plays, and the toggle is reset to match.
	 */
	public void onTutorialPlayPressed() {
		Logger.log(TAG, "tutorialPlayPressed");
		if (inputEnabled) {
			((CommandRunner) GameState.getInstance().mode).stopTry();
			((CommandRunner) GameState.getInstance().mode).playDemo();
			commandPending = false;
			tryStopButton.setLabel("try");
		}
	}

	/**
	 * The first press sets commandPending, relabels the button stop and calls mode.startTry; the
	 * next press reverses all three, stopping through the CommandRunner cast.
	 */
	public void onTryTogglePressed() {
		if (inputEnabled) {
			if (!commandPending) {
				commandPending = true;
				// toggle to stop
				tryStopButton.setLabel("stop");
				GameState.getInstance().mode.startTry();
			} else {
				commandPending = false;
				tryStopButton.setLabel("try");
				((CommandRunner) GameState.getInstance().mode).stopTry();
			}
		}
	}

	/**
	 * Appends the ten backgrounds in order; placeIcon cycles through them in that order.
	 */
	public void loadBopitIcons() {
		bopitIcons.add(GameplayTextures.getBackgroundFirst());
		bopitIcons.add(GameplayTextures.getBackgroundSecond());
		bopitIcons.add(GameplayTextures.getBackgroundThird());
		bopitIcons.add(GameplayTextures.getBackgroundFourth());
		bopitIcons.add(GameplayTextures.getBackgroundFifth());
		bopitIcons.add(GameplayTextures.getBackgroundSixth());
		bopitIcons.add(GameplayTextures.getBackgroundSeventh());
		bopitIcons.add(GameplayTextures.getBackgroundEighth());
		bopitIcons.add(GameplayTextures.getBackgroundNinth());
		bopitIcons.add(GameplayTextures.getBackgroundTenth());
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void onTimerUpdate(float timeInSeconds) {
		setTimerText(timeInSeconds);
	}

	/**
	 * The screen is set up at once but only handed to ShowPanelListener after a 1.0 second timer.
	 */
	public void showResultPanel(float score, boolean retry) {
		PassItEndGameScreen.reset();
		PassItEndGameScreen resultScreen = PassItEndGameScreen.getInstance();
		resultScreen.setup(score, retry);
		TimerHandler resultTimer = new TimerHandler(1.0F, new ShowPanelListener(this, resultScreen));
		scene.a(resultTimer);
	}

	public void setViewMode(int gameMode) {
		// The basic and pass-it modes replace the requested mode with 4 and set the popup scale to
		// 1.2 times scaleFactor; for example, 1.5 becomes 1.8. That scale is applied even before
		// ready.
		if (GameState.getInstance().mode.modeName.equals("KSolodBasicMode")
				|| GameState.getInstance().mode.modeName.equals("kMultiPassItMode")) {
			Logger.log("scale=" + cameraView.b());
			cameraView.b(1.0F * ScreenMetrics.scaleFactor * 1.2F);
			gameMode = 4;
		}
		if (ready) {
			cameraView.setIconType(gameMode);
		}
	}

	public void panCamera(PointF offset) {
		if (ready) {
			cameraView.showAt(offset);
		}
	}

	// cycles through the background icons
	public void placeIcon(TextureSprite image) {
		if (iconIndex >= bopitIcons.size()) {
			iconIndex = 0;
		}
		image.setTextureRegion((org.anddev.andengine.opengl.c.d.a_2) bopitIcons.get(iconIndex));
		image.e(ScreenMetrics.width);
		image.f(ScreenMetrics.height);
		iconIndex++;
	}

	/**
	 * The next icon is placed on the incoming sprite before any fade starts. Once ready, the
	 * outgoing sprite gets a 2.0 second modifier from 1 to 0 and the incoming one from 0 to 1.
	 */
	public void swapBackgrounds(TextureSprite bkgToHide, TextureSprite bkgToShow) {
		placeIcon(bkgToShow);
		if (ready) {
			bkgToHide.a(new org.anddev.andengine.d.a.a(2.0F, 1.0F, 0.0F));
			bkgToShow.a(new org.anddev.andengine.d.a.a(2.0F, 0.0F, 1.0F));
		} else {
			bkgToHide.d(0.0F);
			bkgToShow.d(1.0F);
		}
	}

	/**
	 * tutorialLayer is given true before the text and command are set. The command's sprites and
	 * position are applied before startCommand runs.
	 */
	public void setupCommandView(Command aCommand) {
		tutorialLayer.b(true);
		tutorialText.a(aCommand.getTutorialText());
		tutorialCommandView.setCommand(aCommand);
		tutorialCommandView.setAnimImages(aCommand.mainSprite, aCommand.position, aCommand.secondSprite);
		tutorialCommandView.startCommand(aCommand, true);
		tutorialCommandView.b(true);
	}

	/**
	 * The achievement argument is not read. The null check guards hintSprite, which init does not
	 * assign.
	 */
	public void onHintRequested(String achievement) {
		if (hintSprite != null) {
			hintSprite.b(true);
		}
	}

	/**
	 * Thin pass-throughs to the scene; addUpdateHandler is the matching add.
	 */
	public void removeUpdateHandler(org.anddev.andengine.c.b.a_2 handler) {
		scene.b(handler);
	}

	/**
	 * Adds a 0.2 second modifier from the entity's current q() to 1.1 times scaleFactor, with
	 * PauseModifierListener attached; with a scaleFactor of 1.0 the target is 1.1.
	 */
	public void animateEntrance(org.anddev.andengine.d.a_2 pEntity) {
		pEntity.a(new org.anddev.andengine.d.a.n(0.2F, pEntity.q(), 1.1F * ScreenMetrics.scaleFactor,
				new PauseModifierListener(this)));
	}

	@Override
	public void a(org.anddev.andengine.f.a.e pModifier, Object pItem) {
		b(pModifier, (c_2) pItem);
	}

	public void a(org.anddev.andengine.f.a.e pModifier, c_2 pItem) {}

	// game end from solo-blitz, solo-extreme and h2h
	public void showSoloEndGame(boolean isWon) {
		Logger.log(TAG, "displaySoloEndGame");
		disposeTimers();
		int reachedLevel = GameState.getInstance().mode.moves;
		BasicEndGameScreen.reset();
		BasicEndGameScreen resultScreen = BasicEndGameScreen.getInstance();
		resultScreen.setup(reachedLevel, isWon);
		scene.a(resultScreen.scene, false, true, true);
	}

	public void setCommandVisible(boolean visible, int cmdIndex) {
		// In single-slot mode only middleView is touched, and it always gets true. Otherwise
		// indexes 0 to 5 map to the six views and any other index changes nothing.
		if (GameState.getInstance().mode.slotMode == 0) {
			middleView.b(true);
		} else {
			switch (cmdIndex) {
				case 0:
					topLeftView.b(visible);
					break;
				case 1:
					topRightView.b(visible);
					break;
				case 2:
					bottomLeftView.b(visible);
					break;
				case 3:
					bottomRightView.b(visible);
					break;
				case 4:
					middleView.b(visible);
					break;
				case 5:
					sidesView.b(visible);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Dispatches on MotionEvent action codes to the down, move and up handlers; any other action
	 * returns false.
	 */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 pTouchEvent, org.anddev.andengine.d.c.e pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled;
		if (pTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			handled = onTouchDown(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		} else if (pTouchEvent.e() == MotionEvent.ACTION_MOVE) {
			handled = onTouchMove(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		} else if (pTouchEvent.e() == MotionEvent.ACTION_UP) {
			handled = onTouchUp(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		} else {
			if (pTouchEvent.e() == MotionEvent.ACTION_OUTSIDE || pTouchEvent.e() != MotionEvent.ACTION_CANCEL) {}
			handled = false;
		}
		return handled;
	}

	/**
	 * Never returns null once init has run. Single-slot mode and any index outside 0 to 5 both
	 * fall back to middleView.
	 */
	public CommandView getCommandView(int newSlotIndex) {
		CommandView view;
		if (GameState.getInstance().mode.slotMode == 0) {
			view = middleView;
		} else {
			switch (newSlotIndex) {
				case 0:
					view = topLeftView;
					break;
				case 1:
					view = topRightView;
					break;
				case 2:
					view = bottomLeftView;
					break;
				case 3:
					view = bottomRightView;
					break;
				case 4:
					view = middleView;
					break;
				case 5:
					view = sidesView;
					break;
				default:
					view = middleView;
					break;
			}
		}
		return view;
	}

	public void loadTextures() {
		GameplayTextures.load();
	}

	/**
	 * The int cast truncates toward zero, so 12.9 seconds shows as "12". The text is then put back
	 * at the fixed point 193, 40.
	 */
	public void setTimerText(float timerValue) {
		timerText.a(String.valueOf((int) timerValue));
		timerText.a_(193.0F, 40.0F);
	}

	/**
	 * Each recognized id logs one FlurryAgent event and one log line, and an id that matches none
	 * of them logs nothing. The caller must not pass null.
	 */
	public void logEarnedBopject(String bopjectId) {
		if (bopjectId.equals(ACHIEVEMENT_SPIN)) {
			FlurryAgent.logEvent("earned_bopject_spin");
			Logger.log("earned_bopject_spi.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_FLICK)) {
			FlurryAgent.logEvent("earned_bopject_flick");
			Logger.log("earned_bopject_flick.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_SHOUT)) {
			FlurryAgent.logEvent("earned_bopject_shout");
			Logger.log("earned_bopject_shout.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_SQUEEZE)) {
			FlurryAgent.logEvent("earned_bopject_squeeze");
			Logger.log("earned_bopject_squeeze.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_CRANK)) {
			FlurryAgent.logEvent("earned_bopject_crank");
			Logger.log("earned_bopject_crank.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_SHAKE)) {
			FlurryAgent.logEvent("earned_bopject_shake");
			Logger.log("earned_bopject_shake.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_NAIL)) {
			FlurryAgent.logEvent("earned_bopject_nail");
			Logger.log("earned_bopject_nail.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_BRUSH)) {
			FlurryAgent.logEvent("earned_bopject_brush");
			Logger.log("earned_bopject_brush.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_POKE)) {
			FlurryAgent.logEvent("earned_bopject_poke");
			Logger.log("earned_bopject_poke.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_50)) {
			FlurryAgent.logEvent("earned_50");
			Logger.log("earned_50.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_100)) {
			FlurryAgent.logEvent("earned_100");
			Logger.log("earned_100.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_200)) {
			FlurryAgent.logEvent("earned_200");
			Logger.log("earned_200.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_10X)) {
			FlurryAgent.logEvent("earned_10X");
			Logger.log("earned_10X.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_25X)) {
			FlurryAgent.logEvent("earned_25X");
			Logger.log("earned_25X.... ");
		} else if (bopjectId.equals(ACHIEVEMENT_50X)) {
			FlurryAgent.logEvent("earned_50X");
			Logger.log("earned_50X.... ");
		}
	}

	public void addUpdateHandler(org.anddev.andengine.c.b.a_2 handler) {
		scene.a(handler);
	}

	@Override
	public void b(org.anddev.andengine.f.a.e pModifier, Object pItem) {
		a(pModifier, (c_2) pItem);
	}

	// each finished shake step starts the next, smaller one
	public void b(org.anddev.andengine.f.a.e pModifier, c_2 pItem) {
		shakeCount++;
		Random random = new Random(System.currentTimeMillis());
		float pointX = random.nextInt(10) * ScreenMetrics.scaleFactor;
		float pointY = random.nextInt(10) * ScreenMetrics.scaleFactor;
		if (shakeCount == 1) {
			scene.a(new org.anddev.andengine.d.a.k(0.09F, scene.o(), -pointX / 1.5F, scene.p(), -pointY / 1.5F, this));
		} else if (shakeCount == 2) {
			scene.a(new org.anddev.andengine.d.a.k(0.08F, scene.o(), pointX / 2.0F, scene.p(), pointY / 2.0F, this));
		} else if (shakeCount == 3) {
			scene.a(new org.anddev.andengine.d.a.k(0.07F, scene.o(), -pointX / 2.5F, scene.p(), -pointY / 2.5F, this));
		} else if (shakeCount == 4) {
			scene.a(new org.anddev.andengine.d.a.k(0.06F, scene.o(), pointX / 3.0F, scene.p(), pointY / 3.0F, this));
		} else if (shakeCount == 5) {
			scene.a(new org.anddev.andengine.d.a.k(0.05F, scene.o(), 0.0F, scene.p(), 0.0F));
		}
	}

	// init sprites, texts and other essential game objects
	public void init() {
		// The scene is built with 6 layers, filled below as 0 backgrounds, 1 score bar, pause
		// button, panels and menu, 2 camera popup, 3 slot views, 4 callouts and 5 tutorial.
		scene = new GameSceneHandler(this, 6);
		backgroundA = new TextureSprite(0.0F, 0.0F, GameplayTextures.getBackgroundFirst());
		backgroundA.e(ScreenMetrics.width);
		backgroundA.f(ScreenMetrics.height);
		backgroundB = new TextureSprite(0.0F, 0.0F, GameplayTextures.getBackgroundFirst());
		backgroundB.e(ScreenMetrics.width);
		backgroundB.f(ScreenMetrics.height);
		// Only backgroundB starts at 0 through d; swapBackground later reads backgroundA's u()
		// against 0 to choose which sprite comes in.
		backgroundB.d(0.0F);
		// Standard OpenGL alpha blending on both full-screen sprites, so the two 2.0 second
		// modifiers mix them during a swap.
		backgroundA.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		backgroundB.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		scoreBar = new org.anddev.andengine.d.a_2();
		movesBar = new b(0.0F, 0.0F, GameplayTextures.getMovesPanel());
		movesBar.b(ScreenMetrics.scaleFactor);
		PointF movesPosition = ScreenMetrics.anchorScaled(3.0F, -3.0F, movesBar);
		movesBar.a_(movesPosition.x, movesPosition.y);
		pointsBar = new b(0.0F, 0.0F, GameplayTextures.getPointsPanel());
		pointsBar.b(ScreenMetrics.scaleFactor);
		// The points bar sits against the right edge at x equal to the screen width minus its h(),
		// with y at -3 times scaleFactor, mirroring the moves bar on the left.
		PointF pointsPosition = ScreenMetrics.anchor(ScreenMetrics.width - pointsBar.h(),
				-3.0F * ScreenMetrics.scaleFactor, pointsBar);
		pointsBar.c(pointsPosition);
		scoreBar.b(pointsBar);
		scoreBar.b(movesBar);
		scoreBar.c(true);
		movesCounter = new a(0.0F, 0.0F, FontTextures.getLabelFont(), "0", 10);
		movesBar.b(movesCounter);
		pointsCounter = new a(0.0F, 0.0F, FontTextures.getLabelFont(), "0", 10);
		pointsBar.b(pointsCounter);
		String movesText = TextureHelper.getString(R.string.gameview_moves);
		movesLabel = new org.anddev.andengine.d.f.b(112.0F, 40.0F, FontTextures.getLabelFont(), movesText);
		movesBar.b(movesLabel);
		String pointsText = TextureHelper.getString(R.string.gameview_points);
		if (ScreenMetrics.scaleFactor != 1.0 && ScreenMetrics.scaleFactor != 0.75) {
			pointsLabel = new org.anddev.andengine.d.f.b(89.0F, 40.0F, FontTextures.getLabelFont(), pointsText);
		} else {
			pointsLabel = new org.anddev.andengine.d.f.b(89.0F, 40.0F, FontTextures.getLabelFont(), pointsText);
		}
		pointsBar.b(pointsLabel);
		payoffSprite = new TextureSprite(0.0F, 0.0F, GameplayTextures.getCalloutBottomRight());
		payoffSprite.b(ScreenMetrics.scaleFactor);
		payoffSprite.b(false);
		pausePanel = new TextureSprite(0.0F, 0.0F, GameplayTextures.getPausePanel());
		pausePanel.b(ScreenMetrics.scaleFactor);
		pausePanel.b(false);
		String timeText = TextureHelper.getString(R.string.gameview_time);
		if (ScreenMetrics.scaleFactor != 1.0 && ScreenMetrics.scaleFactor != 0.75) {
			timeLabel = new org.anddev.andengine.d.f.b(89.0F, 40.0F, FontTextures.getLabelFont(), timeText);
		} else {
			timeLabel = new org.anddev.andengine.d.f.b(89.0F, 40.0F, FontTextures.getLabelFont(), timeText);
		}
		// The time label and timer text are children of the points bar and start hidden;
		// showTimerPanel swaps them in for the points counter and label.
		pointsBar.b(timeLabel);
		timeLabel.b(false);
		timerText = new a(0.0F, 0.0F, FontTextures.getLabelFont(), "0", 4);
		timerText.a_(193.0F, 40.0F);
		pointsBar.b(timerText);
		timerText.b(false);
		panelLayer = new org.anddev.andengine.d.a_2();
		panelLayer.c(true);
		leftPanel = new b(0.0F, 0.0F, GameplayTextures.getLeftPanel());
		leftPanel.b(ScreenMetrics.scaleFactor);
		leftPanelText = new a(0.0F, 0.0F, FontTextures.getButtonFont(), "0");
		// Centres the text in the panel; for example, a panel f() of 100 and a text f() of 20 put
		// the text at x 40.
		leftPanelText.a_((leftPanel.f() - leftPanelText.f()) / 2.0F, (leftPanel.g() - leftPanelText.g()) / 2.0F);
		leftPanel.b(leftPanelText);
		// The left panel goes at the bottom centre and the right panel at the top centre. Their
		// panelLayer starts hidden until showOverlayPanel.
		PointF leftPosition = ScreenMetrics.anchor((ScreenMetrics.width - leftPanel.h()) / 2.0F,
				ScreenMetrics.height - leftPanel.i(), leftPanel);
		leftPanel.c(leftPosition);
		rightPanel = new b(0.0F, 0.0F, GameplayTextures.getRightPanel());
		rightPanel.b(ScreenMetrics.scaleFactor);
		rightPanelText = new a(0.0F, 0.0F, FontTextures.getButtonFont(), "0");
		rightPanelText.a_((rightPanel.f() - rightPanelText.f()) / 2.0F,
				(rightPanel.g() - rightPanelText.g()) / 2.0F);
		rightPanel.b(rightPanelText);
		PointF rightPosition = ScreenMetrics.anchor((ScreenMetrics.width - rightPanel.h()) / 2.0F, 0.0F,
				rightPanel);
		rightPanel.c(rightPosition);
		panelLayer.b(leftPanel);
		panelLayer.b(rightPanel);
		panelLayer.b(false);
		centerPanel = new b(0.0F, 0.0F, GameplayTextures.getCenterPanel());
		centerPanel.b(ScreenMetrics.scaleFactor);
		PointF centerPosition = ScreenMetrics.anchor((ScreenMetrics.width - centerPanel.h()) / 2.0F,
				(ScreenMetrics.height - centerPanel.i()) / 2.0F, centerPanel);
		centerPanel.c(centerPosition);
		centerPanel.b(false);
		menuLayer = new org.anddev.andengine.d.a_2();
		org.anddev.andengine.opengl.b.a menuFont = FontTextures.getLabelFont();
		menuOverlayText = new a(0.0F, 0.0F, menuFont, "", 500);
		menuOverlayText.b(ScreenMetrics.scaleFactor);
		// Centres a 400-wide block, so a screen width of 480 gives x 40, and a height of 800 gives
		// y 100.
		float menuTextX = (ScreenMetrics.width - 400) / 2.0F;
		float menuTextY = ScreenMetrics.height / 8.0F;
		menuOverlayText.a_(menuTextX, menuTextY);
		org.anddev.andengine.opengl.c.d.b_2 backRegion = GameOptionsTextures.getBackButton();
		// Falls back to the options back-button region when the game-options one is null.
		if (backRegion == null) {
			backRegion = OptionsTextures.getBackButton();
		}
		String backText = TextureHelper.getString(R.string.back);
		if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())) {
			backButton = new DialogBox(backRegion, FontTextures.getLabelFont(), backText);
		} else {
			backButton = new DialogBox(backRegion, FontTextures.getButtonFont(), backText);
		}
		backButton.b(ScreenMetrics.scaleFactor);
		// The back button sits left of centre by 87 times scaleFactor plus its own h(), the demo
		// button is centred, and the try/stop button starts 84 times scaleFactor right of centre.
		PointF backPosition = ScreenMetrics.anchor(ScreenMetrics.width / 2
				- 87.0F * ScreenMetrics.scaleFactor - backButton.h(),
				ScreenMetrics.height - 69.0F * ScreenMetrics.scaleFactor - backButton.i(), backButton);
		backButton.c(backPosition);
		demoButton = new DialogBox(GameplayTextures.getWideButton(), FontTextures.getDemoFont(),
				TextureHelper.getString(R.string.demo));
		demoButton.b(ScreenMetrics.scaleFactor);
		PointF demoPosition = ScreenMetrics.anchor(ScreenMetrics.width / 2 - demoButton.h() / 2.0F,
				ScreenMetrics.height - 56.0F * ScreenMetrics.scaleFactor - demoButton.i(), demoButton);
		demoButton.c(demoPosition);
		org.anddev.andengine.opengl.b.a buttonFont = FontTextures.getButtonFont();
		// French uses the label font for the try/stop button; every other language uses the button
		// font.
		org.anddev.andengine.opengl.b.a tryFont = GameState.getInstance().language
				.equals(Locale.FRANCE.getLanguage()) ? FontTextures.getLabelFont() : buttonFont;
		tryStopButton = new DialogBox(GameplayTextures.getTryButton(), tryFont,
				TextureHelper.getString(R.string.gameview_try), org.anddev.andengine.f.d.CENTER, 10);
		tryStopButton.b(ScreenMetrics.scaleFactor);
		PointF tryStopPosition = ScreenMetrics.anchor(ScreenMetrics.width / 2
				+ 84.0F * ScreenMetrics.scaleFactor,
				ScreenMetrics.height - 69.0F * ScreenMetrics.scaleFactor - tryStopButton.i(), tryStopButton);
		tryStopButton.c(tryStopPosition);
		menuLayer.b(menuOverlayText);
		menuLayer.b(backButton);
		menuLayer.b(demoButton);
		menuLayer.b(tryStopButton);
		menuLayer.b(false);
		tutorialLayer = new org.anddev.andengine.d.a_2();
		tutorialBackground = new b(0.0F, 0.0F, GameplayTextures.getTutorialBackground());
		tutorialBackground.e(ScreenMetrics.width);
		tutorialBackground.f(ScreenMetrics.height);
		tutorialBackground.a_(0.0F, 0.0F);
		org.anddev.andengine.opengl.b.a tutorialFont = FontTextures.getLabelFont();
		tutorialText = new a(0.0F, 0.0F, tutorialFont, "", 500);
		tutorialText.b(ScreenMetrics.scaleFactor);
		float tutorialTextX = (ScreenMetrics.width - 400) / 2.0F;
		float tutorialTextY = ScreenMetrics.height / 8.0F;
		tutorialText.a_(tutorialTextX, tutorialTextY);
		continueButton = new DialogBox(GameplayTextures.getWideButton(), FontTextures.getButtonFont(),
				TextureHelper.getString(R.string.gameview_continue));
		continueButton.b(ScreenMetrics.scaleFactor);
		// Continue sits 10 times scaleFactor left of centre and try sits 10 times scaleFactor
		// right of it, 72 and 92 scaled pixels up from the bottom.
		PointF continuePosition = ScreenMetrics.anchor(ScreenMetrics.width / 2.0F
				- continueButton.h() - 10.0F * ScreenMetrics.scaleFactor,
				ScreenMetrics.height - 72.0F * ScreenMetrics.scaleFactor - continueButton.i(), continueButton);
		continueButton.c(continuePosition);
		if (ScreenMetrics.scaleFactor == 1.875) {
			tryButton = new DialogBox(GameplayTextures.getTryButton(), FontTextures.getButtonFont(),
					TextureHelper.getString(R.string.try_it));
		} else {
			tryButton = new DialogBox(GameplayTextures.getTryButton(), FontTextures.getButtonFont(),
					TextureHelper.getString(R.string.try_it));
		}
		tryButton.b(ScreenMetrics.scaleFactor);
		PointF tryPosition = ScreenMetrics.anchor(ScreenMetrics.width / 2.0F
				+ 10.0F * ScreenMetrics.scaleFactor,
				ScreenMetrics.height - 92.0F * ScreenMetrics.scaleFactor - tryButton.i(), tryButton);
		tryButton.c(tryPosition);
		org.anddev.andengine.opengl.b.a labelFont = FontTextures.getLabelFont();
		// Locale.ITALY.getLanguage() returns the same "it" code as Locale.ITALIAN, so Italian uses
		// the alternate font here.
		org.anddev.andengine.opengl.b.a endTagFont = GameState.getInstance().language
				.equals(Locale.ITALY.getLanguage()) ? FontTextures.getAlternateFont() : labelFont;
		endTagText = new a(0.0F, 0.0F, endTagFont, endTag);
		endTagText.b(ScreenMetrics.scaleFactor);
		PointF endTagPosition = ScreenMetrics.anchor((ScreenMetrics.width - endTagText.h()) / 2.0F,
				ScreenMetrics.height - 32.0F * ScreenMetrics.scaleFactor - endTagText.i(), endTagText.f(),
				endTagText.g());
		endTagText.c(endTagPosition);
		tutorialLayer.b(tutorialBackground);
		tutorialLayer.b(tutorialText);
		tutorialLayer.b(continueButton);
		tutorialLayer.b(tryButton);
		tutorialLayer.b(endTagText);
		tutorialLayer.b(false);
		// Starts at top centre; positionBanner can later move it toward the right edge.
		pauseButton = new b(0.0F, 0.0F, GameplayTextures.getPauseButton());
		pauseButton.b(ScreenMetrics.scaleFactor);
		PointF pausePosition = ScreenMetrics.anchor((ScreenMetrics.width - pauseButton.h()) / 2.0F, 0.0F,
				pauseButton);
		pauseButton.a_(pausePosition.x, pausePosition.y);
		cameraView = new AnimatedPopup();
		topLeftView = new CommandView();
		topLeftView.setViewName("topLeftView");
		topLeftView.a_(CornerPositions.topLeftPos.x, CornerPositions.topLeftPos.y);
		topLeftView.b(ScreenMetrics.scaleFactor);
		topRightView = new CommandView();
		topRightView.setViewName("topRightView");
		topRightView.a_(CornerPositions.topRightPos.x, CornerPositions.topRightPos.y);
		topRightView.b(ScreenMetrics.scaleFactor);
		bottomLeftView = new CommandView();
		bottomLeftView.setViewName("bottomLeftView");
		bottomLeftView.a_(CornerPositions.bottomLeftPos.x, CornerPositions.bottomLeftPos.y);
		bottomLeftView.b(ScreenMetrics.scaleFactor);
		bottomRightView = new CommandView();
		bottomRightView.setViewName("bottomRightView");
		bottomRightView.a_(CornerPositions.bottomRightPos.x, CornerPositions.bottomRightPos.y);
		bottomRightView.b(ScreenMetrics.scaleFactor);
		middleView = new CommandView();
		middleView.setViewName("middleView");
		middleView.a_(CornerPositions.middlePos.x, CornerPositions.middlePos.y);
		middleView.b(ScreenMetrics.scaleFactor);
		// The sides and tutorial views share the middle position.
		sidesView = new CommandView();
		sidesView.setViewName("sidesView");
		sidesView.a_(CornerPositions.middlePos.x, CornerPositions.middlePos.y);
		sidesView.b(ScreenMetrics.scaleFactor);
		tutorialCommandView = new CommandView();
		tutorialCommandView.setViewName("tutorialCommandView");
		tutorialCommandView.a_(CornerPositions.middlePos.x, CornerPositions.middlePos.y);
		tutorialCommandView.b(ScreenMetrics.scaleFactor);
		scene.c(0).b(backgroundB);
		scene.c(0).b(backgroundA);
		scene.c(1).b(scoreBar);
		scene.c(1).b(pauseButton);
		scene.c(1).b(panelLayer);
		scene.c(1).b(menuLayer);
		scene.c(2).b(cameraView);
		scene.c(3).b(topLeftView);
		scene.c(3).b(topRightView);
		scene.c(3).b(bottomLeftView);
		scene.c(3).b(bottomRightView);
		scene.c(3).b(middleView);
		scene.c(3).b(sidesView);
		// The tutorial command view is a child of tutorialLayer rather than layer 3, so
		// hideTutorialLayer's stopAll and the layer state cover it.
		tutorialLayer.b(tutorialCommandView);
		scene.c(4).b(payoffSprite);
		scene.c(4).b(centerPanel);
		scene.c(4).b(pausePanel);
		scene.c(5).b(tutorialLayer);
		// These six registrations are the areas onTouchDown and onTouchUp compare against by
		// identity.
		scene.a(pauseButton);
		scene.a(continueButton);
		scene.a(tryButton);
		scene.a(backButton);
		scene.a(demoButton);
		scene.a(tryStopButton);
		scene.a(this);
		scene.a(GameInput.getInstance());
		// Must stay last, because prepareGame reads the counters, backgroundA and scene built
		// above.
		prepareGame();
	}

	/**
	 * Only sets busy; clearBusy resets it.
	 */
	public void setInputLocked(float time) {
		busy = true;
	}

	public void setMovesText(int movesValue) {
		movesCounter.a(String.valueOf(movesValue));
		// The moves text is put back at the fixed point 52, 40 after each change.
		movesCounter.a_(52.0F, 40.0F);
	}

	/**
	 * Stops both the callout and trophy timers so the newest popup owns the sprite.
	 */
	public void showCallout(String msgName) {
		if (calloutTimer != null) {
			calloutTimer.stop();
			calloutTimer = null;
		}
		if (newTrophyTimer != null) {
			newTrophyTimer.stop();
			newTrophyTimer = null;
		}
		payoffSprite.b(true);
		// The three payoff names always change the texture, and only the unlocked one reports an
		// achievement.
		if (msgName.equals("soloInGame_payoffBopjectUnlocked.png")) {
			pausePanel.b(false);
			payoffSprite.setTextureRegion(GameplayTextures.getPayoffBopjectUnlocked());
			reportAchievement();
		} else if (msgName.equals("soloInGame_payoff25PERFECTStreak.png")) {
			pausePanel.b(false);
			payoffSprite.setTextureRegion(GameplayTextures.getPayoffPerfectStreak());
		} else if (msgName.equals("soloInGame_payoff25GOODStreak.png")) {
			pausePanel.b(false);
			payoffSprite.setTextureRegion(GameplayTextures.getPayoffGoodStreak());
		} else if (GameState.getInstance().calloutSetting == 1) {
			pausePanel.b(false);
			if (msgName.equals("soloInGame_calloutBopit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutBopIt());
			} else if (msgName.equals("soloInGame_calloutBrushit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutBrushIt());
			} else if (msgName.equals("soloInGame_calloutCrankit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutCrankIt());
			} else if (msgName.equals("soloInGame_calloutFlickit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutFlickIt());
			} else if (msgName.equals("soloInGame_calloutNailit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutNailIt());
			} else if (msgName.equals("soloInGame_calloutpokeit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutPokeIt());
			} else if (msgName.equals("soloInGame_calloutPullit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutPullIt());
			} else if (msgName.equals("soloInGame_calloutShakeit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutShakeIt());
			} else if (msgName.equals("soloInGame_calloutShoutit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutShoutIt());
			} else if (msgName.equals("soloInGame_calloutSpinit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutSpinIt());
			} else if (msgName.equals("soloInGame_calloutSqueezeit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutSqueezeIt());
			} else if (msgName.equals("soloInGame_calloutTwistit.png")) {
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutTwistIt());
			}
		}
		// Placed with a y argument of 68 times scaleFactor and hidden by CalloutHideListener after
		// 0.7 seconds.
		PointF position = ScreenMetrics.anchor((ScreenMetrics.width - payoffSprite.h()) / 2.0F,
				68.0F * ScreenMetrics.scaleFactor, payoffSprite.f(), payoffSprite.g());
		payoffSprite.c(position);
		payoffSprite.b(true);
		// After 0.7 seconds CalloutHideListener runs.
		calloutTimer = new TimerHandler(0.7F, new CalloutHideListener(this));
		addUpdateHandler(calloutTimer);
	}

	public void scaleMiddleView() {
		middleView.b(ScreenMetrics.scaleFactor * 1.0F);
	}

	public void onCommandCleared(int commandIndex) {}

	public void panToLeftPanel() {
		// The target is the panel's o() and p() minus its s() and t(). Only a BopItCommand pans
		// the camera, but the entrance animation always runs.
		PointF desPosition = new PointF(leftPanel.o() - leftPanel.s(), leftPanel.p() - leftPanel.t());
		if (GameState.getInstance().mode.currentCommand instanceof BopItCommand) {
			panCamera(desPosition);
		}
		animateEntrance(leftPanel);
	}

	public void setPointsText(int pointsValue) {
		// Uses English grouping, so 12345 shows as "12,345". Raw values longer than three
		// characters move left to x 180: 999 stays at 193, while 1000 and -100 go to 180.
		NumberFormat defaultFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);
		pointsCounter.a(defaultFormat.format(pointsValue));
		float posX = ("" + pointsValue).length() > 3 ? 180.0F : 193.0F;
		pointsCounter.a_(posX, 40.0F);
	}

	public void panToRightPanel() {
		PointF desPosition = new PointF(rightPanel.o() - rightPanel.s(), rightPanel.p() - rightPanel.t());
		if (GameState.getInstance().mode.currentCommand instanceof BopItCommand) {
			panCamera(desPosition);
		}
		animateEntrance(rightPanel);
	}

	public void setLeftPanelText(int prevIndex) {
		leftPanelText.a(String.valueOf(prevIndex));
		leftPanelText.a_((leftPanel.f() - leftPanelText.f()) / 2.0F, (leftPanel.g() - leftPanelText.g()) / 2.0F);
	}

	/**
	 * Brings both panels back to scaleFactor over 0.2 seconds, for example from the 1.1 times
	 * scaleFactor set by animateEntrance.
	 */
	public void animateSidePanels() {
		leftPanel.a(new org.anddev.andengine.d.a.n(0.2F, leftPanel.q(), ScreenMetrics.scaleFactor * 1.0F));
		rightPanel.a(new org.anddev.andengine.d.a.n(0.2F, rightPanel.q(), ScreenMetrics.scaleFactor * 1.0F));
	}

	public void setRightPanelText(int nextIndex) {
		rightPanelText.a(String.valueOf(nextIndex));
		rightPanelText.a_((rightPanel.f() - rightPanelText.f()) / 2.0F,
				(rightPanel.g() - rightPanelText.g()) / 2.0F);
	}

	public void swapBackground() {
		// An exact float comparison, so backgroundA counts as hidden only when u() is exactly 0.
		if (backgroundA.u() == 0.0F) {
			swapBackgrounds(backgroundB, backgroundA);
		} else {
			swapBackgrounds(backgroundA, backgroundB);
		}
	}

	public void showResultScreenAt(int winner) {
		showEndGameScreen(winner);
	}

	/**
	 * Resets only backgroundA, giving it slot 0 and 1.0 through d; setting iconIndex to 1 makes
	 * the next placeIcon use the second icon.
	 */
	public void setBackgroundIcon() {
		backgroundA.setTextureRegion((org.anddev.andengine.opengl.c.d.a_2) bopitIcons.get(0));
		backgroundA.e(ScreenMetrics.width);
		backgroundA.f(ScreenMetrics.height);
		backgroundA.d(1.0F);
		iconIndex = 1;
	}

	/**
	 * Unlike showCallout, this also removes the old callout timer from the scene. Indexes 3, 5 and
	 * any other value use the bottom-right callout. The pause panel is only repositioned, at 165
	 * times scaleFactor, and the hide listener runs after 1.0 second.
	 */
	public void showCommandCallout(int commandIndex) {
		if (calloutTimer != null) {
			calloutTimer.stop();
			removeUpdateHandler(calloutTimer);
			calloutTimer = null;
		}
		if (newTrophyTimer != null) {
			newTrophyTimer.stop();
			newTrophyTimer = null;
		}
		switch (commandIndex) {
			case 0:
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutTopLeft());
				break;
			case 1:
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutTopRight());
				break;
			case 2:
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutBottomLeft());
				break;
			case 4:
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutMiddle());
				break;
			default:
				payoffSprite.setTextureRegion(GameplayTextures.getCalloutBottomRight());
				break;
		}
		PointF position = ScreenMetrics.anchor((ScreenMetrics.width - payoffSprite.h()) / 2.0F,
				54.0F * ScreenMetrics.scaleFactor, payoffSprite.f(), payoffSprite.g());
		payoffSprite.c(position);
		payoffSprite.b(true);
		PointF pausePanelPosition = ScreenMetrics.anchor((ScreenMetrics.width - pausePanel.h()) / 2.0F,
				165.0F * ScreenMetrics.scaleFactor, pausePanel.f(), pausePanel.g());
		pausePanel.c(pausePanelPosition);
		// After 1.0 second CommandCalloutHideListener runs.
		calloutTimer = new TimerHandler(1.0F, new CommandCalloutHideListener(this));
		addUpdateHandler(calloutTimer);
	}

	/**
	 * These three setters change only backgroundA's region and size; iconIndex is left as it was.
	 */
	public void setBackgroundPlain() {
		backgroundA.setTextureRegion(GameplayTextures.getPlainBackground());
		backgroundA.e(ScreenMetrics.width);
		backgroundA.f(ScreenMetrics.height);
	}

	public void setBackgroundAlt() {
		backgroundA.setTextureRegion(GameplayTextures.getAltBackground());
		backgroundA.e(ScreenMetrics.width);
		backgroundA.f(ScreenMetrics.height);
	}

	public void setBackgroundDefault() {
		backgroundA.setTextureRegion(GameplayTextures.getDefaultBackground());
		backgroundA.e(ScreenMetrics.width);
		backgroundA.f(ScreenMetrics.height);
	}

	public void shiftViewsUp() {
		// not to clip the bottom most
		float yShift = 16.0F * ScreenMetrics.scaleFactor;
		topLeftView.a_(topLeftView.o(), topLeftView.p() - yShift);
		topRightView.a_(topRightView.o(), topRightView.p() - yShift);
		bottomLeftView.a_(bottomLeftView.o(), bottomLeftView.p() - yShift);
		bottomRightView.a_(bottomRightView.o(), bottomRightView.p() - yShift);
		middleView.a_(middleView.o(), middleView.p() - yShift);
		sidesView.a_(middleView.o(), sidesView.p() - yShift);
	}

	/**
	 * The mode ends before the timers are disposed.
	 */
	public void endGame() {
		GameState.getInstance().mode.end();
		disposeTimers();
	}

	public void resetTimerText() {
		timerText.a("0");
		timerText.a_(193.0F, 40.0F);
	}

	public void onPrepareEmpty() {}

	public void onStartEmpty() {}

	public void resetCommandViews() {
		topLeftView.reset();
		topRightView.reset();
		bottomLeftView.reset();
		bottomRightView.reset();
		sidesView.reset();
		middleView.reset();
	}

	/**
	 * The four corner views and the middle view are shown, while the sides view is reset instead.
	 */
	public void showCommandViews() {
		topLeftView.show();
		topRightView.show();
		bottomLeftView.show();
		bottomRightView.show();
		sidesView.reset();
		middleView.show();
	}

	public void hideCommandViews() {
		topLeftView.hide();
		topRightView.hide();
		bottomLeftView.hide();
		bottomRightView.hide();
		sidesView.reset();
		middleView.hide();
	}

	public void rotateRightPanel() {
		rightPanelText.c(180.0F);
	}

	public void showOverlayPanel() {
		// Replaces the score bar with the side panels.
		scoreBar.b(false);
		panelLayer.b(true);
	}

	public void showTimerPanel() {
		// No method in this class reverses this swap.
		pointsCounter.b(false);
		pointsLabel.b(false);
		timeLabel.b(true);
		timerText.b(true);
	}

	public void clearTimer() {
		setTimerText(0.0F);
	}

	public void clearBusy() {
		busy = false;
	}

	// result screen for blitz
	public void showResultScreen() {
		int reachedLevel = GameState.getInstance().mode.moves;
		BlitzScreen.reset();
		BlitzScreen resultScreen = BlitzScreen.getInstance();
		resultScreen.setup(reachedLevel);
		scene.a(resultScreen.scene, false, true, true);
	}
}
