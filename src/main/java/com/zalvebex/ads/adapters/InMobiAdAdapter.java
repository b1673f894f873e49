/*
 * Wraps one InMobi interstitial in the AdAdapter contract. onSettingsUpdated stores the account
 * id, placement id and activity. loadAd then starts the SDK and builds the interstitial on first
 * use, and asks for a load whenever no ad is ready. displayAd shows the ad only when it is ready.
 * The interstitial calls back into this object, which forwards each event to the shared listener
 * and, on load failure, sets error before doing so. loadAd returns false until onSettingsUpdated
 * has supplied both an account id and an activity.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.im.ads.InMobiAdRequestStatus;
import com.zalvebex.im.ads.InMobiAdRequestStatus$StatusCode;
import com.zalvebex.im.ads.InMobiInterstitial;
import com.zalvebex.im.ads.InMobiInterstitial$InterstitialAdListener;
import com.zalvebex.im.commons.core.utilities.Logger;
import com.zalvebex.im.commons.core.utilities.Logger$InternalLogLevel;
import com.zalvebex.im.sdk.InMobiSdk;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;
import java.util.Map;

public class InMobiAdAdapter extends AdAdapter implements InMobiInterstitial$InterstitialAdListener {
	private static final String TAG = "InMobiAdAdapter";
	public static final String name = "InMobi";
	
	private String mAccountId;
	/**
	 * Stays 0 when no placement id has arrived or the value could not be parsed as a long.
	 */
	private long mPlacementId;
	private Activity mActivity;
	
	private InMobiInterstitial mInterstitial;
	
    public InMobiAdAdapter(Context context, int index) {
        super(context, index);
    }
	
	@Override
	public APIVersion minimumAPIVersion() {
		return new APIVersion(2, 0, 0);
	}

	@Override
	public APIVersion adapterVersion() {
		return new APIVersion(2, 0, 0);
	}

	@Override
	public APIVersion providerVersion() {
		return new APIVersion(5, 0, 1);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isCapableOfLoading() {
		return true;
	}

	@Override
	public boolean loadAd() {
		boolean result;
		
		// Incomplete settings fail without changing error or creating anything.
		if (mAccountId == null || mActivity == null) {
			result = false;
		} else {
			// Clears an earlier failure so that error describes only this load attempt.
			error = null;
			// The SDK and the interstitial are set up only on the first successful call. Later
			// changes to the account or placement id do not reach this interstitial.
			if (mInterstitial == null) {
				if (FuseLog.veryDebug) {
					Logger.a(Logger$InternalLogLevel.INTERNAL);
				}
				InMobiSdk.init(mActivity, mAccountId);
				mInterstitial = new InMobiInterstitial(mActivity, mPlacementId, this);
				
				// The extras are set once, when the interstitial is created, so they apply to
				// every later load on it.
				Map<String, String> extras = new HashMap<String, String>();
		    	extras.put("tp", "c_fuse");
		    	extras.put("tp-ver", "2.4.0");
		    	mInterstitial.setExtras(extras);
			}
			// When an ad is already ready, no new load is requested, but the method still returns
			// true.
			if (!mInterstitial.isReady()) {
				mInterstitial.load();
			}
			result = true;
		}
		return result;
	}

	@Override
	public boolean isAdAvailable() {
		// Stays false before the first successful loadAd, because no interstitial exists until
		// then.
		return mInterstitial == null ? false : mInterstitial.isReady();
	}

	@Override
	public boolean displayAd() {
		boolean result;
		if (!isAdAvailable()) {
			// Asking to display with nothing ready is reported as no fill rather than as an
			// adapter error.
			error = FuseProviderError.PROVIDER_NO_FILL;
			result = false;
		} else {
			mInterstitial.show();
			result = true;
		}
		return result;
	}
	
    @Override
    public void onSettingsUpdated(Activity activity, HashMap<String, String> settings) {
    	if (settings != null) {
    		String accountId = settings.get("inmobi_account_id");
    		if (accountId != null) {
    			mAccountId = accountId;
    		}
    		String placementId = settings.get("inmobi_placement_id");
    		if (placementId != null) {
	    		try {
	    			// A value that is not a number throws and is ignored, so the previous
	    			// placement id is kept.
	    			mPlacementId = Long.parseLong(placementId);
	    		} catch (Exception ignore) {
	    			
	    		}
    		}
    	}
    	// A null activity keeps the one already stored, so a later settings update without an
    	// activity does not disable loading.
    	if (activity != null) {
    		mActivity = activity;
    	}
    }

	@Override
	public void onAdDismissed(InMobiInterstitial ad) {
		if (getListener() != null) {
			getListener().onAdClosed(this);
		}
	}

	@Override
	public void onAdDisplayed(InMobiInterstitial ad) {
		if (getListener() != null) {
			getListener().onAdDisplayed(this);
		}
	}

	@Override
	public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
		// Any interaction with the ad is reported as a click.
		if (getListener() != null) {
			getListener().onAdClicked(this);
		}		
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
		
		// NO_FILL maps to no fill, INTERNAL_ERROR to an adapter error, and every other code to
		// undefined. error is set before the listener runs so that the listener can read it.
		if (status.getStatusCode() == InMobiAdRequestStatus$StatusCode.NO_FILL) {
			error = FuseProviderError.PROVIDER_NO_FILL;
		}
		else if (status.getStatusCode() == InMobiAdRequestStatus$StatusCode.INTERNAL_ERROR) {
			error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
		}
		else {
			error = FuseProviderError.PROVIDER_UNDEFINED;
		}
		
		if (getListener() != null) {
			getListener().onAdFailedToLoad(this);
		}
	}

	@Override
	public void onAdLoadSucceeded(InMobiInterstitial ad) {
		if (getListener() != null) {
			getListener().onAdAvailable(this);
		}	
	}

	@Override
	public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {
		if (getListener() != null) {
			getListener().onRewardedVideoCompleted(this);
		}	
	}

	@Override
	public void onUserLeftApplication(InMobiInterstitial ad) {
		if (getListener() != null) {
			getListener().onWillLeaveApp(this);
		}	
	}

}
