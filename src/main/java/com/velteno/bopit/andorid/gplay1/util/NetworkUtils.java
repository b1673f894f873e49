/*
 * Reports whether the device has a live connection by asking the platform connectivity service,
 * and passes log lines on to Logger under its default tag.
 */
package com.velteno.bopit.andorid.gplay1.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public final class NetworkUtils {
	private NetworkUtils() {
	}

	/**
	 * True when the device has an active network connection.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline instead of failing.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which also reads as offline.
		return info != null && info.isConnected();
	}

	public static void log(String msg) {
		Logger.log(msg);
	}
}
