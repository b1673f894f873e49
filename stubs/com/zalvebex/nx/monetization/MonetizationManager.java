// Stand-in for the NativeX SDK as the mediation core bundles it: MonetizationManager. No network and
// nothing on screen; every answer comes later on the main looper. createSession succeeds; fetchAd
// makes the placement's ad ready (FETCHED, or ALREADY_FETCHED) when hasAd, else NO_AD; showReadyAd
// shows a ready ad: DISPLAYED, USER_NAVIGATES_OUT_OF_APP (a click), DISMISSED, in turn; without one,
// ERROR.
package com.zalvebex.nx.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.nx.monetization.enums.NativeXAdPlacement;
import com.zalvebex.nx.monetization.listeners.OnAdEventV2;
import com.zalvebex.nx.monetization.listeners.SessionListener;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class MonetizationManager {
	/** Whether the network has an ad to give. */
	public static boolean hasAd = true;

	public static String appId;
	public static String sessionId;

	private static final Set<NativeXAdPlacement> ready = Collections.synchronizedSet(EnumSet.noneOf(NativeXAdPlacement.class));
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void createSession(Activity activity, String id, String apiKey, final SessionListener listener) {
		appId = id;
		sessionId = id + "-" + System.currentTimeMillis();
		handler.post(() -> listener.createSessionCompleted(true, false, sessionId));
	}

	public static void fetchAd(Activity activity, final NativeXAdPlacement placement, final OnAdEventV2 listener) {
		handler.post(() -> {
			if (ready.contains(placement)) {
				listener.onEvent(AdEvent.ALREADY_FETCHED, null, placement.name());
			} else if (hasAd) {
				ready.add(placement);
				listener.onEvent(AdEvent.FETCHED, null, placement.name());
			} else {
				listener.onEvent(AdEvent.NO_AD, null, placement.name());
			}
		});
	}

	public static boolean isAdReady(NativeXAdPlacement placement) {
		return ready.contains(placement);
	}

	public static void showReadyAd(Activity activity, final NativeXAdPlacement placement, final OnAdEventV2 listener) {
		if (!ready.remove(placement)) {
			handler.post(() -> listener.onEvent(AdEvent.ERROR, null, "No ad ready for " + placement.name()));
			return;
		}
		for (final AdEvent event : new AdEvent[] {AdEvent.DISPLAYED, AdEvent.USER_NAVIGATES_OUT_OF_APP, AdEvent.DISMISSED}) {
			handler.post(() -> listener.onEvent(event, null, placement.name()));
		}
	}
}
