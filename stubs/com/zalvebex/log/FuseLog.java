// Stand-in for the ad-mediation core: FuseLog, its log. Each line goes to android.util.Log and into
// a history of "level,tag,message" entries that the debug bridge reads and clears.
package com.zalvebex.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FuseLog {
	/** Extra logging of the networks' own SDKs. */
	public static boolean veryDebug;

	private static final List<String> history = new ArrayList<String>();

	public static void d(String tag, String message) {
		Log.d(tag, message);
		keep("d", tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
		keep("e", tag, message);
	}

	public static void w(String tag, String message) {
		Log.w(tag, message);
		keep("w", tag, message);
	}

	public static void v(String tag, String message) {
		Log.v(tag, message);
		keep("v", tag, message);
	}

	private static synchronized void keep(String level, String tag, String message) {
		history.add(level + "," + tag + "," + message);
	}

	public static synchronized void clearBuffer() {
		history.clear();
	}

	public static synchronized String[] getLogHistory() {
		return history.toArray(new String[history.size()]);
	}
}
