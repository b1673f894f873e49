/*
 * Downloads the terms configuration synchronously on the calling thread. It stores the listener,
 * builds a REST service from the request parameters, tries the download up to three times and
 * reports the outcome to the listener. A successful config is kept for getCurrentTermsConfig, and
 * a failure carries the last error text seen. TermsConfigurationAsyncTask calls this from
 * doInBackground, off the UI thread.
 */
package com.velteno.libterms.http;

import com.velteno.libterms.http.REST.Restlet.TermsConfigurationRestletServiceController;
import com.velteno.libterms.http.REST.TermsConfigurationRESTService;
import com.velteno.libterms.http.TermsConfigurationDownloadController.TermsConfigControllerListener;
import com.velteno.libterms.model.TermsConfig;
import com.velteno.libterms.utils.TermsLog;

import java.lang.ref.WeakReference;

/**
 * Handles the downloading and decoding of the Terms JSON configuration
 *
 */
public final class TermsConfigurationDownloadControllerImpl implements TermsConfigurationDownloadController {

    /**
     * Starts as a weak reference to null so the notify methods can call get() before any listener
     * is set. Because the listener is held weakly, a report is dropped if nothing else keeps the
     * listener alive.
     */
    private WeakReference<TermsConfigControllerListener> listenerRef = new WeakReference<TermsConfigControllerListener>(null);
    private TermsConfig termsConfig;
    private String errorMessage;
    /**
     * Replaced on each download by a service built from that call's parameters.
     */
    private TermsConfigurationRESTService restService = null;

    /**
     * Stops after the first attempt that returns a result with a non-null config, with no delay
     * between attempts. For example, if attempt 1 throws and attempt 2 succeeds, attempts ends at
     * 2 and the result is returned. If all three fail, the last result, which may be null, is
     * returned.
     */
    private TermsConfigurationDownloadResult downloadWithRetries() {

        final int MAX_ATTEMPTS = 3;
        int attempts = 0;
        TermsConfigurationDownloadResult result = null;
        // Reset so that an earlier call's error is not reported. If the service returns null or an
        // empty result without throwing, this stays null and the listener receives a null message.
        errorMessage = null;

        do {

            try {
                result = restService.downloadConfiguration();
            }
            catch( final Throwable t ) {
                TermsLog.e("Terms", "Error downloading terms configuration (attempt " + (attempts + 1) + "): " + t);
                errorMessage = t.getLocalizedMessage();
            }

            attempts++;
        }
        while( (attempts < MAX_ATTEMPTS) && ((result == null) || (result.termsConfiguration == null)) );

        return result;
    }

    private void setListener( final TermsConfigControllerListener listener ) {

        if( listener == null ) {
            throw new IllegalArgumentException("Invalid Listener");
        }

        listenerRef = new WeakReference<TermsConfigControllerListener>(listener);
    }

    private void initService( final TermsConfigurationRequestParameters params ) {
        restService = new TermsConfigurationRestletServiceController(params);
    }

    private void startDownload( final TermsConfigurationRequestParameters params,
                                final TermsConfigControllerListener listener ) {

        setListener(listener);
        initService(params);
        final TermsConfigurationDownloadResult result = downloadWithRetries();

        // Repeats the loop's success test, because the loop also ends after three failed attempts.
        if( (result != null) && (result.termsConfiguration != null) ) {
            onDownloadSucceeded(params.endpoint, result);
        }
        else {
            failDownload(errorMessage);
        }
    }

    private void failDownload( final String errorMessage ) {
        this.errorMessage = errorMessage;
        notifyDownloadFailed();
    }

    private void onDownloadSucceeded( final String endpoint, final TermsConfigurationDownloadResult result ) {

        TermsLog.d("Terms", "Terms configuration download complete [URL " + endpoint + "]");

        termsConfig = result.termsConfiguration;
        notifyDownloaded();
    }

    private void notifyDownloaded() {

        final TermsConfigControllerListener listener = listenerRef.get();

        if( listener != null ) {
            listener.termsDownloaded(termsConfig);
        }
    }

    private void notifyDownloadFailed() {

        final TermsConfigControllerListener listener = listenerRef.get();

        if( listener != null ) {
            listener.termsDownloadFailed(errorMessage);
        }
    }

    /**
     * Downloads the JSON configuration from the given endpoint on the remote web server
     *
     * @param parameters Required
     * @param listener   Required
     */
    @Override
    public void downloadTermsConfiguration( final TermsConfigurationRequestParameters parameters,
                                            final TermsConfigControllerListener listener ) {
        // Catches anything thrown by startDownload, including the null-listener rejection, and
        // reports it as a failure. In that case the report goes to whichever listener was set
        // before, or to nobody.
        try {
            startDownload(parameters, listener);
        }
        catch( final Throwable failure ) {
            failDownload(failure.getLocalizedMessage());
        }
    }

    @Override
    public TermsConfig getCurrentTermsConfig() {
        // Holds the last successful config. A later failed download does not clear it.
        return termsConfig;
    }
}
