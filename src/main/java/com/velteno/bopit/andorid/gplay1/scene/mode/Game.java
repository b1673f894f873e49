package com.velteno.bopit.andorid.gplay1.scene.mode;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.achievements.AchievementManager;
import com.velteno.bopit.andorid.gplay1.dialog.MainMenuScene;
import com.velteno.bopit.andorid.gplay1.dialog.GamesMenuScene;
import com.velteno.bopit.andorid.gplay1.scene.GameView;
import com.velteno.bopit.andorid.gplay1.scene.HighScoreScene;
import com.velteno.bopit.andorid.gplay1.scene.TutorialScene;
import com.velteno.bopit.andorid.gplay1.scene.VoiceListener;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.texture.EndGameTextures;
import com.velteno.bopit.andorid.gplay1.texture.PausePopupTextures;
import com.velteno.bopit.andorid.gplay1.tutorial.BopItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.BrushItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.CrankCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.FlickCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.NailCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PokeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PullCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShakeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShoutCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SpinCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SqueezeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.TwistCommand;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * One game: the pre-round popups, the round and its end. A round calls the commands one after
 * another: each call shows the command in its slot and plays its call sound, and the player has
 * timeout/10 s plus the command's duration and delay (ms) to answer it through the command's own
 * recogniser (strokes, accelerometer or microphone, handed in by GameInput). An answer scores 3, 2
 * or 1 points by how early it came (first, second or last third of that time) and counts a move;
 * the next call follows after the command's dance (values.length x interval ms). A gesture the
 * command does not recognise, or no answer in time, is a miss and ends the round, which is then
 * recorded and its result screen shown.
 */
public abstract class Game implements org.anddev.andengine.c.b.a_2 {
	private static final String TAG = Game.class.getSimpleName();

	/** Seconds a gesture that is not recognised may wait for another stroke before it is a miss. */
	static final float SETTLE_SECONDS = 0.4f;
	/** Moves in a round that unlock the next locked bopject (before any trophy, whose callout would cover it). */
	static final int UNLOCK_MOVES = 5;
	/** Answers in a row that earn a streak payoff. */
	static final int STREAK = 25;

	// the mode id, under the names the screens read it by
	public String mode;
	public String modeName;
	public String gameMode;
	// 0: every command in the middle view; otherwise the slots 0 to 4
	public int slotMode;
	public int gameType;
	public int moves;
	public int points;
	public int bonus;
	public long elapsedMillis;
	// the moves made when the game was left for the menu; above 0 it is resumed
	public int round;
	public int progress;
	public int pendingCount;
	public int state;
	public Command currentCommand;
	public boolean paused;
	public boolean pauseDisabled;
	public boolean gameEnded;
	public boolean trophyPending;
	public boolean menuVisible;
	public boolean startRequested;
	public GameView gameView;
	public Game session = this;
	// the trophies earned in the last round, for the result screen
	public ArrayList unlockedTrophies = new ArrayList();

	boolean active;
	boolean playing;
	boolean awaiting;
	boolean cardShown;
	boolean inputEnabled = true;
	boolean tutorial;
	boolean repeatCall;
	ArrayList<Command> pool;
	int slot = 4;
	float callTime;
	float window;
	float nextCall = -1;
	float settle = -1;
	int perfectStreak;
	int goodStreak;
	ArrayList<ArrayList<PointF>> strokes = new ArrayList<ArrayList<PointF>>();
	AccelerometerEvent motion = new AccelerometerEvent();
	AchievementManager achievements;
	final Random random = new Random();
	private static boolean texturesLoaded;

	Game(String id, int slotMode) {
		mode = id;
		modeName = id;
		gameMode = id;
		this.slotMode = slotMode;
		gameType = slotMode;
	}

	/** The game for a mode id, as the replay paths start it. */
	public static Game forMode(String id) {
		if ("kSoloExtremeMode".equals(id)) {
			return new SoloExtremeGame();
		} else if ("kSoloBlitzMode".equals(id)) {
			return new SoloBlitzGame();
		} else if ("kMultiPassItMode".equals(id)) {
			return new PassItGame();
		} else if ("kMultiH2HMode".equals(id)) {
			return new HeadToHeadGame(GameState.getInstance().h2hLeftPlayer, GameState.getInstance().h2hRightPlayer);
		}
		return new SoloBasicGame();
	}

	/** Starts the game: its screen, then the pre-round popup. */
	public void start() {
		AdManager.getInstance().setDismissListener(null);
		showView();
		HighScoreScene popup = HighScoreScene.getInstance();
		popup.onBack();
		popup.setData(mode, title(), "");
		popup.buildScene();
		gameView.scene.a(popup.scene, false, true, true);
	}

	public void begin() {
		start();
	}

	/** Goes on with a game left for the menu. */
	public void resume() {
		AdManager.getInstance().setDismissListener(null);
		showView();
		if (pool == null) {
			beginRound();
			return;
		}
		loadCommandTextures();
		gameEnded = false;
		playing = true;
		setupRound();
		scheduleNext(1.0f);
	}

	/** Makes this the current game and shows the game screen for it. */
	void showView() {
		GameState.getInstance().setGame(this);
		if (!texturesLoaded) {
			texturesLoaded = true;
			PausePopupTextures.loadTextures();
			EndGameTextures.load();
		}
		paused = false;
		menuVisible = false;
		active = true;
		gameView = GameView.getInstance();
		gameView.init();
		gameView.scene.a(this);
		setupView();
		ViewUtils.setScene(gameView.scene);
		MainActivity.engine.enableAccelerometer(MainActivity.appContext, GameInput.getInstance());
	}

	/** The mode's look of the game screen. */
	void setupView() {
	}

	/** The mode's name on the pre-round popup. */
	abstract String title();

	/** Whether a command's first call shows its intro card. */
	boolean showsCards() {
		return true;
	}

	// pre-round popups

	public void setInputEnabled(boolean enabled) {
		inputEnabled = enabled;
	}

	public void closePopup() {
		gameView.scene.f();
	}

	public void startGame() {
		if (!GameState.getInstance().getBoolean("hasShownTutorialPopup", false)) {
			TutorialScene offer = new TutorialScene();
			offer.init();
			gameView.scene.a(offer.scene, false, true, true);
			return;
		}
		beginRound();
	}

	/** Back on the pre-round popup: to the games menu. */
	public void goBack() {
		stop();
		GamesMenuScene.getInstance().loadResources();
		GamesMenuScene.getInstance().createScene();
		ViewUtils.setScene(GamesMenuScene.getInstance().scene);
	}

	/** Yes on the tutorial offer: the round shows every command's intro card first. */
	public void startTutorial() {
		closePopup();
		inputEnabled = true;
		tutorial = true;
		beginRound();
	}

	public void prepareBlitzMode() {
	}

	public void onHighScoreShown() {
	}

	// the round

	public void beginRound() {
		moves = 0;
		points = 0;
		bonus = 0;
		elapsedMillis = 0;
		round = 0;
		progress = 0;
		pendingCount = 0;
		perfectStreak = 0;
		goodStreak = 0;
		gameEnded = false;
		paused = false;
		menuVisible = false;
		active = true;
		playing = true;
		awaiting = false;
		repeatCall = false;
		inputEnabled = true;
		currentCommand = null;
		unlockedTrophies = new ArrayList();
		pool = buildPool();
		loadCommandTextures();
		achievements = new AchievementManager();
		gameView.setMovesText(0);
		gameView.setPointsText(0);
		setupRound();
		GameState.getInstance().setInGame(true);
		scheduleNext(1.0f);
	}

	/** The mode's counters and panels at the start of a round. */
	void setupRound() {
	}

	/** The commands the round calls: the unlocked ones. */
	ArrayList<Command> buildPool() {
		ArrayList<Command> list = new ArrayList<Command>();
		for (Command command : GameState.getInstance().commands) {
			if (command.canStart()) {
				list.add(command);
			}
		}
		return list;
	}

	/** The commands chosen on the picker for this mode. */
	ArrayList<Command> chosenCommands() {
		ArrayList<Command> list = new ArrayList<Command>(GameState.getInstance().customCommands);
		if (list.isEmpty()) {
			for (int i = 1; i <= 4; i++) {
				Command command = commandNamed(GameState.getInstance().getString(mode + "CustomButtons" + i, ""));
				if (command != null) {
					list.add(command);
				}
			}
		}
		return list.size() < 2 ? buildPool() : list;
	}

	static Command commandNamed(String name) {
		Class<? extends Command> type = null;
		if (name.equals("bop")) {
			type = BopItCommand.class;
		} else if (name.equals("twist")) {
			type = TwistCommand.class;
		} else if (name.equals("pull")) {
			type = PullCommand.class;
		} else if (name.equals("spin")) {
			type = SpinCommand.class;
		} else if (name.equals("flick")) {
			type = FlickCommand.class;
		} else if (name.equals("shout")) {
			type = ShoutCommand.class;
		} else if (name.equals("squeeze")) {
			type = SqueezeCommand.class;
		} else if (name.equals("crank")) {
			type = CrankCommand.class;
		} else if (name.equals("shake")) {
			type = ShakeCommand.class;
		} else if (name.equals("nail")) {
			type = NailCommand.class;
		} else if (name.equals("brush")) {
			type = BrushItCommand.class;
		} else if (name.equals("poke")) {
			type = PokeCommand.class;
		}
		return type == null ? null : GameState.getInstance().getCommand(type);
	}

	void loadCommandTextures() {
		for (Command command : pool) {
			command.onComplete();
			command.loadSprites();
		}
	}

	void scheduleNext(float seconds) {
		nextCall = seconds;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!active || !playing || paused) {
			return;
		}
		tick(secondsElapsed);
		if (!playing) {
			return;
		}
		if (nextCall >= 0) {
			nextCall -= secondsElapsed;
			if (nextCall < 0) {
				callNext();
			}
			return;
		}
		if (awaiting && !cardShown) {
			currentCommand.update(secondsElapsed);
			callTime += secondsElapsed;
			if (settle >= 0) {
				settle -= secondsElapsed;
				if (settle < 0) {
					miss();
					return;
				}
			}
			if (callTime > window) {
				Logger.log(TAG, "timeout " + currentCommand.getDescription());
				miss();
			}
		}
	}

	/** Time spent in the round, for the modes that count it. */
	void tick(float secondsElapsed) {
	}

	Command pickCommand() {
		return pool.get(random.nextInt(pool.size()));
	}

	int pickSlot() {
		return 4;
	}

	void callNext() {
		Command command = repeatCall && currentCommand != null ? currentCommand : pickCommand();
		repeatCall = false;
		currentCommand = command;
		slot = pickSlot();
		boolean card = showsCards() && (tutorial || command.timesCalled == 0);
		command.timesCalled++;
		command.resetHits();
		command.start(slot);
		if (GameState.getInstance().calloutSetting == 1) {
			gameView.showCallout(command.iconPath);
		}
		onCall();
		if (card) {
			cardShown = true;
			awaiting = true;
			gameView.setupCommandView(command);
		} else {
			beginAnswer();
		}
	}

	/** The mode's part of a call (hint, panels). */
	void onCall() {
	}

	void beginAnswer() {
		Command command = currentCommand;
		cardShown = false;
		awaiting = true;
		callTime = 0;
		settle = -1;
		strokes.clear();
		motion = new AccelerometerEvent();
		window = command.timeout / 10f + (command.duration + command.delay) / 1000f;
		command.playCallSound(command.delay / 1000f);
		if (command instanceof ShoutCommand && GameState.getInstance().shoutEnabled) {
			VoiceListener.getInstance().startListening();
		}
	}

	// input, handed in by GameInput

	void onTouchDown() {
		settle = -1;
	}

	void onStroke(ArrayList<PointF> stroke) {
		if (!awaiting || cardShown || !inputEnabled) {
			return;
		}
		strokes.add(stroke);
		beforeCheck();
		if (currentCommand.checkPattern(strokes) && ownsAnswer()) {
			answered();
		} else if (ownsAnswer()) {
			settle = SETTLE_SECONDS;
		} else {
			strokes.clear();
		}
	}

	/** The mode's part before the strokes are checked. */
	void beforeCheck() {
	}

	/** Whether the strokes are the answer of the player called (head-to-head: by where they are). */
	boolean ownsAnswer() {
		return true;
	}

	void onMotion(float x, float y, float z) {
		if (!awaiting || cardShown) {
			return;
		}
		motion.feed(x, y, z);
		Command command = currentCommand;
		if (command.onTouchEvent(motion) || command.isComplete && command.hasHit()) {
			answered();
		} else if (command.isComplete) {
			miss();
		}
	}

	void onShout(float level, float peak) {
		if (!awaiting || cardShown || !(currentCommand instanceof ShoutCommand)) {
			return;
		}
		if (currentCommand.onTouch(level, peak)) {
			answered();
		} else {
			VoiceListener.getInstance().startListening();
		}
	}

	void answered() {
		Command command = currentCommand;
		awaiting = false;
		settle = -1;
		VoiceListener.getInstance().pause();
		float part = callTime / window;
		int grade = grade(part);
		command.playSuccess();
		command.playPromptSound();
		moves++;
		points += grade;
		perfectStreak = grade == 3 ? perfectStreak + 1 : 0;
		goodStreak = grade >= 2 ? goodStreak + 1 : 0;
		if (achievements != null) {
			command.count++;
			command.saveCount();
			if (perfectStreak > 0 && perfectStreak % STREAK == 0) {
				bonus += STREAK;
				gameView.showCallout("soloInGame_payoff25PERFECTStreak.png");
			} else if (goodStreak > 0 && goodStreak % STREAK == 0) {
				bonus += STREAK / 2;
				gameView.showCallout("soloInGame_payoff25GOODStreak.png");
			}
			if (moves % 10 == 0) {
				gameView.swapBackground();
			}
			if (moves == UNLOCK_MOVES) {
				unlockNextBopject();
			}
			achievements.checkPending();
		}
		showCounters();
		onAnswered(part);
		if (playing) {
			scheduleNext(command.interval * command.values.length / 1000f);
		}
	}

	/** Points of an answer by the share of the answer time used: 3 in the first third, 2, then 1. */
	int grade(float part) {
		return part <= 1f / 3f ? 3 : part <= 2f / 3f ? 2 : 1;
	}

	void showCounters() {
		gameView.setMovesText(moves);
		gameView.setPointsText(points);
	}

	/** The mode's part of an answer; part is the share of the answer time used. */
	void onAnswered(float part) {
	}

	void unlockNextBopject() {
		for (Command command : GameState.getInstance().commands) {
			if (command.actionKey != null && !command.canStart()) {
				achievements.unlock(command.actionKey);
				return;
			}
		}
	}

	void miss() {
		awaiting = false;
		settle = -1;
		VoiceListener.getInstance().pause();
		onMiss();
	}

	/** A miss ends the round. */
	void onMiss() {
		endRound(false);
	}

	void endRound(boolean won) {
		playing = false;
		gameEnded = true;
		pendingCount = 0;
		if (achievements != null) {
			achievements.checkPending();
			unlockedTrophies = achievements.takeUnlocked();
		}
		record(won);
		GameState.getInstance().setInGame(false);
		if (GameState.getInstance().savedGame == this) {
			GameState.getInstance().savedGame = null;
		}
		if (!won) {
			gameView.shakeScene();
		}
		showResult(won);
	}

	void record(boolean won) {
		GameState.getInstance().recordGame(points + moves + bonus, moves, mode);
	}

	/** The mode's result screen. */
	void showResult(boolean won) {
		gameView.showSoloEndGame(won);
	}

	// pause menu and leaving

	public void pause() {
		paused = true;
		VoiceListener.getInstance().pause();
	}

	public void onPauseMenuShown() {
		menuVisible = true;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Resume on the pause menu: the interrupted command is called again. */
	public void reset() {
		gameView.scene.f();
		menuVisible = false;
		paused = false;
		gameView.showCommandViews();
		if (playing && nextCall < 0) {
			awaiting = false;
			cardShown = false;
			repeatCall = true;
			scheduleNext(1.0f);
		}
	}

	/** Restart on the pause menu. */
	public void clearRound() {
		gameView.scene.f();
		gameView.hideTutorialLayer();
		tutorial = false;
		playing = false;
		awaiting = false;
		VoiceListener.getInstance().pause();
	}

	/** Menu on the pause menu: to the main menu, keeping the game to resume. */
	public void finish() {
		menuVisible = false;
		round = moves;
		progress = moves;
		pendingCount = moves;
		stop();
		MainMenuScene.getInstance().createScene();
		ViewUtils.setScene(MainMenuScene.getInstance().scene);
	}

	public void stop() {
		active = false;
		awaiting = false;
		nextCall = -1;
		VoiceListener.getInstance().pause();
		MainActivity.engine.disableAccelerometer(MainActivity.appContext);
		GameState.getInstance().setInGame(false);
		if (gameView != null && gameView.scene != null) {
			gameView.scene.b(this);
		}
	}

	public void end() {
		stop();
		playing = false;
	}

	/** Continue on a command's intro card: the command now waits for its answer. */
	public void endTutorial() {
		if (cardShown) {
			beginAnswer();
		}
	}

	public void startTry() {
	}

	public void clearFailFlag() {
		GameState.getInstance().failGameTag = null;
	}
}
