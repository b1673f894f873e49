/*
 * Drives a partner interstitial through three phases (initialize, load, show). Each phase starts
 * with a partner call, and a polling AdWorker then watches it through the subclass's status
 * checks. requestAd either loads and shows in one step, or splits the work over two requests: a
 * preload request loads the ad and fires PRELOAD_READY, and the next non-preload request shows it.
 * Partner events that arrive through onAerServEvent are passed on to the controller's listeners.
 * Failures and time-outs are reported to providerListener. preloadReady and isLastRequestPreload
 * carry state from one request to the next.
 */
package com.zalvebex.as.adapter;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.AerServEventListener;
import com.zalvebex.as.controller.listener.AerServEventListenerLocator;
import com.zalvebex.as.utils.AerServLog;

import java.util.List;
import java.util.Properties;

public abstract class AbstractCustomInterstitialProvider extends AbstractCustomProvider implements AerServEventListener {
    static final String LOG_TAG = AbstractCustomInterstitialProvider.class.getName();

    /**
     * AdWorker reads this as its polling deadline, and the constructor replaces it only with a
     * positive value, so passing 0 or -1 keeps 6000 ms.
     */
    long timeoutMillis = 6000;

    private boolean isPreload = false;
    /**
     * Set when the previous requestAd was a preload, so the next non-preload request shows the
     * stored ad instead of loading a new one.
     */
    private boolean isLastRequestPreload = false;

    /**
     * showAd checks this flag. It starts true so a direct load-and-show is never blocked, and it
     * is false only while a preload is pending or after it failed.
     */
    boolean preloadReady = true;

    protected AbstractCustomInterstitialProvider(String partnerName, long requestTimeoutMillis) {
        // The name is prefixed, so a partner named "Foo" is registered as "ASFoo".
        super("AS" + partnerName);

        if (requestTimeoutMillis > 0) this.timeoutMillis = requestTimeoutMillis;
    }

    /**
     * A listener exception is logged rather than thrown, because this runs on the worker's timer
     * thread, where an uncaught exception would end the polling.
     */
    final void adFailed() {
        try {
            if (providerListener != null) providerListener.onProviderFailure();
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    private void loadAndShowAd() {
        // Set before loading because onTaskSuccess calls showAd, which would otherwise ignore the
        // request if an earlier preload had cleared the flag.
        preloadReady = true;
        // The worker starts before loadPartnerAd, so the timeout clock also covers a load that
        // completes synchronously inside that call.
        new AdWorker(this) {
            @Override
            protected boolean hasTaskFailed() {
                return hasPartnerAdFailedToLoad();
            }
            @Override
            protected boolean hasTaskSucceeded() {
                return hasPartnerAdLoaded();
            }
            @Override
            protected void onTaskFailed() {
                AerServLog.v(LOG_TAG, "Partner's ad failed to load");
                adFailed();
            }
            @Override
            protected void onTaskSuccess() {
                AerServLog.v(LOG_TAG, "Partner's ad successfully loaded");
                showAd();
            }
            @Override
            protected void onTaskTimedOut() {
                AerServLog.d(LOG_TAG, "Partner's ad loading timed out after " + provider.timeoutMillis + " millis");
                adFailed();
                // The partner ad is terminated after the failure is reported, so a load that
                // finishes late cannot still be shown.
                terminatePartnerAd();
            }
        }.start();
        try {
            loadPartnerAd();
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    private void preloadAd() {
        // The flag stays false until the worker sees the load succeed, so a showAd arriving in the
        // meantime is ignored.
        preloadReady = false;
        new AdWorker(this) {
            @Override
            protected boolean hasTaskFailed() {
                return hasPartnerAdFailedToLoad();
            }
            @Override
            protected boolean hasTaskSucceeded() {
                return hasPartnerAdLoaded();
            }
            @Override
            protected void onTaskFailed() {
                preloadReady = false;
                AerServLog.v(LOG_TAG, "Partner's ad failed to preload");
                adFailed();
            }
            @Override
            protected void onTaskSuccess() {
                preloadReady = true;
                AerServLog.v(LOG_TAG, "Partner's ad successfully preloaded");
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.PRELOAD_READY);
            }
            @Override
            protected void onTaskTimedOut() {
                // Unlike onTaskFailed, this leaves preloadReady at the false set when the preload
                // started, so the next show attempt is still refused.
                AerServLog.d(LOG_TAG, "Partner's ad preloading timed out after " + provider.timeoutMillis + " millis");
                adFailed();
                terminatePartnerAd();
            }
        }.start();
        try {
            loadPartnerAd();
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    /**
     * There are two callers: the load-and-show success callback, which runs on the worker's timer
     * thread, and the request that follows a preload.
     */
    final void showAd() {
        if (!preloadReady) {
            AerServLog.v(LOG_TAG, "Trying to show ad before preload is ready.  Ignoring request.");
            return;
        }
        try {
            showPartnerAd();
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    @Override
    protected void configureRequest(Properties parameters) {
        super.configureRequest(parameters);
        // Only a Boolean TRUE value counts, so the string "true" or a missing key leaves isPreload
        // false.
        isPreload = Boolean.TRUE.equals(parameters.get("isPreload"));
    }

    protected abstract boolean hasPartnerAdFailedToInitialize();

    protected abstract boolean hasPartnerAdFailedToLoad();

    protected abstract boolean hasPartnerAdInitialized();

    protected abstract boolean hasPartnerAdLoaded();

    @Override
    protected void initExistingInstance(Properties parameters) {
        // A reused instance skips partner initialization and only rereads the request parameters.
        configureRequest(parameters);
    }

    @Override
    protected void initNewInstance(Properties parameters) {
        configureRequest(parameters);
        // Initialization is watched like a load. Success only stops the worker, since
        // onTaskSuccess is not overridden here, while failure or timeout reports to
        // providerListener.
        new AdWorker(this) {
            @Override
            protected boolean hasTaskFailed() {
                return hasPartnerAdFailedToInitialize();
            }
            @Override
            protected boolean hasTaskSucceeded() {
                return hasPartnerAdInitialized();
            }
            @Override
            protected void onTaskFailed() {
                adFailed();
            }
            @Override
            protected void onTaskTimedOut() {
                adFailed();
                terminatePartnerAd();
            }
        }.start();
        try {
            initializePartnerAd();
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    protected abstract void initializePartnerAd();

    protected abstract void loadPartnerAd();

    @Override
    public void onAerServEvent(AerServEvent event, List feedback) {
        try {
            switch (event) {
            case AD_LOADED:
            case AD_FAILED:
                // Silently ignored
                break;
            case AD_IMPRESSION:
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_IMPRESSION);
                break;
            case AD_CLICKED:
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_CLICKED);
                break;
            case AD_COMPLETED:
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_COMPLETED);
                // Both completion and dismissal call onProviderFinished, so a partner that sends
                // both events reports finished twice.
                if (providerListener != null) providerListener.onProviderFinished();
                break;
            case AD_DISMISSED:
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_DISMISSED);
                if (providerListener != null) providerListener.onProviderFinished();
                break;
            case VIDEO_START:
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.VIDEO_START);
                break;
            case VIDEO_COMPLETED:
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.VIDEO_COMPLETED);
                break;
            default:
                AerServLog.d(LOG_TAG, "Our adapter currently does not handle event " + event.name() + ".  It will be ignored.");
                break;
            }
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    /**
     * Subclasses call this to log partner events that have no matching AerServ event. The logging
     * is guarded so it cannot throw back into partner code.
     */
    protected void onUnsupportedPartnerEvent(String eventDescription) {
        try {
            AerServLog.i(LOG_TAG, "The following ad event by our partner cannot be mapped to AerServ ad"
                    + " events and will be ignored: " + eventDescription);
        } catch (Exception e) {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    @Override
    public void requestAd() {
        // For example, a preload request calls preloadAd and sets the flag. The next plain request
        // calls showAd and clears it. A plain request after that calls loadAndShowAd, and two
        // preloads in a row each load again.
        if (isPreload || isLastRequestPreload) {
            if (isPreload) {
                preloadAd();
                isLastRequestPreload = true;
            } else if (isLastRequestPreload) {
                showAd();
                isLastRequestPreload = false;
            }
        } else {
            loadAndShowAd();
            isLastRequestPreload = false;
        }
    }

    protected abstract void showPartnerAd();

    protected abstract void terminatePartnerAd();
}
