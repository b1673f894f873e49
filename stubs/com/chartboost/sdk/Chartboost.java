// Stand-in for the Chartboost SDK: Chartboost. No network and nothing on screen: it follows the
// host activity's lifecycle; cacheInterstitial answers later on the main looper: the location holds
// an interstitial when hasAd, else didFailToLoadInterstitial NO_AD_FOUND; showInterstitial of a
// cached one reports it displayed, clicked, closed and dismissed, in turn.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	/** Whether the network has an interstitial to give. */
	public static boolean hasAd = true;

	public static String appId;
	public static String appSignature;
	/** The last lifecycle step of the host activity: "created", "started", ... "destroyed". */
	public static String activityState;

	private static ChartboostDelegate delegate = new ChartboostDelegate();
	private static final Set<String> cached = Collections.synchronizedSet(new HashSet<String>());
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		activityState = "created";
	}

	public static void onStart(Activity activity) {
		activityState = "started";
	}

	public static void onResume(Activity activity) {
		activityState = "resumed";
	}

	public static void onPause(Activity activity) {
		activityState = "paused";
	}

	public static void onStop(Activity activity) {
		activityState = "stopped";
	}

	public static void onDestroy(Activity activity) {
		activityState = "destroyed";
	}

	public static void cacheInterstitial(final String location) {
		handler.post(() -> {
			if (hasAd) {
				cached.add(location);
			} else {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
		});
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(final String location) {
		if (cached.remove(location)) {
			handler.post(() -> delegate.didDisplayInterstitial(location));
			handler.post(() -> delegate.didClickInterstitial(location));
			handler.post(() -> delegate.didCloseInterstitial(location));
			handler.post(() -> delegate.didDismissInterstitial(location));
		}
	}
}
