// Stand-in for the MoPub SDK: MoPubInterstitial. No network and nothing on screen: load answers
// later on the main looper: ready and onInterstitialLoaded when hasAd, else onInterstitialFailed
// NO_FILL; show of a ready ad reports it shown, clicked and dismissed, in turn. Nothing is answered
// once destroyed.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
	/** Whether the network has an interstitial to give. */
	public static boolean hasAd = true;

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	public final String adUnitId;
	private InterstitialAdListener listener;
	private volatile boolean ready;
	private volatile boolean destroyed;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	private void post(final Runnable callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed && listener != null) {
				callback.run();
			}
		});
	}

	public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
		listener = interstitialAdListener;
	}

	public void load() {
		post(() -> {
			if (hasAd) {
				ready = true;
				listener.onInterstitialLoaded(this);
			} else {
				listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (ready) {
			ready = false;
			post(() -> listener.onInterstitialShown(this));
			post(() -> listener.onInterstitialClicked(this));
			post(() -> listener.onInterstitialDismissed(this));
		}
	}

	public void destroy() {
		destroyed = true;
		ready = false;
	}
}
