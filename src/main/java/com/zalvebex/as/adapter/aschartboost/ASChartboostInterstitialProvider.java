/*
 * Wraps Chartboost interstitials at one fixed location behind the AerServ provider hooks, using
 * one shared provider built lazily under a lock. initializePartnerAd requires Android Ice Cream
 * Sandwich or later and an Activity context. It forwards lifecycle events of that Activity's class
 * to Chartboost, starts the SDK with the app id and signature, and installs a delegate that turns
 * click, dismiss and display into AerServ events. loadPartnerAd caches an interstitial,
 * hasPartnerAdLoaded asks Chartboost whether one is cached, and a failed load sets adFailed until
 * the next getInstance call clears it.
 */
package com.zalvebex.as.adapter.aschartboost;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.AbstractCustomInterstitialProvider;

import java.util.Properties;

public class ASChartboostInterstitialProvider extends AbstractCustomInterstitialProvider {

    /**
     * Same location for caching, checking and showing, so all three refer to one cached
     * interstitial.
     */
    private static final String cbLocation = "Default";

    private static Object monitor = new Object();
    private static ASChartboostInterstitialProvider instance = null;
    /**
     * Set by the delegate when an interstitial fails to load and read by hasPartnerAdFailedToLoad.
     */
    boolean adFailed = false;

    private ASChartboostInterstitialProvider() {
        super("Chartboost", 6000L);
    }

    /**
     * Returns the one shared provider; later calls clear the failure of an earlier request and
     * re-initialize it with the new properties under the same lock.
     */
    public static ASChartboostInterstitialProvider getInstance(Properties eventProps) {

        checkDependency("com.chartboost.sdk.Chartboost");

        synchronized (monitor) {
            if(instance == null) {
                instance = new ASChartboostInterstitialProvider();
                instance.initNewInstance(eventProps);
            } else {
                // Cleared before re-initializing so a failure from the previous request does not
                // fail the new one.
                instance.adFailed = false;
                instance.initExistingInstance(eventProps);
            }
        }

        return instance;
    }

    final boolean isMyActivity(Activity activity) {
        // Compares class names, not instances, so a recreated Activity of the same class still
        // matches and keeps receiving lifecycle forwarding.
        return (activity.getClass().getName().equals(getContext().getClass().getName()));
    }

    @Override protected boolean hasPartnerAdFailedToInitialize() {
        // Initialization either completes or throws, so no delayed initialization failure is
        // reported.
        return false;
    }

    @Override protected boolean hasPartnerAdFailedToLoad() {
        return adFailed;
    }

    @Override protected boolean hasPartnerAdInitialized() {
        // Setup in initializePartnerAd happens in one call with no callback to wait for, so the
        // provider reports itself initialized at once.
        return true;
    }

    @Override protected boolean hasPartnerAdLoaded() {
        // Loaded means Chartboost holds a cached interstitial at the shared location.
        return Chartboost.hasInterstitial(cbLocation);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override protected void initializePartnerAd() {

        // Lifecycle callback registration needs this API level, so older devices stop here with an
        // exception.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            throw new IllegalArgumentException("Ad can only be shown on Android Ice Cream Sandwich or later.");
        }

        // Chartboost is started and driven with an Activity, so any other context stops
        // initialization with an exception.
        if (!(getContext() instanceof Activity)) {
            throw new IllegalArgumentException("Context is not of type Activity.  Failing over.");
        }
        Activity act = (Activity) getContext();

        // register activity lifecycle callbacks
        act.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Events from other Activity classes in the app are ignored; only the provider's
                // own Activity class is forwarded.
                if (isMyActivity(activity)) {
                    Chartboost.onDestroy(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (isMyActivity(activity)) {
                    Chartboost.onPause(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (isMyActivity(activity)) {
                    Chartboost.onResume(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (isMyActivity(activity)) {
                    Chartboost.onStart(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isMyActivity(activity)) {
                    Chartboost.onStop(activity);
                }
            }
        });

        // start chartboost sdk
        Chartboost.startWithAppId(act, getProperty("ChartboostAppId", true), getProperty("ChartboostAppSignature", true));

        //set delegate
        Chartboost.setDelegate(new ChartboostDelegate() {

            @Override
            public void didCacheInPlay(String location) {
                super.didCacheInPlay(location);
            }

            @Override
            public void didClickInterstitial(String location) {
                super.didClickInterstitial(location);
                // Each event is reported after the default handling in the delegate base class.
                onAerServEvent(AerServEvent.AD_CLICKED, null);
            }

            @Override
            public void didCloseInterstitial(String location) {
                super.didCloseInterstitial(location);
            }

            @Override
            public void didDismissInterstitial(String location) {
                super.didDismissInterstitial(location);
                onAerServEvent(AerServEvent.AD_DISMISSED, null);
            }

            @Override
            public void didDisplayInterstitial(String location) {
                super.didDisplayInterstitial(location);
                onAerServEvent(AerServEvent.AD_IMPRESSION, null);
            }

            @Override
            public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInPlay(location, error);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);
                // Only interstitial load failures set the flag; in-play load failures are passed
                // to the base class only.
                adFailed = true;
            }

            @Override
            public void willDisplayVideo(String location) {
                super.willDisplayVideo(location);
            }
        });

        // call create method on the activity
        Chartboost.onCreate(act);

        // call start method on the activity
        Chartboost.onStart(act);

        // call resume method on the activity
        Chartboost.onResume(act);
    }

    @Override protected void loadPartnerAd() {
        // The result shows up later through hasInterstitial or through the delegate's load-failure
        // callback.
        Chartboost.cacheInterstitial(cbLocation);
    }

    @Override protected void showPartnerAd() {
        // Without a cached interstitial the request is reported as a failure.
        if(Chartboost.hasInterstitial(cbLocation)) {
            Chartboost.showInterstitial(cbLocation);
        } else if (providerListener != null) {
            providerListener.onProviderFailure();
        }
    }

    /**
     * Nothing is dismissed here, since the provider keeps no handle on a displayed interstitial.
     */
    @Override protected void terminatePartnerAd() {
    }
}
