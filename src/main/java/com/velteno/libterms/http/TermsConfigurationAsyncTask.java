package com.velteno.libterms.http;

import android.os.AsyncTask;

import com.velteno.libterms.http.TermsConfigurationDownloadController.TermsConfigControllerListener;
import com.velteno.libterms.model.TermsConfig;

/**
 * We can't download JSON and update the UI on the same thread and so we need to do the downloading in this
 * class in a background thread and then notify listeners only when the work is complete.  AsyncTask exists
 * purely to handle the threading side so that we don't have to
 *
 */
@SuppressWarnings("unchecked")
public final class TermsConfigurationAsyncTask
    extends AsyncTask<TermsConfigurationRequestParameters, Void, TermsConfig>
    implements TermsConfigControllerListener {

    /**
     * Held until the download ends, so its result or failure reaches the caller even when
     * nothing else keeps the caller.
     */
    private final TermsConfigControllerListener listener;
    private String errorMessage;


    /**
     * @param listener Required: Our caller.  Will be notified of successful download or of errors
     */
    public TermsConfigurationAsyncTask( final TermsConfigControllerListener listener ) {
        this.listener = listener;
    }

    private void notifyDownloadFailed() {

        if( listener != null ) {
            listener.termsDownloadFailed(errorMessage);
        }
    }

    private void dispatchDownloaded( final TermsConfig config ) {
        notifyDownloaded(config);
    }

    private void failWithError( final String errorMessage ) {
        this.errorMessage = errorMessage;
        notifyDownloadFailed();
    }

    private void notifyDownloaded( final TermsConfig config ) {

        if( listener != null ) {
            listener.termsDownloaded(config);
        }
    }

    /**
     * Runs on a background thread and uses only the first parameter; an empty argument list
     * throws. The controller calls back synchronously into this task, and those callbacks only
     * record the error state.
     */
    @Override
    protected TermsConfig doInBackground( final TermsConfigurationRequestParameters... params ) {

        final TermsConfigurationRequestParameters parameters = params[0];
        final TermsConfigurationDownloadController controller = new TermsConfigurationDownloadControllerImpl();

        controller.downloadTermsConfiguration(parameters, this);
        return controller.getCurrentTermsConfig();
    }

    /**
     * Runs on the UI thread. A null config means failure; errorMessage may still be null if no
     * message was recorded.
     */
    @Override
    protected void onPostExecute( final TermsConfig termsConfig ) {

        if( termsConfig != null ) {
            dispatchDownloaded(termsConfig);
        }
        else {
            failWithError(errorMessage);
        }
    }

    @Override
    public void termsDownloadFailed( final String inErrorMessage ) {
        // Only records the error; the listener is notified from onPostExecute
        errorMessage = inErrorMessage;
    }

    @Override
    public void termsDownloaded( final TermsConfig termsConfig ) {
        // Only clears the error; the listener is notified from onPostExecute
        errorMessage = null;
    }
}
