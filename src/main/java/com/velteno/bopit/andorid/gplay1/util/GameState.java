package com.velteno.bopit.andorid.gplay1.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.velteno.bopit.andorid.gplay1.AdDismissListener;
import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.database.DatabaseDDL;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The game's state: the settings, the stored values (SharedPreferences file "GameState"), the
 * scores (the score database), the twelve commands and the game being played.
 *
 * Some values are read under several names; each group is one value, written only here:
 * - the callout setting (0 voice, 1 silent, 2 effects): soundMode, voiceMode, calloutMode,
 *   calloutSetting, set by setMode(int) and stored under "SettingsCommandMode";
 * - the live effect volume: sfxVolume, soundVolume, soundEnabled, soundSetting, soundBank, set by
 *   setSfxVolume(float) (0 in silent mode);
 * - the command list: commands and commandList.
 * The game object fields (mode, session, savedGame, ...) all hold a scene.mode.Game; setGame
 * makes one game the current one under all of its names.
 */
public class GameState {
	private static final String PREFS_NAME = "GameState";
	private static final String KEY_COMMAND_MODE = "SettingsCommandMode";
	private static final String KEY_BANTER = "SettingsBanter";
	private static final String KEY_SHOUT = "SettingsShout";
	private static final String KEY_MUSIC_VOLUME = "SettingsMusicSliderVolume";
	private static final String KEY_SFX_VOLUME = "SettingsSoundEffectVolume";
	private static final String KEY_ACCESS_TOKEN = "accessToken";
	private static final String KEY_ACCESS_TOKEN_EXPIRES = "accessTokenExpires";
	private static final float DEFAULT_SFX_VOLUME = 0.8f;

	private static GameState instance;

	private Context context;

	// Settings.
	public String language = "en";
	public String voiceFolder = "en";
	public String assetFolder = "en";
	public int soundMode;
	public int voiceMode;
	public int calloutMode;
	public int calloutSetting;
	public boolean banterEnabled = true;
	public boolean shoutEnabled = true;
	public boolean voiceEnabled = true;
	public float sfxVolume = DEFAULT_SFX_VOLUME;
	public float soundVolume = DEFAULT_SFX_VOLUME;
	public float soundEnabled = DEFAULT_SFX_VOLUME;
	public float soundSetting = DEFAULT_SFX_VOLUME;
	public float soundBank = DEFAULT_SFX_VOLUME;
	public final float defaultMusicVolume = 0.5f;
	public final List<String> soundQueue = new ArrayList<String>();
	public float shoutVolumeLevel = 4000f;

	// Flags.
	public boolean facebookEnabled = true;
	public boolean fbEncourageEnabled = true;
	public boolean analyticsEnabled = true;
	public boolean pendingFacebookSubmit = true;
	public boolean unlockedAll;
	public boolean ageVerified;
	public boolean inGame;
	public boolean active;

	// Commands, in the slot order of selectCommandSlot.
	public ArrayList<Command> commands;
	public ArrayList<Command> commandList;
	public Command activeCommand;
	public final ArrayList<Command> customCommands = new ArrayList<Command>();

	// The game being played.
	public Game mode;
	public Game session;
	public Game savedGame;
	public Game currentGame;
	public Game currentScene;
	public Game scene;
	public Game gameConfig;
	public Game sceneController;
	public Game previousSession;
	public String failGameTag;
	public int h2hLeftPlayer;
	public int h2hRightPlayer;

	private String lastAchievement;

	public static synchronized GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		context = activity.getApplicationContext();
		applyLanguage();
	}

	/**
	 * Reads the stored settings.
	 */
	public void init() {
		applyLanguage();
		banterEnabled = getBoolean(KEY_BANTER, true);
		shoutEnabled = getBoolean(KEY_SHOUT, true);
		applyMode(getInt(KEY_COMMAND_MODE, 0));
		float music = getFloat(KEY_MUSIC_VOLUME, 0.0f);
		if (music == 0.0f) {
			music = defaultMusicVolume;
		}
		float sfx = hasKey(KEY_SFX_VOLUME) ? getFloat(KEY_SFX_VOLUME, DEFAULT_SFX_VOLUME) : DEFAULT_SFX_VOLUME;
		if (soundMode == 1) {
			music = 0.0f;
			sfx = 0.0f;
		}
		setMusicVolume(music);
		setSfxVolume(sfx);
	}

	/**
	 * Builds the commands.
	 */
	public void prepare() {
		loadCommandList();
	}

	private void applyLanguage() {
		if (language != null) {
			voiceFolder = language;
			assetFolder = language;
		}
	}

	// Stored values.

	private SharedPreferences prefs() {
		if (context == null) {
			context = MainActivity.appContext.getApplicationContext();
		}
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs().getBoolean(key, def);
	}

	public boolean isActionActive(String key, boolean def) {
		return getBoolean(key, def);
	}

	public boolean isUnlocked(String achievementId, boolean def) {
		return getBoolean(achievementId, def);
	}

	public void setBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public void setFlag(String key, boolean value) {
		setBoolean(key, value);
	}

	public int getInt(String key, int def) {
		return prefs().getInt(key, def);
	}

	public void putInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	public float getFloat(String key, float def) {
		return prefs().getFloat(key, def);
	}

	public void putFloat(String key, float value) {
		prefs().edit().putFloat(key, value).apply();
	}

	public String getString(String key, String def) {
		return prefs().getString(key, def);
	}

	public String getSavedString(String key, String def) {
		return getString(key, def);
	}

	public void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public boolean hasKey(String key) {
		return prefs().contains(key);
	}

	public boolean hasSetting(String key) {
		return hasKey(key);
	}

	/**
	 * Every write is stored as it is made; apply and commit write the stored values to disk now.
	 */
	public void apply() {
		prefs().edit().apply();
	}

	public void commit() {
		prefs().edit().commit();
	}

	public void saveSettings() {
		prefs().edit().putInt(KEY_COMMAND_MODE, soundMode).putBoolean(KEY_BANTER, banterEnabled)
				.putBoolean(KEY_SHOUT, shoutEnabled).commit();
	}

	/**
	 * Stores each command's count.
	 */
	public void saveGameState() {
		if (commands != null) {
			for (Command command : commands) {
				command.saveCount();
			}
		}
		commit();
	}

	// Settings.

	/**
	 * The callout setting: 0 voice, 1 silent, 2 effects.
	 */
	public void setMode(int value) {
		applyMode(value);
		putInt(KEY_COMMAND_MODE, value);
	}

	private void applyMode(int value) {
		soundMode = value;
		voiceMode = value;
		calloutMode = value;
		calloutSetting = value;
		voiceEnabled = value == 0;
	}

	public void setBanterEnabled(boolean enabled) {
		banterEnabled = enabled;
		setBoolean(KEY_BANTER, enabled);
	}

	public void setShoutEnabled(boolean enabled) {
		shoutEnabled = enabled;
		setBoolean(KEY_SHOUT, enabled);
	}

	/**
	 * True when shouting is on and the microphone may be used.
	 */
	public boolean isShoutReady() {
		return shoutEnabled && prefsContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}

	private Context prefsContext() {
		prefs();
		return context;
	}

	public float getSfxVolume() {
		return sfxVolume;
	}

	public void setSfxVolume(float volume) {
		sfxVolume = volume;
		soundVolume = volume;
		soundEnabled = volume;
		soundSetting = volume;
		soundBank = volume;
	}

	public void setMusicVolume(float volume) {
		SoundManager.getInstance().setMusicVolume(volume);
	}

	/**
	 * Reloads the commands' sounds, so that they follow the callout setting.
	 */
	public void resetSounds() {
		if (commands != null) {
			for (Command command : commands) {
				command.reset();
			}
		}
	}

	// Social login.

	public void setAccessToken(String token) {
		if (token == null) {
			prefs().edit().remove(KEY_ACCESS_TOKEN).apply();
		} else {
			putString(KEY_ACCESS_TOKEN, token);
		}
	}

	public String getAccessToken() {
		return getString(KEY_ACCESS_TOKEN, null);
	}

	public void setExpiry(long expiresMillis) {
		prefs().edit().putLong(KEY_ACCESS_TOKEN_EXPIRES, expiresMillis).apply();
	}

	public void setAccessTokenExpires(long expiresMillis) {
		setExpiry(expiresMillis);
	}

	// Achievements.

	/**
	 * Stores the achievement as earned (read back by isUnlocked; a bopject's unlock key is its id).
	 */
	public void markAchievement(String achievementId) {
		setBoolean(achievementId, true);
		updateUnlockedAll();
	}

	/**
	 * Keeps the achievement as the one last earned, for getAchievement.
	 */
	public void reportAchievement(String achievementId, boolean earned) {
		if (earned) {
			lastAchievement = achievementId;
		}
	}

	public String getAchievement() {
		return lastAchievement;
	}

	private void updateUnlockedAll() {
		String[] keys = { Interactive.SPIN_ACTION, Interactive.FLICK_ENABLED_KEY, Interactive.SHOUT_ACTION,
				Interactive.ACHIEVEMENT_HA_HONK, Interactive.CRANK_ENABLED_KEY, Interactive.SHAKE_ACTION,
				Interactive.NAIL_ACTION, Interactive.BRUSH_UNLOCK_KEY, Interactive.POKE_ACTION };
		boolean all = true;
		for (String key : keys) {
			all &= getBoolean(key, false);
		}
		unlockedAll = all;
	}

	// Scores: one table per mode, rows (moves, score); blitz stores its time in score.

	private static String tableFor(String modeName) {
		if ("KSolodBasicMode".equals(modeName)) {
			return "basic_scores";
		} else if ("kSoloExtremeMode".equals(modeName)) {
			return "extreme_scores";
		} else if ("kSoloBlitzMode".equals(modeName)) {
			return "blize_scores";
		} else if ("kMultiPassItMode".equals(modeName)) {
			return "pass_it_scores";
		} else if ("kMultiH2HMode".equals(modeName)) {
			return "head_2_head_scores";
		}
		return null;
	}

	/**
	 * Stores a finished game, and counts it in "config"/"gamePlayTime".
	 */
	public void recordGame(int total, int moves, String modeName) {
		String table = tableFor(modeName);
		if (table == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("moves", moves);
		values.put("score", total);
		new DatabaseDDL(prefsContext()).insert(table, values);
		Preferences.setInt(context, "config", "gamePlayTime", Preferences.getInt(context, "config", "gamePlayTime") + 1);
	}

	/**
	 * The recorded games of a mode as maps with "moves" and "score", best first (highest score;
	 * shortest time for blitz).
	 */
	public List getScores(String modeName) {
		ArrayList<HashMap<String, Object>> scores = new ArrayList<HashMap<String, Object>>();
		String table = tableFor(modeName);
		if (table == null) {
			return scores;
		}
		String order = "kSoloBlitzMode".equals(modeName) ? "score ASC" : "score DESC";
		DatabaseDDL db = new DatabaseDDL(prefsContext());
		Cursor cursor = db.query(table, new String[] { "moves", "score" }, null, null, null, null, order);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				HashMap<String, Object> row = new HashMap<String, Object>();
				row.put("moves", cursor.getInt(0));
				row.put("score", cursor.getInt(1));
				scores.add(row);
			}
		}
		db.close();
		return scores;
	}

	private int queryInt(String modeName, String expression) {
		String table = tableFor(modeName);
		if (table == null) {
			return 0;
		}
		int result = 0;
		DatabaseDDL db = new DatabaseDDL(prefsContext());
		Cursor cursor = db.rawQuery("select " + expression + " from " + table + " where score > 0", null);
		if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
			result = cursor.getInt(0);
		}
		db.close();
		return result;
	}

	public int getHighScore(String modeName) {
		return queryInt(modeName, "max(score)");
	}

	public int getHighMoves(String modeName) {
		return queryInt(modeName, "max(moves)");
	}

	/** The best (shortest) blitz time in seconds, 0 when none is recorded. */
	public int getHighSeconds(String modeName) {
		return queryInt(modeName, "min(score)");
	}

	// Commands.

	public void createCommands() {
		ArrayList<Command> list = new ArrayList<Command>();
		list.add(new BopItCommand());
		list.add(new TwistCommand());
		list.add(new PullCommand());
		list.add(new SpinCommand());
		list.add(new FlickCommand());
		list.add(new ShoutCommand());
		list.add(new SqueezeCommand());
		list.add(new CrankCommand());
		list.add(new ShakeCommand());
		list.add(new NailCommand());
		list.add(new BrushItCommand());
		list.add(new PokeCommand());
		commands = list;
		commandList = list;
	}

	/**
	 * Reads each command's stored count.
	 */
	public void loadCommands() {
		for (Command command : commands) {
			command.loadCount();
		}
		updateUnlockedAll();
	}

	public void loadCommandList() {
		createCommands();
		loadCommands();
	}

	public Command getCommand(Class<? extends Command> type) {
		if (commands != null) {
			for (Command command : commands) {
				if (command.getClass() == type) {
					return command;
				}
			}
		}
		return null;
	}

	public Command findCommand(Class<? extends Command> type) {
		return getCommand(type);
	}

	/**
	 * Adds the command in the given slot (its index in commands) to the custom game's commands.
	 */
	public void selectCommandSlot(int slot) {
		customCommands.add(commands.get(slot));
	}

	public void clearCustomButtons() {
		customCommands.clear();
	}

	// The game being played.

	/**
	 * Makes the game the current one under all the names the screens read it by.
	 */
	public void setGame(Game game) {
		mode = game;
		session = game;
		savedGame = game;
		currentGame = game;
		currentScene = game;
		scene = game;
		gameConfig = game;
		sceneController = game;
	}

	public void setInGame(boolean value) {
		inGame = value;
	}

	public void setActive(boolean value) {
		active = value;
	}

	/**
	 * Goes on after the minigame that stood in for an ad, as closing the ad would: the dismiss
	 * listener waiting for the ad runs once.
	 */
	public void continueGame() {
		AdDismissListener listener = AdManager.getInstance().mfullAdDismissListener;
		if (listener != null) {
			AdManager.getInstance().setDismissListener(null);
			listener.onAdDismissed();
		}
	}

	/**
	 * Back from a game's pre-round popup to the menus: a game that was never played is not kept to
	 * be resumed from the main menu.
	 */
	public void refreshMenu() {
		if (savedGame != null && savedGame.progress == 0) {
			savedGame = null;
		}
	}
}
