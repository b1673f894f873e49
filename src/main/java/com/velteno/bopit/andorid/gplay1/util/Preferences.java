/*
 * Reads and writes single values in a named, app-private preferences file. Each call fetches the
 * file again through prefs. Each write opens its own editor and commits only that one key.
 */
package com.velteno.bopit.andorid.gplay1.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to a private SharedPreferences file, named by the file argument ("config"). Absent
 * keys read as false / 0.
 */
public final class Preferences {
	private Preferences() {
	}

	/**
	 * MODE_PRIVATE makes the file readable only by this app; the file name comes from every
	 * caller, so different names give separate stores.
	 */
	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String file, String key) {
		return prefs(context, file).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		// commit writes synchronously on the calling thread and returns a success flag, which is
		// dropped here. setBoolean and put end in this same write.
		prefs(context, file).edit().putBoolean(key, value).commit();
	}

	public static void setBoolean(Context context, String file, String key, boolean value) {
		putBoolean(context, file, key, value);
	}

	public static void put(Context context, String file, String key, boolean value) {
		putBoolean(context, file, key, value);
	}

	public static int getInt(Context context, String file, String key) {
		return prefs(context, file).getInt(key, 0);
	}

	/**
	 * The same one-key commit as putBoolean, but for an int; putLong does the same for a long.
	 */
	public static void setInt(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).commit();
	}

	public static long getLong(Context context, String file, String key) {
		return prefs(context, file).getLong(key, 0L);
	}

	public static void putLong(Context context, String file, String key, long value) {
		prefs(context, file).edit().putLong(key, value).commit();
	}
}
