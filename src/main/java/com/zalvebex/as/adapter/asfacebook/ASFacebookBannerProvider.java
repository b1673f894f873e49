/*
 * Shows a banner from the Facebook ads SDK inside the host's viewGroup, and each getInstance call
 * builds a fresh provider. initializePartnerAd reads the placement id, banner size and optional
 * test device from the properties. loadPartnerAd then creates the AdView on the Activity's UI
 * thread, attaches it and requests an ad. The listener callbacks set adLoaded or adFailed, which
 * the two status overrides return, and forward clicks as AerServ events. Both an error and
 * terminatePartnerAd release the view through cleanupAd.
 */
package com.zalvebex.as.adapter.asfacebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomBannerProvider;
import com.zalvebex.as.adapter.Provider;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

public class ASFacebookBannerProvider extends AbstractCustomBannerProvider
{
	static final String LOG_TAG = ASFacebookBannerProvider.class.getSimpleName();

	String placementId = null;
	AdView adView = null;
	AdSize bannerAdSize = null;
	/**
	 * Both flags are set only by the SDK listener callbacks and are read back by the matching
	 * hasPartnerAd overrides.
	 */
	boolean adLoaded = false;
	boolean adFailed = false;

	
	private ASFacebookBannerProvider()
	{
		super("Facebook", 6000L);
	}
	
	/**
	 * The null check makes repeat calls harmless: the first destroys the view and clears the
	 * reference, and later ones do nothing.
	 */
	final void cleanupAd()
	{		
		if (adView != null)
		{
			adView.destroy();
			adView = null;
		}
	}
	
	public static Provider getInstance(Properties properties)
	{
		checkDependency("com.facebook.ads.AdView");
		
		ASFacebookBannerProvider provider = new ASFacebookBannerProvider();
		provider.initNewInstance(properties);
		
		return provider;
	}
	
	@Override
	protected boolean hasPartnerAdFailedToLoad()
	{
		return adFailed;
	}


	@Override
	protected boolean hasPartnerAdLoaded()
	{
		return adLoaded;
	}


	@Override
	protected void initializePartnerAd()
	{
		// loadPartnerAd casts the context to Activity to reach runOnUiThread, so any other context
		// type is rejected here, before a load is attempted.
		if(!(getContext() instanceof Activity))
		{
			throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
		}

		placementId = getProperty("FacebookPlacementId", true);		
		// BANNER_HEIGHT_50 stays in effect when FacebookBannerAdSize is not set.
		bannerAdSize = AdSize.BANNER_HEIGHT_50;
		
		String adSizeName = getProperty("FacebookBannerAdSize", false);
		if(adSizeName != null && AdSize.valueOf(adSizeName) != null)
		{
			bannerAdSize = AdSize.valueOf(adSizeName);
		}	
		
		String testDeviceId = getProperty("FacebookTestDeviceId", false);
		if(testDeviceId != null)
		{
			AerServLog.v(LOG_TAG, "Adding test device ID");
			AdSettings.addTestDevice(testDeviceId);
		}
	}

	@Override
	protected void loadPartnerAd()
	{		
		((Activity)getContext()).runOnUiThread(new Runnable()
		{			
			@Override
			public void run()
			{
				// Creating and attaching the view happens inside the UI-thread runnable, because
				// Android views must be built and changed on that thread.
				adView = new AdView(getContext(), placementId, bannerAdSize);
				adView.setAdListener(new AdListener(){

					@Override
					public void onAdClicked(Ad ad)
					{
						AerServLog.v(LOG_TAG, "Partner's ad clicked");
						onAerServEvent(AerServEvent.AD_CLICKED, null);
					}

					@Override
					public void onAdLoaded(Ad ad)
					{
						AerServLog.v(LOG_TAG, "Partner's ad loaded");
						adLoaded = true;						
					}

					@Override
					public void onError(Ad ad, AdError error)
					{
						AerServLog.v(LOG_TAG, "Partner's ad request resulted in error: " + error.getErrorMessage());
						adFailed = true;
						
						// The view is destroyed at once on error, so a later terminatePartnerAd
						// finds adView null and skips it.
						cleanupAd();
					}});
				
				viewGroup.addView(adView);
				adView.loadAd();				
			}
		});		
	}

	@Override
	protected void terminatePartnerAd()
	{
		cleanupAd();
	}
}
