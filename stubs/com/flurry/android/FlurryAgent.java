// Stand-in for the Flurry analytics SDK: FlurryAgent. Records the API key, whether a session is
// open, and every logged event (name and parameters) in EVENTS, which tests read. No network.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
	public static final class Event {
		public final String name;
		public final Map<String, String> params;

		Event(String name, Map<String, String> params) {
			this.name = name;
			this.params = params;
		}

		@Override
		public String toString() {
			return params == null ? name : name + params;
		}
	}

	/** Every event logged so far, in order. */
	public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

	public static String apiKey;

	public static boolean sessionActive;

	private FlurryAgent() {
	}

	public static void init(Context context, String key) {
		apiKey = key;
	}

	public static void onStartSession(Context context, String key) {
		apiKey = key;
		sessionActive = true;
	}

	public static void onStartSession(Context context) {
		sessionActive = true;
	}

	public static void onEndSession(Context context) {
		sessionActive = false;
	}

	public static void logEvent(String name) {
		EVENTS.add(new Event(name, null));
	}

	public static void logEvent(String name, Map<String, String> params) {
		EVENTS.add(new Event(name, params));
	}
}
