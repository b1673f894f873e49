// Stand-in for the Flurry (Yahoo) ads SDK: FlurryAdInterstitial. No network and nothing on screen:
// fetchAd answers later on the main looper: onFetched when hasAd, else onError FETCH 20 (unfilled);
// displayAd of a fetched ad reports it displayed, rendered, clicked and closed, in turn, and of
// another onError RENDER 17 (not ready). Nothing is answered once destroyed.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdInterstitial {
	/** Whether the network has an interstitial to give. */
	public static boolean hasAd = true;

	private FlurryAdInterstitialListener listener;
	private boolean fetched;
	private volatile boolean destroyed;

	public FlurryAdInterstitial(Context context, String adSpace) {
	}

	private void post(final Runnable callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed && listener != null) {
				callback.run();
			}
		});
	}

	public void setListener(FlurryAdInterstitialListener listener) {
		this.listener = listener;
	}

	public void fetchAd() {
		post(() -> {
			if (hasAd) {
				fetched = true;
				listener.onFetched(this);
			} else {
				listener.onError(this, FlurryAdErrorType.FETCH, 20);
			}
		});
	}

	public void displayAd() {
		post(() -> {
			if (!fetched) {
				listener.onError(this, FlurryAdErrorType.RENDER, 17);
				return;
			}
			fetched = false;
			post(() -> listener.onDisplay(this));
			post(() -> listener.onRendered(this));
			post(() -> listener.onClicked(this));
			post(() -> listener.onClose(this));
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
