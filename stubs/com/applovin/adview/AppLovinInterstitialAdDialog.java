// Stand-in for the AppLovin SDK: AppLovinInterstitialAdDialog. No network and nothing on screen:
// the dialog preloads by itself, when made and after each ad it has shown, answering later on the
// main looper: adReceived (ready to display) when AppLovinSdk.hasAd, else failedToReceiveAd 204. show
// of a ready ad reports it displayed, clicked and hidden, in turn; dismiss hides a showing ad. It
// shows on the Activity it was made for: once that one is destroyed, show throws BadTokenException,
// as a dialog's window does.
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Activity activity;
	private AppLovinAdLoadListener loadListener;
	private AppLovinAdDisplayListener displayListener;
	private AppLovinAdClickListener clickListener;
	private AppLovinAd ad;
	private volatile boolean ready;
	private volatile boolean showing;

	AppLovinInterstitialAdDialog(Activity activity) {
		this.activity = activity;
		preload();
	}

	private void preload() {
		handler.post(() -> {
			if (AppLovinSdk.hasAd) {
				ad = new AppLovinAd();
				ready = true;
				loadListener.adReceived(ad);
			} else {
				loadListener.failedToReceiveAd(204);
			}
		});
	}

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		loadListener = listener;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	/** The stand-in's ads are no videos: this listener is never called. */
	public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
	}

	public void setAdClickListener(AppLovinAdClickListener listener) {
		clickListener = listener;
	}

	public boolean isAdReadyToDisplay() {
		return ready;
	}

	public boolean isShowing() {
		return showing;
	}

	public void show() {
		if (activity.isDestroyed()) {
			throw new WindowManager.BadTokenException("Unable to add window -- is your activity running?");
		}
		if (ready) {
			ready = false;
			showing = true;
			handler.post(() -> displayListener.adDisplayed(ad));
			handler.post(() -> clickListener.adClicked(ad));
			handler.post(this::dismiss);
		}
	}

	public void dismiss() {
		if (showing) {
			showing = false;
			handler.post(() -> displayListener.adHidden(ad));
			preload();
		}
	}
}
