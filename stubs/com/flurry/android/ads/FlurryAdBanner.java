// Stand-in for the Flurry (Yahoo) ads SDK: FlurryAdBanner. No network: fetchAndDisplayAd answers
// later on the main looper: when hasAd a plain view joins the banner's group and the banner is
// fetched, then rendered; else onError FETCH 20 (unfilled). destroy takes the view away.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class FlurryAdBanner {
	/** Whether the network has a banner to give. */
	public static boolean hasAd = true;

	private final ViewGroup group;
	private final View view;
	private FlurryAdBannerListener listener;
	private boolean destroyed;

	public FlurryAdBanner(Context context, ViewGroup group, String adSpace) {
		this.group = group;
		this.view = new View(context);
	}

	public void setListener(FlurryAdBannerListener listener) {
		this.listener = listener;
	}

	public void fetchAndDisplayAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed || listener == null) {
				return;
			}
			if (hasAd) {
				group.addView(view);
				listener.onFetched(this);
				listener.onRendered(this);
			} else {
				listener.onError(this, FlurryAdErrorType.FETCH, 20);
			}
		});
	}

	public void destroy() {
		destroyed = true;
		group.removeView(view);
	}
}
