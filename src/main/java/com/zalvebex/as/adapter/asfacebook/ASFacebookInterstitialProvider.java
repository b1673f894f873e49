/*
 * Serves Facebook ads SDK interstitials through one shared provider. getInstance creates it under
 * the monitor lock on the first call and re-initializes the same object on later calls.
 * initializePartnerAd checks for an Activity and reads the placement id and optional test device.
 * loadPartnerAd builds a new InterstitialAd with a listener and starts loading on the UI thread,
 * and showPartnerAd displays it there. The loaded state is read from the SDK object, while failure
 * is a flag that configureRequest clears for each request. An error, a dismissal or termination
 * destroys the ad.
 */
package com.zalvebex.as.adapter.asfacebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomInterstitialProvider;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

public class ASFacebookInterstitialProvider extends AbstractCustomInterstitialProvider
{
	static final String LOG_TAG = ASFacebookInterstitialProvider.class.getSimpleName();
	
	/**
	 * Serializes creation and reuse of the single shared instance across threads.
	 */
	private static Object monitor = new Object();
	private static ASFacebookInterstitialProvider instance = null;
	
	private String placementId = null;
	
	InterstitialAd interstitialAd = null;	
	boolean adFailedToLoad = false;

	private ASFacebookInterstitialProvider()
	{
		super("Facebook", 6000L);
	}
	
	public static ASFacebookInterstitialProvider getInstance(Properties properties)
	{
		checkDependency("com.facebook.ads.InterstitialAd");
		
		synchronized(monitor)
		{
			if(instance == null)
			{
				// Only the first call constructs; later calls keep this object and pass the new
				// properties to initExistingInstance.
				instance = new ASFacebookInterstitialProvider();
				instance.initNewInstance(properties);
			}
			else
			{
				instance.initExistingInstance(properties);

			}
		}
		return instance;
	}
	
	/**
	 * Destroys the SDK ad and nulls the field, so hasPartnerAdLoaded then reports false and a
	 * second call does nothing.
	 */
	protected void cleanup()
	{
		if(interstitialAd != null)
		{
			interstitialAd.destroy();			
			interstitialAd = null;
		}
	}

	@Override
	protected void configureRequest(Properties props)
	{
		super.configureRequest(props);
		
		// Clears a failure left by the previous request, so the reused instance does not report a
		// stale error.
		adFailedToLoad = false;		
	}

	/**
	 * There is no asynchronous setup step, so initialization never fails and always counts as
	 * done.
	 */
	@Override
	protected boolean hasPartnerAdFailedToInitialize()
	{
		return false;
	}

	@Override
	protected boolean hasPartnerAdFailedToLoad()
	{
		return adFailedToLoad;
	}

	@Override
	protected boolean hasPartnerAdInitialized()
	{
		return true;
	}

	@Override
	protected boolean hasPartnerAdLoaded()
	{
		// A null ad, as left after cleanup, reads as not loaded; otherwise the SDK decides.
		return interstitialAd == null ? false : interstitialAd.isAdLoaded();
	}
	
	@Override
	protected void initializePartnerAd()
	{
		if(!(getContext() instanceof Activity))
		{
			throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
		}

		placementId = getProperty("FacebookPlacementId", true);
		
		String testDeviceId = getProperty("FacebookTestDeviceId", false);
		if(testDeviceId != null)
		{
			AdSettings.addTestDevice(testDeviceId);
		}
	}
	
	@Override
	protected void loadPartnerAd()
	{
		// A new SDK ad object is made for every load. The listener is attached on the calling
		// thread, and only loadAd is posted to the UI thread.
		interstitialAd = new InterstitialAd(getContext(), placementId);
		interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onAdClicked(Ad ad)
			{
				onAerServEvent(AerServEvent.AD_CLICKED, null);
			}

			@Override
			public void onAdLoaded(Ad ad){}

			@Override
			public void onError(Ad ad, AdError adError)
			{
				adFailedToLoad = true;
				
				// A null adError becomes code 0 and is then matched like any other code; a code
				// that matches nothing gives "Unknown error".
				int errorCode = adError != null ? adError.getErrorCode() : 0;
				
				// The chain tests the known AdError constants in turn, and the first match names
				// the error for the log line.
				String error = 
					errorCode == AdError.INTERNAL_ERROR.getErrorCode() ? "Internal error" :
					errorCode == AdError.NETWORK_ERROR.getErrorCode() ? "Network error" :
					errorCode == AdError.SERVER_ERROR.getErrorCode() ? "Server error" :
					errorCode == AdError.LOAD_TOO_FREQUENTLY.getErrorCode() ? "Load too frequently" :
					errorCode == AdError.MISSING_PROPERTIES.getErrorCode() ? "Missing properties" :
					errorCode == AdError.NO_FILL.getErrorCode() ? "No fill" : "Unknown error";

				AerServLog.d(LOG_TAG, "Failed to receive ad: " + error);
				
				cleanup();
			}

			@Override
			public void onInterstitialDismissed(Ad ad)
			{
				onAerServEvent(AerServEvent.AD_DISMISSED, null);
				// Dismissal destroys the ad, so a later show reports provider failure until
				// loadPartnerAd builds a new one.
				cleanup();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad)
			{
				onAerServEvent(AerServEvent.AD_IMPRESSION, null);
			}});
		
		 ((Activity)getContext()).runOnUiThread(new Runnable()
         {         
            @Override
            public void run()
            {
            	interstitialAd.loadAd();
            }
         });
	}

	@Override
	protected void showPartnerAd()
	{		
		// The ad is null after an error, a dismissal or termination; the request fails then.
		if(interstitialAd != null)
		{		
			((Activity)getContext()).runOnUiThread(new Runnable()
            {
               
               @Override
               public void run()
               {
            	   interstitialAd.show();
               }
            });
		}
		else if(providerListener != null)
		{
			providerListener.onProviderFailure();
		}
	}
	
	@Override
	protected void terminatePartnerAd()
	{
		cleanup();
	}
}
