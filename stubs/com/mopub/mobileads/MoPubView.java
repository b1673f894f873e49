// Stand-in for the MoPub SDK: MoPubView, a banner view. No network: loadAd answers later on the
// main looper: onBannerLoaded when hasAd, else onBannerFailed NO_FILL. Nothing is answered once
// destroyed.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MoPubView extends View {
	/** Whether the network has a banner to give. */
	public static boolean hasAd = true;

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	private String adUnitId;
	private BannerAdListener listener;
	private boolean destroyed;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setBannerAdListener(BannerAdListener bannerAdListener) {
		listener = bannerAdListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed || listener == null) {
				return;
			}
			if (hasAd) {
				listener.onBannerLoaded(this);
			} else {
				listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
