/*
 * Serves MoPub SDK interstitials through one shared provider guarded by a lock. getInstance builds
 * it on first use and rebuilds it through initNewInstance when the caller passes a different
 * "context" property; otherwise it re-initializes the existing object. initializePartnerAd creates
 * the MoPubInterstitial for the Activity, with a listener that forwards impressions, dismissals
 * and clicks and records load failures. loadPartnerAd clears the failure flag and starts a load,
 * and showPartnerAd shows only an ad the SDK reports ready. The initialized and loaded states come
 * from that SDK object, which terminatePartnerAd destroys.
 */
package com.zalvebex.as.adapter.asmopubsdk;

import android.app.Activity;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomInterstitialProvider;
import com.zalvebex.as.utils.AerServLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Properties;

public class ASMoPubSdkInterstitialProvider extends AbstractCustomInterstitialProvider
{
	static final String LOG_TAG = ASMoPubSdkInterstitialProvider.class.getName();

	private static Object monitor = new Object();
	private static ASMoPubSdkInterstitialProvider instance = null;	
	private MoPubInterstitial moPubInterstitial = null;
	
	boolean adFailed = false;
	
	private ASMoPubSdkInterstitialProvider()
	{
		super("MoPubSdk", 6000L);
	}
	
	public static ASMoPubSdkInterstitialProvider getInstance(Properties props)
	{
		checkDependency("com.mopub.mobileads.MoPubInterstitial");

		synchronized(monitor)
		{			
			// The context check below compares by reference, so a different Activity object counts
			// as new even when it has the same class.
			if(instance == null)
			{
				instance = new ASMoPubSdkInterstitialProvider();
				instance.initNewInstance(props);
			}
			else if(instance.getContext() != props.get("context"))
			{
				// The interstitial is made for one Activity; another context gets one of its own.
				instance.initNewInstance(props);
			}
			else
			{
				// With the same context, the existing interstitial is kept and only the new
				// properties are applied.
				instance.initExistingInstance(props);
			}
		}

		return instance;
	}
	
	@Override
	protected boolean hasPartnerAdFailedToInitialize()
	{
		return false;
	}

	@Override
	protected boolean hasPartnerAdFailedToLoad()
	{
		return adFailed;
	}

	@Override
	protected boolean hasPartnerAdInitialized()
	{
		// Initialized simply means an interstitial object exists, so termination turns this back
		// to false.
		return moPubInterstitial != null;
	}

	@Override
	protected boolean hasPartnerAdLoaded()
	{
		return moPubInterstitial == null ? false : moPubInterstitial.isReady();
	}

	@Override
	protected void initializePartnerAd()
	{
		if(!(getContext() instanceof Activity))
		{
			throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
		}
		
		Activity act = (Activity)getContext();
		
		String adUnitId = getProperty("MoPubAdUnit", true);
		
		// The SDK object is built once per initialization rather than per load, and every later
		// load reuses it.
		moPubInterstitial = new MoPubInterstitial(act, adUnitId);
		moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			
			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {
				AerServLog.v(LOG_TAG, "Partner ad shown");
				onAerServEvent(AerServEvent.AD_IMPRESSION, null);
			}
			
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {
				// Only logged: success is read through isReady in hasPartnerAdLoaded, so no flag
				// is needed.
				AerServLog.v(LOG_TAG, "Partner ad loaded");
			}
			
			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
				AerServLog.v(LOG_TAG, "Partner ad failed to load: " + errorCode.name());
				// This flag is the only failure signal; loadPartnerAd resets it before each new
				// load.
				adFailed = true;
			}
			
			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {
				AerServLog.v(LOG_TAG, "Partner ad dismissed");
				onAerServEvent(AerServEvent.AD_DISMISSED, null);				
			}
			
			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial) {
				AerServLog.v(LOG_TAG, "Partner ad clicked");
				onAerServEvent(AerServEvent.AD_CLICKED, null);
			}
		});
	}

	@Override
	protected void loadPartnerAd()
	{
		// Resetting before each load keeps a previous failure from being reported for this
		// request.
		adFailed = false;
		
		// moPubInterstitial is null again once terminatePartnerAd has run
		if(moPubInterstitial != null)
		{
			moPubInterstitial.load();
		}
	}

	@Override
	protected void showPartnerAd()
	{
		// Showing is skipped unless the SDK reports the ad ready; the request then fails.
		if(moPubInterstitial != null && moPubInterstitial.isReady())
		{
			moPubInterstitial.show();
		}
		else if(providerListener != null)
		{
			providerListener.onProviderFailure();
		}
	}
	
	@Override
	protected void terminatePartnerAd()
	{
		if(moPubInterstitial != null)
		{
			// After destroy the field is nulled, so hasPartnerAdInitialized turns false and later
			// loads and shows skip the SDK call.
			moPubInterstitial.destroy();
			moPubInterstitial = null;			
		}
	}

}
