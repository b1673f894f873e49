package com.velteno.bopit.andorid.gplay1.sound;

import android.os.Handler;
import android.os.Looper;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * Menu music and sound effects, played through the engine's sounds. Sounds are asset paths such as
 * "raw/SFX_Select.wav"; each is loaded once and kept. Effects take their volume with each play; the
 * music keeps the volume last set.
 */
public class SoundManager {
	public static final String MUSIC_PATH = "raw/Music_Menu.wav";
	private static final String[] MENU_SOUNDS = { "raw/SFX_Select.wav", "raw/SFX_SelectGame.wav", "raw/SFX_Back.wav",
			"raw/SFX_BackButtonOLD.wav", "raw/SFX_SettingsSelect.wav" };

	private static SoundManager instance;

	private final HashMap<String, org.anddev.andengine.a.b.a> sounds = new HashMap<String, org.anddev.andengine.a.b.a>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private org.anddev.andengine.a.b.a music;
	private org.anddev.andengine.a.b.a current;
	private float musicVolume = 1.0f;
	private boolean musicWanted;
	private boolean musicPlaying;
	private boolean loading;
	private volatile boolean ready;

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Loads the music and the menu sounds in the background; the music starts once it has loaded.
	 */
	public void load() {
		if (loading) {
			return;
		}
		loading = true;
		musicWanted = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (String path : MENU_SOUNDS) {
					get(path);
				}
				final org.anddev.andengine.a.b.a loaded = get(MUSIC_PATH);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						music = loaded;
						ready = true;
						if (musicWanted) {
							playMusic();
						}
					}
				});
			}
		}).start();
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Runs once the activity has gone to the background (and loading has finished): the music
	 * stops until playMusic() is called again on resume.
	 */
	public void start() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				stopMusic();
			}
		});
	}

	public void load(String path, float volume) {
		org.anddev.andengine.a.b.a sound = get(path);
		if (sound != null) {
			sound.a(volume);
		}
	}

	public void playSound(String path, float volume) {
		org.anddev.andengine.a.b.a sound = get(path);
		if (sound != null) {
			sound.a(volume);
			sound.f();
			current = sound;
		}
	}

	public void play(String path, float volume) {
		playSound(path, volume);
	}

	public void play(String path, boolean loop, float volume) {
		playSound(path, volume);
	}

	public void play(String path, boolean loop, float volume, int priority) {
		playSound(path, volume);
	}

	/** Stops the effect played last. */
	public void stop() {
		if (current != null) {
			current.c();
		}
	}

	/** Silences the effect and the music. */
	public void mute() {
		stop();
		setMusicVolume(0.0f);
	}

	public void playMusic() {
		musicWanted = true;
		if (music != null && !musicPlaying) {
			music.a(musicVolume);
			music.f();
			musicPlaying = true;
		}
	}

	public void stopMusic() {
		musicWanted = false;
		if (music != null && musicPlaying) {
			music.c();
		}
		musicPlaying = false;
	}

	public void setMusicVolume(float volume) {
		musicVolume = volume;
		if (music != null) {
			music.a(volume);
		}
	}

	private org.anddev.andengine.a.b.a get(String path) {
		synchronized (sounds) {
			org.anddev.andengine.a.b.a sound = sounds.get(path);
			if (sound == null) {
				try {
					sound = org.anddev.andengine.a.b.b.a(MainActivity.engine.g(), MainActivity.appContext, path);
					sounds.put(path, sound);
				} catch (IOException e) {
					Logger.log("SoundManager", "cannot load " + path + ": " + e);
				}
			}
			return sound;
		}
	}
}
