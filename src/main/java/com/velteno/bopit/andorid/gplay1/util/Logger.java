package com.velteno.bopit.andorid.gplay1.util;

import android.util.Log;

/**
 * Static log facade of the game. Every entry goes to the platform log; the variants differ only in
 * level and in whether the caller gives a tag.
 */
public final class Logger {
	public static final String TAG = "bopit";

	private Logger() {
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void print(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	public static void logDebug(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		info(tag, msg);
	}

	public static void logTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}
}
