package com.zalvebex.as.adapter.asyahoo;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomInterstitialProvider;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

/** 
 * Custom Yahoo Ad Interstitial class.  Simply include Yahoo's flurry SDK in your build path for this 
 * custom interstitial implementation to work.   
 * 
 */
public class ASYahooInterstitialProvider extends AbstractCustomInterstitialProvider
{   
    /** Logging string. */
    static final String LOG_TAG = ASYahooInterstitialProvider.class.getName();
    
    /**
     * Use this monitor and the instance instance variable to achieve
     * thread safe singleton behavior.
     */
    private static Object monitor = new Object();
    
    /**
     * An instance of the interstitial provider.
     */
    private static ASYahooInterstitialProvider instance = null;    
    
    /** Internal boolean flag indicator if an ad has loaded. */
    boolean adLoaded;
    
    /** Internal boolean indicating if an ad has failed. */
    boolean adFailed;
    
    /** Flurry ad object. */
    private FlurryAdInterstitial flurryAdInterstitial;
    
    /** API key. */
    private String apiKey;
    
    /** Ad space. */
    private String adSpace;   
    
    // prevent accidental instantiation of this class            
    private ASYahooInterstitialProvider()
    {    
        super("Yahoo", 6000L);
        adLoaded = false;
        adFailed = false;
        flurryAdInterstitial = null;
        apiKey = "";
        adSpace = "";        
    }

    
    /**
     * Shared teardown for close, error and terminate. It ends the Flurry session and destroys the
     * ad. Nulling the field turns a later showPartnerAd into a no-op, and a repeated call only
     * ends the session again.
     */
    final void cleanupPartnerAd()
    {                           
        FlurryAgent.onEndSession(getContext());
        
        if (flurryAdInterstitial != null)
        {                      
            flurryAdInterstitial.destroy();
            flurryAdInterstitial = null;
        }
    }

    
    /**
     * This class is a singleton so use this method to request an instance of the object.
     * 
     * @param properties The properties used to create the current instance,
     * or if an instance already exists, the properties to be updated.  
     * @return A reference to The singleton instance of this class.
     */
    public static ASYahooInterstitialProvider getInstance(Properties properties)
    {        
        // check to see that the SDK class is in our dependency list.
        checkDependency("com.flurry.android.ads.FlurryAdInterstitial");
        
        // Check-and-create runs under the monitor so concurrent callers share one instance. Later
        // calls only refresh its properties through initExistingInstance.
        synchronized(monitor)
        {
            if (instance == null)   // create and initialize the singleton
            {
                // create the object
                instance = new ASYahooInterstitialProvider();
                // initialize the singleton
                instance.initNewInstance(properties);
            }
            else    // singleton previously created
            {                
                // update properties
                instance.initExistingInstance(properties);
            }
            
            // return the singleton reference
            return instance;
        }
    }
        
    
    /** 
     * Internal method used to check if the partner ad failed to initialize.
     */
    @Override
    protected boolean hasPartnerAdFailedToInitialize()
    {
        // Initialization is never reported as failed.
        return false;
    }    
    

    /** Internal method called to check if loading of the partner ad has errored out. */
    @Override
    protected boolean hasPartnerAdFailedToLoad()
    {        
        return adFailed;
    }
    
    /** 
     * Internal method called to check if initialization of the partner ad has been 
     * called externally.
     */
    @Override
    protected boolean hasPartnerAdInitialized()
    {
        // Initialization is always treated as complete.
        return true;
    }

    
    /** Internal method called to check if the partner ad has loaded. */
    @Override
    protected boolean hasPartnerAdLoaded()
    {
        return adLoaded;
    }

    /** Make any settings to the ad network library here. */
    @Override
    protected void initializePartnerAd()
    {                                        
        // Get api key and ad space.
        apiKey = getProperty("YahooApiKey", true);        
        
        // The API key must be read before FlurryAgent.init uses it. The ad space is needed only
        // later, in loadPartnerAd.
        FlurryAgent.init(getContext(), apiKey);
        
        adSpace = getProperty("YahooAdSpace", true);        
    }

    /** Make ad requests using the native ad object.*/
    @Override
    protected void loadPartnerAd()
    {        
        // Reset both flags so the base class does not see the result of the previous request.
        adFailed = false;
        adLoaded = false;
              
        // Each load puts a fresh ad object for the current ad space into the field.
        flurryAdInterstitial = new FlurryAdInterstitial(getContext(), adSpace);
        flurryAdInterstitial.setListener(new FlurryAdInterstitialListener() {
                        
            // onAppExit and onDisplay raise no event; the impression comes from onRendered.
            @Override
            public void onAppExit(FlurryAdInterstitial interstitial)
            {                
            }
            
            @Override
            public void onClicked(FlurryAdInterstitial interstitial)
            {
                onAerServEvent(AerServEvent.AD_CLICKED, null);                     
            }
            
            @Override
            public void onClose(FlurryAdInterstitial interstitial)
            {                                
                // The dismissal event goes out before cleanup, while the ad object still exists.
                onAerServEvent(AerServEvent.AD_DISMISSED, null);                    
                cleanupPartnerAd();
            }
            
            @Override
            public void onDisplay(FlurryAdInterstitial interstitial)
            {                
            }

            @Override
            public void onError(FlurryAdInterstitial inFlurryAdInterstitial, final FlurryAdErrorType flurryAdErrorType, final int errorCode)
            {                    
                // Any error marks the load failed; codes not listed keep "Unknown error". The ad
                // is then torn down, so a failed request leaves nothing to show.
                adFailed = true;
                
                String lErrorMessage = "Unknown error";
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
                
                cleanupPartnerAd();
            }
            
            @Override
            public void onFetched(FlurryAdInterstitial interstitial)
            {                           
                // Loaded means fetched. The ad is displayed only when showPartnerAd calls
                // displayAd.
                adLoaded = true;    
            }
            
            @Override
            public void onRendered(FlurryAdInterstitial interstitial)
            {                
                onAerServEvent(AerServEvent.AD_IMPRESSION, null);               
            }
            
            @Override
            public void onVideoCompleted(FlurryAdInterstitial interstitial)
            {                
                onAerServEvent(AerServEvent.VIDEO_COMPLETED, null);                       
            }
            
        });
        
        
        // The session starts after the listener is attached and before the fetch. cleanupPartnerAd
        // ends it.
        FlurryAgent.onStartSession(getContext(), apiKey);
        
        // fetch the ad
        if (flurryAdInterstitial != null)
        {
            flurryAdInterstitial.fetchAd();                    
        }
    }
    
    /** Method that any ad network show calls. */
    @Override
    protected void showPartnerAd()
    {
        // The field is null after close, error or terminate, and in that case the request
        // fails.
        if (flurryAdInterstitial != null)
        {
            flurryAdInterstitial.displayAd();            
        }
        else if (providerListener != null)
        {
            providerListener.onProviderFailure();
        }
    }
    
    /** Make any calls here to destroy the ad. */
    @Override
    protected void terminatePartnerAd()
    {
        cleanupPartnerAd();                            
    }    
}
