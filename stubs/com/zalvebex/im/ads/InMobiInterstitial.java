// Stand-in for the InMobi SDK as the mediation core bundles it: InMobiInterstitial. No network and
// nothing on screen: load answers later on the main looper: ready and onAdLoadSucceeded when hasAd,
// else onAdLoadFailed NO_FILL; show of a ready ad reports it displayed, interacted with (a click) and
// dismissed, in turn.
package com.zalvebex.im.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {
	/** Whether the network has an interstitial to give. */
	public static boolean hasAd = true;

	public final long placementId;
	public Map<String, String> extras;
	private final InMobiInterstitial$InterstitialAdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean ready;

	public InMobiInterstitial(Activity activity, long placementId, InMobiInterstitial$InterstitialAdListener listener) {
		this.placementId = placementId;
		this.listener = listener;
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}

	public boolean isReady() {
		return ready;
	}

	public void load() {
		handler.post(() -> {
			if (hasAd) {
				ready = true;
				listener.onAdLoadSucceeded(this);
			} else {
				listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus$StatusCode.NO_FILL));
			}
		});
	}

	public void show() {
		if (ready) {
			ready = false;
			handler.post(() -> listener.onAdDisplayed(this));
			handler.post(() -> listener.onAdInteraction(this, new HashMap<Object, Object>()));
			handler.post(() -> listener.onAdDismissed(this));
		}
	}
}
