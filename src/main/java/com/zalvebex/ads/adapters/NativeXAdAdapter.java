/*
 * Runs NativeX monetization for the Level_Completed placement, using three static flags shared by
 * all instances. The first loadAd creates a session. createSessionCompleted then fetches an ad on
 * success, or clears the flags and reports a load failure. Later loads fetch directly once the
 * session has started. onEvent forwards ad events to the listener, and isLoading decides whether
 * an ERROR counts as a load failure or a display failure.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.log.FuseLog;
import com.zalvebex.nx.monetization.MonetizationManager;
import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.nx.monetization.enums.NativeXAdPlacement;
import com.zalvebex.nx.monetization.listeners.OnAdEventV2;
import com.zalvebex.nx.monetization.listeners.SessionListener;
import com.zalvebex.nx.monetization.mraid.AdInfo;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

public class NativeXAdAdapter extends AdAdapter implements OnAdEventV2, SessionListener {
	private final static String TAG = "NativeXAdAdapter";
	public final static String name = "NativeX";
	
    private Activity    activity;
    private String      appId;
    private String      apiKey;
    /**
     * Shared across instances: one session serves every NativeX adapter.
     */
    private static boolean initialized = false;
    private static boolean sessionStarted = false;
    /**
     * True from loadAd until displayAd, which clears it before showing the ad.
     */
    private static boolean isLoading = false;
	
	
    public NativeXAdAdapter(Context context, int index) {
        super(context, index);
    }
    
	@Override
	public APIVersion minimumAPIVersion() {
		return new APIVersion(2, 1, 0);
	}

	@Override
	public APIVersion adapterVersion() {
		return new APIVersion(2, 0, 0);
	}

	@Override
	public APIVersion providerVersion() {
		return new APIVersion(5, 5, 1);
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public boolean isCapableOfLoading() {
		return appId != null && apiKey != null && activity != null;
	}
	
	@Override
	public boolean loadAd()
	{
		boolean retVal = false;
		if (isCapableOfLoading())
		{
			error = null;
			

            // The class lock makes the check-and-create of the session happen once across
            // instances, and pairs with the same lock in createSessionCompleted.
            synchronized (getClass())
            {
                isLoading = true;
                if (!initialized)
                {
                    sessionStarted = false;
                    MonetizationManager.createSession(activity, appId, apiKey, this);
                    initialized = true;
                }
                else  // already initialized; fetch only once the session has started
                {
                	// While session creation is still pending, this returns true without fetching;
                	// createSessionCompleted will fetch when the session starts.
                	if (sessionStarted == true) {
                        MonetizationManager.fetchAd(activity, NativeXAdPlacement.Level_Completed, this);
                	}
                	  
                }
                retVal = true;
            }

		}
		return retVal;
	}
	
	@Override
	public boolean isAdAvailable() 
	{
		// Reports false until a session has started, whatever the SDK holds.
		if (initialized && sessionStarted)
			return MonetizationManager.isAdReady(NativeXAdPlacement.Level_Completed);
		return false;
	}
	
	@Override
	public boolean displayAd() 
	{
		boolean retVal = false;
		if (!isAdAvailable()) {
			error = FuseProviderError.PROVIDER_NO_FILL;
		} else {
			// Cleared before showing, so an ERROR from here on is reported as a display failure.
			isLoading = false;
			MonetizationManager.showReadyAd(activity, NativeXAdPlacement.Level_Completed, this);
			retVal = true;
		}
		return retVal;
	}


    @Override
    public void onSettingsUpdated(Activity activity, HashMap<String, String> settings ) {
    	if( activity != null )
    		this.activity = activity;
    	
    	if( settings != null ) {
    		String newAppId = settings.get("app_id");
    		String newApiKey = settings.get("api_key");
    		
    		// A missing key keeps the value from an earlier update.
    		if( newAppId != null )
    			appId = newAppId;
    		if( newApiKey != null )
    			apiKey = newApiKey;
    	}
    }

	@Override
	public void onEvent(AdEvent event, AdInfo info, String message) {
		FuseLog.v("Event", "Event: " + event);
		switch (event) { 
		    // An ad that was already fetched is reported as available, just like a new one.
		    case ALREADY_FETCHED:
		    case FETCHED: {
		    	listener.onAdAvailable(this);
				break;
		    }
		    case NO_AD: { 
		    	error = FuseProviderError.PROVIDER_NO_FILL;
		    	listener.onAdFailedToLoad(this);
				break;
		    }
		    case DISPLAYED:
		        listener.onAdDisplayed(this);
		        break;
		    case DISMISSED:
		        listener.onAdClosed(this);
		        break;
		    case VIDEO_COMPLETED:
		        listener.onAdCompleted(this);
		        if (isRewarded == true) {
		        	listener.onRewardedVideoCompleted(this);
		        }
		        break;
		    case ERROR: {
		    	error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
		    	
		    	// For example, an ERROR after loadAd but before displayAd becomes
		    	// onAdFailedToLoad; after displayAd it becomes onAdFailedToDisplay.
		    	if( isLoading )
		    		listener.onAdFailedToLoad(this);
		    	else
		        	listener.onAdFailedToDisplay(this);
				break;
		    }
		    // Leaving the app is reported as both a click and a departure.
		    case USER_NAVIGATES_OUT_OF_APP: {
		        listener.onAdClicked(this);
		        listener.onWillLeaveApp(this);
				break;
		    }
		    default:
		        break;
		}
	}

	@Override
	public void createSessionCompleted(boolean success, boolean alreadyInSession, String errorMessage) {
		synchronized( getClass() ) 
		{
			if( success ) {
				sessionStarted = true;
				// The fetch uses the activity of the instance that created the session.
				MonetizationManager.fetchAd(activity, NativeXAdPlacement.Level_Completed, this);

			} else { 
				// Clearing initialized lets the next loadAd try createSession again.
				initialized = false;
				sessionStarted = false;
				FuseLog.d(TAG, "Session failed: " + errorMessage);
				error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
				listener.onAdFailedToLoad(this);
			}

		}		
	}

}
