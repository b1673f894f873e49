/*
 * Wraps AppLovin's interstitial dialog behind the AerServ provider hooks, using one shared
 * provider built lazily under a lock. initializePartnerAd builds the SDK and dialog for the
 * current Activity and routes the dialog's display, video and click callbacks to AerServ events.
 * Both the loaded and initialized checks ask the dialog whether an ad is ready to display, since
 * loadPartnerAd does nothing. A load failure sets adFailed, which both failure checks return, and
 * configureRequest clears it so a new request does not inherit the previous failure.
 */
package com.zalvebex.as.adapter.asapplovin;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomInterstitialProvider;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

/**
 * AppLovin integration into the AerServLibrary
 */

public class ASAppLovinInterstitialProvider extends AbstractCustomInterstitialProvider {

    /**
     * Tag for the failure message logged from the load listener.
     */
    static final String LOG_TAG = ASAppLovinInterstitialProvider.class.getSimpleName();

    private String sdkKey = null;
    /**
     * Written by the SDK's load listener and read by both failure checks; only configureRequest
     * resets it.
     */
    boolean adFailed = false;
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog = null;

    /**
     * Single shared provider, created and replaced only inside the lock on monitor.
     */
    private static ASAppLovinInterstitialProvider instance = null;
    private static Object monitor = new Object();

    private ASAppLovinInterstitialProvider() {
        super("AppLovin", 6000L); //timeout to abort the wait for the callback just in case.
    }

    /**
     * Returns the one shared provider; the first call builds it from eventProps, later calls
     * re-initialize it with the new properties under the same lock, and a call with another
     * context also makes the SDK and dialog anew for that context.
     */
    public static ASAppLovinInterstitialProvider getInstance(Properties eventProps) {

        checkDependency("com.applovin.sdk.AppLovinSdk");

        synchronized (monitor) {
            if(instance == null) {
                instance = new ASAppLovinInterstitialProvider();
                instance.initNewInstance(eventProps);
            } else if (instance.getContext() != eventProps.get("context")) {
                instance.initNewInstance(eventProps);
            } else {
                instance.initExistingInstance(eventProps);
            }
        }

        return instance;
    }

    @Override protected void configureRequest(Properties requestConfigProps) {
        super.configureRequest(requestConfigProps);
        // The reset runs after the base configuration, so each request starts without the previous
        // failure.
        adFailed = false;
    }

    @Override protected boolean hasPartnerAdFailedToInitialize() {
        return adFailed;
    }

    @Override protected boolean hasPartnerAdFailedToLoad() {
        return adFailed;
    }

    @Override protected boolean hasPartnerAdInitialized() {
        // The dialog is null until initializePartnerAd has run, and that case counts as not
        // initialized.
        return appLovinInterstitialAdDialog != null ? appLovinInterstitialAdDialog.isAdReadyToDisplay() : false;
    }

    @Override protected boolean hasPartnerAdLoaded() {
        return appLovinInterstitialAdDialog != null ? appLovinInterstitialAdDialog.isAdReadyToDisplay() : false;
    }

    @Override protected void initializePartnerAd() {
        // Passing true marks the SDK key as a required property, unlike the optional preload and
        // logging settings read below.
        sdkKey = getProperty("AppLovinSdkKey", true);

        AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings();

        String autoPreloadSizesProperty = getProperty("AppLovinPreloadSizes", false);
        // A null or empty property falls back to "BANNER,INTER"; a value such as "INTER" is passed
        // through unchanged.
        String autoPreloadSizes = autoPreloadSizesProperty != null && !"".equals(autoPreloadSizesProperty) ?
                autoPreloadSizesProperty : "BANNER,INTER";
        appLovinSdkSettings.setAutoPreloadSizes(autoPreloadSizes);
        String autoPreloadTypesProperty = getProperty("AppLovinPreloadTypes", false);
        String autoPreloadTypes = autoPreloadTypesProperty != null && !"".equals(autoPreloadTypesProperty) ?
                autoPreloadTypesProperty : "REGULAR,VIDEOA";
        appLovinSdkSettings.setAutoPreloadTypes(autoPreloadTypes);

        // Only the exact lowercase text "true" turns verbose logging on; "TRUE" or "yes" leave the
        // SDK default.
        if ("true".equals(getProperty("AppLovinVerboseLogging", false))) appLovinSdkSettings.setVerboseLogging(true);

        appLovinSdkSettings.setBannerAdRefreshSeconds(-100L);

        // The SDK and dialog are built from an Activity, so any other context stops initialization
        // with an exception before the SDK is touched.
        if (!(getContext() instanceof Activity)) {
            throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
        }
        Activity act= (Activity) getContext();
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, appLovinSdkSettings, act);
        appLovinSdk.initializeSdk();

        appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(appLovinSdk, act);

        appLovinInterstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Any error code sets the failure flag; the switch only picks the log text, so 204
                // logs "No fill" and a code not listed logs "Unknown".
                adFailed = true;

                String errorMsg = "Unknown";
                switch(errorCode) {
                    case -1:
                        errorMsg="Unspecified error";
                        break;
                    case -6:
                        errorMsg="Unable to render ad";
                        break;
                    case -103:
                        errorMsg="No network";
                        break;
                    case -102:
                        errorMsg="Fetch ad timeout";
                        break;
                    case 204:
                        errorMsg="No fill";
                        break;
                }
                AerServLog.d(LOG_TAG, "Failed to receive ad: " + errorMsg);
            }
        });

        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                // The impression is reported when the dialog is displayed, and the matching
                // dismissal when it is hidden.
                onAerServEvent(AerServEvent.AD_IMPRESSION, null);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                onAerServEvent(AerServEvent.AD_DISMISSED, null);
            }
        });


        appLovinInterstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                onAerServEvent(AerServEvent.VIDEO_START, null);
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                // Completion is reported whatever percentViewed and fullyWatched say, so a video
                // watched at 40 percent still sends VIDEO_COMPLETED.
                onAerServEvent(AerServEvent.VIDEO_COMPLETED, null);
            }
        });

        appLovinInterstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                onAerServEvent(AerServEvent.AD_CLICKED, null);
            }
        });
    }

    /**
     * Nothing to request here; readiness is read from the dialog in hasPartnerAdLoaded.
     */
    @Override protected void loadPartnerAd() {
    }

    @Override protected void showPartnerAd() {
        // Showing when no ad is ready is reported as a failure instead of doing nothing.
        if (appLovinInterstitialAdDialog != null && appLovinInterstitialAdDialog.isAdReadyToDisplay()) {
            appLovinInterstitialAdDialog.show();
        } else if (providerListener != null) providerListener.onProviderFailure();
    }

    @Override protected void terminatePartnerAd() {
        // Dismisses only a dialog that is currently showing; otherwise nothing happens.
        if (appLovinInterstitialAdDialog != null && appLovinInterstitialAdDialog.isShowing()) {
            appLovinInterstitialAdDialog.dismiss();
        }
    }
}
