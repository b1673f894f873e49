package com.velteno.bopit.andorid.gplay1.util;

import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;

/**
 * Input hooks of the game objects, and the trophy ids they share. Each trophy has one id (a stable
 * string, also its preference key and its name on the score server); the other names of the same
 * trophy are aliases of it. A bopject's unlock key is the id of its unlock trophy, so unlocking the
 * trophy makes the command playable.
 */
public interface Interactive {

	/** Touch (or microphone level) input; false when not handled. */
	default boolean onTouch(float x, float y) {
		return false;
	}

	/** Accelerometer input; false when not handled. */
	default boolean onTouchEvent(AccelerometerEvent event) {
		return false;
	}

	// Bopject unlocks: spin, flick, shout, squeeze, crank, shake, nail, brush, poke.
	String ACHIEVEMENT_SPIN_TO_WIN = "spin_to_win";
	String ACHIEVEMENT_BOIIINNG = "boiiinng";
	String ACHIEVEMENT_YEAH = "yeah";
	String ACHIEVEMENT_HA_HONK = "ha-honk";
	String ACHIEVEMENT_REVVED_UP = "revved_up";
	String ACHIEVEMENT_ARRIBA = "arriba";
	String ACHIEVEMENT_HAMMA_TIME = "hamma_time";
	String ACHIEVEMENT_WHATA_RUSH = "whata_rush";
	String ACHIEVEMENT_YOWCH = "yowch";

	String ACHIEVEMENT_SPIN = ACHIEVEMENT_SPIN_TO_WIN;
	String ACHIEVEMENT_FLICK = ACHIEVEMENT_BOIIINNG;
	String ACHIEVEMENT_SHOUT = ACHIEVEMENT_YEAH;
	String ACHIEVEMENT_SQUEEZE = ACHIEVEMENT_HA_HONK;
	String ACHIEVEMENT_CRANK = ACHIEVEMENT_REVVED_UP;
	String ACHIEVEMENT_SHAKE = ACHIEVEMENT_ARRIBA;
	String ACHIEVEMENT_NAIL = ACHIEVEMENT_HAMMA_TIME;
	String ACHIEVEMENT_BRUSH = ACHIEVEMENT_WHATA_RUSH;
	String ACHIEVEMENT_POKE = ACHIEVEMENT_YOWCH;

	String bopjectUnlock1 = ACHIEVEMENT_SPIN_TO_WIN;
	String bopjectUnlock2 = ACHIEVEMENT_BOIIINNG;
	String bopjectUnlock3 = ACHIEVEMENT_YEAH;
	String bopjectUnlock4 = ACHIEVEMENT_HA_HONK;
	String bopjectUnlock5 = ACHIEVEMENT_REVVED_UP;
	String bopjectUnlock6 = ACHIEVEMENT_ARRIBA;
	String bopjectUnlock7 = ACHIEVEMENT_HAMMA_TIME;
	String bopjectUnlock8 = ACHIEVEMENT_WHATA_RUSH;
	String bopjectUnlock9 = ACHIEVEMENT_YOWCH;

	String SPIN_ACTION = ACHIEVEMENT_SPIN_TO_WIN;
	String FLICK_ENABLED_KEY = ACHIEVEMENT_BOIIINNG;
	String SHOUT_ACTION = ACHIEVEMENT_YEAH;
	String CRANK_ENABLED_KEY = ACHIEVEMENT_REVVED_UP;
	String SHAKE_ACTION = ACHIEVEMENT_ARRIBA;
	String NAIL_ACTION = ACHIEVEMENT_HAMMA_TIME;
	String BRUSH_UNLOCK_KEY = ACHIEVEMENT_WHATA_RUSH;
	String POKE_ACTION = ACHIEVEMENT_YOWCH;

	// Score 50 / 100 / 200.
	String ACHIEVEMENT_GOT_50 = "got_50";
	String ACHIEVEMENT_GOT_100 = "got_100";
	String ACHIEVEMENT_GOT_200 = "got_200";
	String ACHIEVEMENT_50 = ACHIEVEMENT_GOT_50;
	String ACHIEVEMENT_100 = ACHIEVEMENT_GOT_100;
	String ACHIEVEMENT_200 = ACHIEVEMENT_GOT_200;
	String scoreBronze = ACHIEVEMENT_GOT_50;
	String scoreSilver = ACHIEVEMENT_GOT_100;
	String scoreGold = ACHIEVEMENT_GOT_200;

	// Level 10 / 25 / 50 / 100.
	String ACHIEVEMENT_X_MOVIN = "x-movin";
	String ACHIEVEMENT_X_MOVE_MAESTRO = "x-move_maestro";
	String ACHIEVEMENT_X_MOVE_MASTER = "x-move_master";
	String ACHIEVEMENT_X_MOVE_MANIAC = "x-move_maniac";
	String ACHIEVEMENT_10X = ACHIEVEMENT_X_MOVIN;
	String ACHIEVEMENT_25X = ACHIEVEMENT_X_MOVE_MAESTRO;
	String ACHIEVEMENT_50X = ACHIEVEMENT_X_MOVE_MASTER;
	String levelBronze = ACHIEVEMENT_X_MOVIN;
	String levelSilver25 = ACHIEVEMENT_X_MOVE_MAESTRO;
	String levelSilver50 = ACHIEVEMENT_X_MOVE_MASTER;
	String levelGold100 = ACHIEVEMENT_X_MOVE_MANIAC;

	// 100 of one command.
	String ACHIEVEMENT_CANT_STOP_THE_BOP = "cant_stop_the_bop";
	String ACHIEVEMENT_TWISTERIFFIC = "twisteriffic";
	String ACHIEVEMENT_PULL_POWER = "pull_power";
	String ACHIEVEMENT_SPIN_O_MATIC = "spin-o-matic";
	String ACHIEVEMENT_FLICKSTER = "flickster";
	String ACHIEVEMENT_SHOUT_IT_OUT = "shout_it_out";
	String ACHIEVEMENT_MORE_SQUEEZE_PLEASE = "more_squeeze_please";
	String ACHIEVEMENT_CRANK_IT_UP = "crank_it_up";
	String ACHIEVEMENT_CANT_FAKE_THE_SHAKE = "cant_fake_the_shake";
	String ACHIEVEMENT_NAILIN_IT = "nailin_it";
	String ACHIEVEMENT_BIG_BAD_BRUSHER = "big_bad_brusher";
	String ACHIEVEMENT_POKEY_PERFECTION = "pokey_perfection";
	String categoryBops = ACHIEVEMENT_CANT_STOP_THE_BOP;
	String categoryTwists = ACHIEVEMENT_TWISTERIFFIC;
	String categoryPulls = ACHIEVEMENT_PULL_POWER;
	String categorySpins = ACHIEVEMENT_SPIN_O_MATIC;
	String categoryFlicks = ACHIEVEMENT_FLICKSTER;
	String categoryShouts = ACHIEVEMENT_SHOUT_IT_OUT;
	String categorySqueezes = ACHIEVEMENT_MORE_SQUEEZE_PLEASE;
	String categoryCranks = ACHIEVEMENT_CRANK_IT_UP;
	String categoryShakes = ACHIEVEMENT_CANT_FAKE_THE_SHAKE;
	String categoryNails = ACHIEVEMENT_NAILIN_IT;
	String categoryBrushes = ACHIEVEMENT_BIG_BAD_BRUSHER;
	String categoryPokes = ACHIEVEMENT_POKEY_PERFECTION;

	// Combined score 5000 / 10000 / 25000.
	String ACHIEVEMENT_5K_AND_FEELIN_GOOD = "5k_and_feelin_good";
	String ACHIEVEMENT_WERE_ALL_PROUD_OF_YOU = "were_all_proud_of_you";
	String ACHIEVEMENT_25000_BIG_ONES = "25000_big_ones";
	String combinedBronze = ACHIEVEMENT_5K_AND_FEELIN_GOOD;
	String combinedSilver = ACHIEVEMENT_WERE_ALL_PROUD_OF_YOU;
	String combinedGold = ACHIEVEMENT_25000_BIG_ONES;

	// Blitz within 35 / 30 / 25 seconds.
	String ACHIEVEMENT_BLITZ_LIGHTNING = "blitz_lightning";
	String ACHIEVEMENT_BONZAI_BLITZER = "bonzai_blitzer";
	String ACHIEVEMENT_BLITZED_IT_GOOD = "blitzed_it_good";
	String timeBronze = ACHIEVEMENT_BLITZ_LIGHTNING;
	String timeSilver = ACHIEVEMENT_BONZAI_BLITZER;
	String timeGold = ACHIEVEMENT_BLITZED_IT_GOOD;
}
