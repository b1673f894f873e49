/*
 * Puts a Flurry banner behind the abstract banner provider. The static factory checks that the SDK
 * banner class is present, then builds and initializes a new provider from properties on every
 * call. Initialization reads the API key and ad space and starts the agent, but only for an
 * Activity context. Each load resets two status flags, opens a session, places a banner in the
 * inherited viewGroup and registers a listener. That listener sets the flags that the two polling
 * methods return, and turns clicks, closes, renders and video completion into provider events.
 * Termination ends the session and destroys the banner.
 */
package com.zalvebex.as.adapter.asyahoo;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomBannerProvider;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

public class ASYahooBannerProvider extends AbstractCustomBannerProvider
{
    /**
     * Tag passed to every log call made by this provider and its banner listener.
     */
    static final String LOG_TAG = ASYahooBannerProvider.class.getName();

    /* members */
    private FlurryAdBanner flurryAdBanner;
    private String apiKey;
    private String adSpace;
    /**
     * Written by the listener callbacks and read by the polling methods. Each load clears both
     * flags, so they describe only the latest request.
     */
    boolean adLoaded;
    boolean adFailed;

    // prevent accidental instantiations of this class            
    private ASYahooBannerProvider()
    {
        super("Yahoo", 6000L);
        flurryAdBanner = null;
        apiKey = "";
        adSpace = "";
        adLoaded = false;
        adFailed = false;
    }

    
    /**
     * Unlike a singleton, each call returns a fresh provider, and checkDependency runs before any
     * construction.
     */
    public static ASYahooBannerProvider getInstance(Properties properties)
    {
        // check to see that the Flurry class is in our dependency list
        checkDependency("com.flurry.android.ads.FlurryAdBanner");
        ASYahooBannerProvider provider = new ASYahooBannerProvider();
        provider.initNewInstance(properties);
        return provider;
    }
    
    
    /** Internal method called to check if loading of the partner ad
     *  has errored out. */
    @Override
    protected boolean hasPartnerAdFailedToLoad()
    {
        // Becomes true once onError runs for the current load, and stays so until the next
        // loadPartnerAd.
        return adFailed;
    }

    /** Internal method called to check if the partner ad has loaded.*/
    @Override
    protected boolean hasPartnerAdLoaded()
    {
        // Set by onFetched, so a loaded ad here means fetched, not yet rendered.
        return adLoaded;
    }

    /** Make any calls here to initialize the ad network.*/
    @Override
    protected void initializePartnerAd()
    {
        // A non-Activity context throws before any property is read or the agent is initialized.
        if ( (getContext() instanceof Activity) )
        {
            // Both values are read before FlurryAgent.init, and adSpace is kept for the banner
            // built in loadPartnerAd, so initialization must precede loading.
            apiKey =  getProperty("YahooApiKey", true);
            adSpace =  getProperty("YahooAdSpace", true);
            FlurryAgent.init(getContext(), apiKey);
        }
        else
        {
            throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
        }
    }

    /** Make any calls here to initiate ad loading.*/
    @Override
    protected void loadPartnerAd()
    {
        // Clearing both flags first keeps a result from an earlier banner from being polled as the
        // outcome of this one.
        adLoaded = false;
        adFailed = false;                    

        FlurryAgent.onStartSession(getContext());
        flurryAdBanner = new FlurryAdBanner(getContext(), viewGroup, adSpace);            

        // The listener is attached before the fetch starts, so no callback from this request can
        // arrive unheard.
        flurryAdBanner.setListener(new FlurryAdBannerListener() 
        {
            @Override
            public void onAppExit(FlurryAdBanner bannerAd)
            {
                AerServLog.v(LOG_TAG, "Partner's ad app exit");
            }

            @Override
            public void onClicked(FlurryAdBanner bannerAd)
            {
                AerServLog.v(LOG_TAG, "Partner's ad clicked");
                onAerServEvent(AerServEvent.AD_CLICKED, null);
            }

            @Override
            public void onCloseFullscreen(FlurryAdBanner bannerAd)
            {
                AerServLog.v(LOG_TAG, "Partner's ad closed full screen");
                onAerServEvent(AerServEvent.AD_DISMISSED, null);
            }

            @Override
            public void onError(FlurryAdBanner bannerAd, final FlurryAdErrorType flurryAdErrorType, final int errorCode)
            {
                // The failure flag is raised before the message lookup, and no event is sent, so
                // the failure is seen only through polling.
                adFailed = true;                            

                String lErrorMessage = "Unknown error";
                // The code only picks a log message. For example, errorCode 20 logs "Ad was
                // unfilled", and a code with no case keeps "Unknown error".
                switch(errorCode)
                {
                    case 17:
                        lErrorMessage = "Ad not ready";
                        break;
                    case 21:
                        lErrorMessage = "Incorrect class for ad space";
                        break;
                    case 4:
                        lErrorMessage = "Invalid ad unit";
                        break;
                    case 2:
                        lErrorMessage = "Missing ad controller";
                        break;
                    case 3:
                        lErrorMessage = "No context";
                        break;
                    case 1:
                        lErrorMessage = "No network connectivity";
                        break;
                    case 19:
                        lErrorMessage = "No view group";
                        break;
                    case 20:
                        lErrorMessage = "Ad was unfilled";
                        break;
                    case 18:
                        lErrorMessage = "Wrong orientation";
                        break;
                    case 22:
                        lErrorMessage = "Device locked";
                        break;
                }

                AerServLog.d(LOG_TAG, "Partner ad failed with type " + flurryAdErrorType.name() + " and error code " + lErrorMessage);
            }

            @Override
            public void onFetched(FlurryAdBanner bannerAd){                   
                AerServLog.v(LOG_TAG, "Partner's ad fetched");
                // No event fires here. The impression event waits for onRendered.
                adLoaded = true;
            }

            @Override
            public void onRendered(FlurryAdBanner bannerAd)
            {
                AerServLog.v(LOG_TAG, "Partner's ad rendered");
                // The SDK call below both fetches and shows the banner, so rendering can follow
                // fetching with no separate show step.
                onAerServEvent(AerServEvent.AD_IMPRESSION, null);
            }

            @Override
            public void onShowFullscreen(FlurryAdBanner bannerAd)
            {
                AerServLog.v(LOG_TAG, "Partner's ad shown full screen");
            }

            @Override
            public void onVideoCompleted(FlurryAdBanner bannerAd)
            {
                AerServLog.v(LOG_TAG, "Partner's ad completed video");
                onAerServEvent(AerServEvent.VIDEO_COMPLETED, null);
            }
        });

        // load the ad                
        flurryAdBanner.fetchAndDisplayAd();
    }

    /** Make any calls here to destroy the ad. */
    @Override
    protected void terminatePartnerAd()
    {    
        // destroy partner ad            
        if (flurryAdBanner != null)
        {
            // The field is null only if no load has run, so terminate before any load does
            // nothing. A load started the session, so it ends here.
            FlurryAgent.onEndSession(getContext());
            // The field still holds the destroyed banner afterwards, because it is not reset to
            // null.
            flurryAdBanner.destroy();
        }
    }
}
