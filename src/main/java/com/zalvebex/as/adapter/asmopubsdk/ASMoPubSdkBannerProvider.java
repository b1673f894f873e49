/*
 * Shows a MoPub SDK banner in the host's viewGroup, and each getInstance call builds a fresh
 * provider. initializePartnerAd requires an Activity context and reads the required MoPubAdUnit
 * property. loadPartnerAd then works on the UI thread: it creates the MoPubView, wires a listener,
 * adds the view at full width and 50 dp high, and starts loading. The callbacks set adLoaded or
 * adFailed for the status overrides, forward clicks, and report expand and collapse as unsupported
 * events. cleanupAd posts destruction of the view to the UI thread and runs on failure and on
 * termination.
 */
package com.zalvebex.as.adapter.asmopubsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomBannerProvider;
import com.zalvebex.as.utils.AerServLog;
import com.zalvebex.as.utils.DisplayUtils;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Properties;

public class ASMoPubSdkBannerProvider extends AbstractCustomBannerProvider
{
	static final String LOG_TAG = ASMoPubSdkBannerProvider.class.getName();

	MoPubView moPubView = null;
	String adUnitId = null;
	boolean adLoaded = false;
	boolean adFailed = false;
	
	private ASMoPubSdkBannerProvider()
	{
		super("MoPubSdk", 6000L);
	}
	
	public static ASMoPubSdkBannerProvider getInstance(Properties props)
	{
		checkDependency("com.mopub.mobileads.MoPubView");
		
		ASMoPubSdkBannerProvider provider = new ASMoPubSdkBannerProvider();
		provider.initNewInstance(props);
		
		return provider;
	}
	
	/**
	 * The destroy is posted rather than run inline, so the view is torn down on the UI thread
	 * whatever thread calls this. The field is nulled only when the runnable runs.
	 */
	protected void cleanupAd()
	{	
		if(moPubView != null)
		{
			((Activity)getContext()).runOnUiThread(new Runnable(){

				@Override
				public void run()
				{
					moPubView.destroy();
					moPubView = null;	
				}});
		}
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
		// The later casts to Activity for runOnUiThread depend on this check.
		if(!(getContext() instanceof Activity))
		{
			throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
		}
		
		adUnitId = getProperty("MoPubAdUnit", true);
}

	@Override
	protected void loadPartnerAd()
	{
		((Activity)getContext()).runOnUiThread(new Runnable(){

			@Override
			public void run()
			{
				moPubView = new MoPubView(getContext());
				moPubView.setAdUnitId(adUnitId);
				moPubView.setBannerAdListener(new MoPubView.BannerAdListener(){

					@Override
					public void onBannerClicked(MoPubView banner)
					{
						AerServLog.v(LOG_TAG, "Partner's ad clicked");
						onAerServEvent(AerServEvent.AD_CLICKED, null);	
					}

					@Override
					public void onBannerCollapsed(MoPubView banner)
					{
						AerServLog.v(LOG_TAG, "Partner's ad collapsed");
						// Expand and collapse have no matching AerServ event, so they are reported
						// by callback name.
						onUnsupportedPartnerEvent("onBannerCollapsed");
					}

					@Override
					public void onBannerExpanded(MoPubView banner)
					{
						AerServLog.v(LOG_TAG, "Partner's ad expanded");
						onUnsupportedPartnerEvent("onBannerExpanded");
					}

					@Override
					public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode)
					{
						AerServLog.d(LOG_TAG, "onBannerFailed: " + errorCode.toString());
						adFailed = true;
						
						// On failure the view is released at once, so termination later finds
						// nothing to destroy.
						cleanupAd();
					}

					@Override
					public void onBannerLoaded(MoPubView banner)
					{
						AerServLog.d(LOG_TAG, "onBannerLoaded");
						adLoaded = true;
					}});
				
				
				// The height is a fixed 50 dp, converted to pixels for this screen, and the width
				// fills the parent.
				int viewHeightInPixels = DisplayUtils.convertDipToPx(getContext(), 50);
				
				ViewGroup.LayoutParams layoutParams = 
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeightInPixels);
				
				viewGroup.addView(moPubView, layoutParams);
				moPubView.loadAd();
			}});
	}

	@Override
	protected void terminatePartnerAd()
	{
		cleanupAd();		
	}
}
