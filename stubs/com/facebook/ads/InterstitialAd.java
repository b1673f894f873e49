// Stand-in for the Facebook Audience Network SDK: InterstitialAd. No network and nothing on screen:
// loadAd answers later on the main looper: loaded when hasAd, else onError NO_FILL
// (MISSING_PROPERTIES without a placement id); show of a loaded ad reports it displayed, clicked and
// dismissed, in turn. Nothing is answered once destroyed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	/** Whether the network has an interstitial to give. */
	public static boolean hasAd = true;

	private final String placementId;
	private InterstitialAdListener listener;
	private volatile boolean loaded;
	private volatile boolean destroyed;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	private void post(final Runnable callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed && listener != null) {
				callback.run();
			}
		});
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		post(() -> {
			if (placementId == null) {
				listener.onError(this, AdError.MISSING_PROPERTIES);
			} else if (hasAd) {
				loaded = true;
				listener.onAdLoaded(this);
			} else {
				listener.onError(this, AdError.NO_FILL);
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			post(() -> listener.onInterstitialDisplayed(this));
			post(() -> listener.onAdClicked(this));
			post(() -> listener.onInterstitialDismissed(this));
		}
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}
}
