// Stand-in for the Leadbolt AppTracker SDK: AppTracker, one session with one module listener. No
// network and nothing on screen; every answer comes later on the main looper. loadModuleToCache
// caches a module of the location when hasAd (onModuleCached), else onModuleFailed (a load);
// loadModule shows a cached one: loaded, clicked, for "video" the media finished, then closed, in
// turn; without one, onModuleFailed (not a load). destroyModule drops the module on screen.
package com.apptracker.android.track;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppTracker {
	/** Whether the network has a module to give. */
	public static boolean hasAd = true;

	public static String apiKey;
	/** The location whose module is on screen, or null. */
	public static String shownLocation;

	private static AppModuleListener listener;
	private static final Set<String> cached = Collections.synchronizedSet(new HashSet<String>());
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void setModuleListener(AppModuleListener moduleListener) {
		listener = moduleListener;
	}

	public static void startSession(Activity activity, String key) {
		apiKey = key;
	}

	public static void loadModuleToCache(Activity activity, final String location) {
		handler.post(() -> {
			if (hasAd) {
				cached.add(location);
				listener.onModuleCached(location);
			} else {
				listener.onModuleFailed(location, "No ad available", true);
			}
		});
	}

	public static boolean isAdReady(String location) {
		return cached.contains(location);
	}

	public static void loadModule(Activity activity, final String location) {
		if (!cached.remove(location)) {
			handler.post(() -> listener.onModuleFailed(location, "No ad ready", false));
			return;
		}
		shownLocation = location;
		handler.post(() -> listener.onModuleLoaded(location));
		handler.post(() -> listener.onModuleClicked(location));
		if ("video".equals(location)) {
			handler.post(() -> listener.onMediaFinished(true));
		}
		handler.post(() -> {
			if (location.equals(shownLocation)) {
				shownLocation = null;
				listener.onModuleClosed(location);
			}
		});
	}

	public static void destroyModule() {
		shownLocation = null;
	}
}
