// Stand-in for the Facebook Audience Network SDK: AdView, a banner view. No network: loadAd answers
// later on the main looper: onAdLoaded when hasAd, else onError NO_FILL; MISSING_PROPERTIES when it
// has no placement id. Nothing is answered once destroyed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	/** Whether the network has a banner to give. */
	public static boolean hasAd = true;

	private final String placementId;
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed || listener == null) {
				return;
			}
			if (placementId == null) {
				listener.onError(this, AdError.MISSING_PROPERTIES);
			} else if (hasAd) {
				listener.onAdLoaded(this);
			} else {
				listener.onError(this, AdError.NO_FILL);
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
