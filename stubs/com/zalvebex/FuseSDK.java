// Stand-in for the ad-mediation SDK: FuseSDK. No network and no ad on screen. startSession keeps
// the listener and reports sessionStartReceived, then gameConfigurationReceived (the data is in
// fuseapi.FuseAPI); showAdForZoneID on a zone with an ad reports adDidShow, then adWillClose, and
// on one without adFailedToDisplay. Every callback runs later on the main looper. Preloads, shows,
// custom events and the session state are recorded for tests.
package com.zalvebex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalvebex.fuseapi.FuseAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuseSDK {
	public static FuseSDKListener listener;

	public static String appId;

	/** "started", "paused", "resumed" or "ended"; null before the first session. */
	public static String sessionState;

	public static final List<String> preloadedZones = Collections.synchronizedList(new ArrayList<String>());

	public static final List<String> shownZones = Collections.synchronizedList(new ArrayList<String>());

	public static final Map<Integer, Object> customEvents = Collections.synchronizedMap(new HashMap<Integer, Object>());

	public static void startSession(String id, Activity activity, FuseSDKListener sessionListener, HashMap<String, String> options) {
		appId = id;
		FuseAPI.mainActivity = activity;
		listener = sessionListener;
		sessionState = "started";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				FuseAPI._ss = true;
				if (listener != null) {
					listener.sessionStartReceived();
				}
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.gameConfigurationReceived();
				}
			}
		});
	}

	public static void setListener(FuseSDKListener sessionListener) {
		listener = sessionListener;
	}

	public static void preloadAdForZoneID(String zoneId) {
		preloadedZones.add(zoneId);
	}

	public static void showAdForZoneID(String zoneId, HashMap<String, String> options) {
		if (FuseAPI.isAdAvailable(zoneId)) {
			shownZones.add(zoneId);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						// no ad network or media type stands behind the stand-in
						listener.adDidShow(0, 0);
					}
				}
			});
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.adWillClose();
					}
				}
			});
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.adFailedToDisplay();
					}
				}
			});
		}
	}

	public static void resumeSession(Activity activity) {
		FuseAPI.mainActivity = activity;
		sessionState = "resumed";
	}

	public static void pauseSession() {
		sessionState = "paused";
	}

	public static void endSession() {
		sessionState = "ended";
		FuseAPI._ss = false;
	}

	public static boolean registerCustomEvent(int eventNumber, int value) {
		customEvents.put(eventNumber, value);
		return true;
	}

	public static boolean registerCustomEvent(int eventNumber, String value) {
		customEvents.put(eventNumber, value);
		return true;
	}
}
