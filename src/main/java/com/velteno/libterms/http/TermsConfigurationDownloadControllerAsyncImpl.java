package com.velteno.libterms.http;

import android.app.Activity;

import com.velteno.libterms.http.TermsConfigurationDownloadController.TermsConfigControllerListener;
import com.velteno.libterms.model.TermsConfig;

import java.lang.ref.WeakReference;

/**
 * Due to Android's threading requirements we need to make the interface asynchronous, so that client code can update
 * their UI only from the UI thread, while the download itself runs in an AsyncTask in the background.
 * <p/>
 * This class addresses both of these needs.
 *
 */
@SuppressWarnings("unchecked")
public final class TermsConfigurationDownloadControllerAsyncImpl
    implements TermsConfigurationDownloadController, TermsConfigControllerListener {

    /**
     * The activity is held weakly so a pending download does not leak it.
     */
    private final WeakReference<Activity> activityRef;
    private TermsConfig termsConfig;
    private WeakReference<TermsConfigControllerListener> listenerRef;

    /**
     * @param activity Optional: When present, the request is started on this activity's UI thread; otherwise it is
     *                started from the calling thread
     */
    public TermsConfigurationDownloadControllerAsyncImpl( final Activity activity ) {
        activityRef = new WeakReference<Activity>(activity);
    }

    private void dispatchOnUiThread( final Activity activity,
                                     final TermsConfigControllerListener listener,
                                     final TermsConfigurationRequestParameters parameters ) {

        // runOnUiThread runs at once when already on the UI thread, otherwise it posts. Either way
        // the AsyncTask is started from the UI thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                downloadInBackground(listener, parameters);
            }
        });
    }

    /**
     * Creates a fresh task each time, since an AsyncTask instance can be executed only once.
     */
    final void downloadInBackground( final TermsConfigControllerListener listener,
                                     final TermsConfigurationRequestParameters parameters ) {

        final TermsConfigurationAsyncTask asyncTask = new TermsConfigurationAsyncTask(listener);
        asyncTask.execute(parameters);
    }

    @Override
    public void downloadTermsConfiguration( final TermsConfigurationRequestParameters parameters,
                                            final TermsConfigControllerListener listener ) {

        if( listener == null ) {
            throw new IllegalArgumentException("No listener");
        }

        // Keep a weak reference to the caller so that events can later be relayed to it
        listenerRef = new WeakReference<TermsConfigControllerListener>(listener);

        // With no activity, the task is started from the calling thread.
        final Activity activity = activityRef.get();

        if( activity == null ) {
            // Passes this as the listener so results pass through termsDownloaded below, which
            // stores the config.
            downloadInBackground(this, parameters);
        }
        else {
            dispatchOnUiThread(activity, this, parameters);
        }
    }

    /**
     * Null until a successful download has been delivered back through this object.
     */
    @Override
    public TermsConfig getCurrentTermsConfig() {
        return termsConfig;
    }

    @Override
    public void termsDownloadFailed( final String errorMessage ) {

        // Calling again before a download finishes replaces listenerRef, so results of both
        // downloads go to the latest listener.
        final TermsConfigControllerListener listener = listenerRef.get();

        if( listener != null ) {
            listener.termsDownloadFailed(errorMessage);
        }
    }

    @Override
    public void termsDownloaded( final TermsConfig termsConfig ) {

        this.termsConfig = termsConfig;
        final TermsConfigControllerListener listener = listenerRef.get();

        if( listener != null ) {
            listener.termsDownloaded(termsConfig);
        }
    }
}
