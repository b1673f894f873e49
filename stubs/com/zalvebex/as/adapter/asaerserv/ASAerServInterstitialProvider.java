// Stand-in for the ad-mediation core: ASAerServInterstitialProvider, the core's own video
// interstitial. No ad server and nothing on screen: the ad the server would send is the JSON of
// property "ad" ({"video": url}); one without a video throws JSONException, as a bad answer does.
// requestAd reports to the listener of property "controllerId", later on the main looper: AD_LOADED,
// AD_IMPRESSION, VIDEO_START, VIDEO_COMPLETED, AD_DISMISSED when hasAd, else AD_FAILED.
package com.zalvebex.as.adapter.asaerserv;

import android.os.Handler;
import android.os.Looper;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.controller.listener.AerServEventListenerLocator;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ASAerServInterstitialProvider {
	/** Whether the ad server has an ad to give. */
	public static boolean hasAd = true;

	private final String controllerId;

	public final String video;

	public ASAerServInterstitialProvider(Properties properties) throws JSONException {
		controllerId = properties.getProperty("controllerId");
		video = new JSONObject(properties.getProperty("ad", "{}")).getString("video");
	}

	public void requestAd() {
		AerServEvent[] events = hasAd ? new AerServEvent[] {AerServEvent.AD_LOADED, AerServEvent.AD_IMPRESSION, AerServEvent.VIDEO_START,
				AerServEvent.VIDEO_COMPLETED, AerServEvent.AD_DISMISSED} : new AerServEvent[] {AerServEvent.AD_FAILED};
		for (final AerServEvent event : events) {
			new Handler(Looper.getMainLooper()).post(() -> AerServEventListenerLocator.fireEvent(controllerId, event));
		}
	}
}
