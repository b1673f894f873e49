package com.velteno.libterms.http;

import com.velteno.libterms.model.TermsConfig;

/**
 * Our interface to the class which handles the control of downloading of Terms JSON configuration data
 *
 */
public interface TermsConfigurationDownloadController {

    /**
     * Our interface for handling events and status changes from the terms download controller
     *
     */
    public interface TermsConfigControllerListener {

        /**
         * Called by the controller when Terms download has failed
         *
         * @param errorMessage Optional: Error message describing why the download failed (if available)
         */
        public void termsDownloadFailed( final String errorMessage );

        /**
         * Called by the controller when a terms download is successful
         *
         * @param termsConfig The terms JSON sent back the server
         */
        public void termsDownloaded( final TermsConfig termsConfig );
    }

    /**
     * Downloads a TermsConfig JSON file from the supplied endpoint
     *
     * @param parameters Required: Values of things (such as age, country code, endpoint etc) to use to configure
     *                   the request
     * @param listener   Required: The controller's client, and handler of any events
     */
    public void downloadTermsConfiguration( final TermsConfigurationRequestParameters parameters,
                                            final TermsConfigControllerListener listener );

    /**
     * Gets the current Terms configuration (if any)
     *
     * @return Any successfully added config, or null if none has been added yet
     * @deprecated The usage of this method is discouraged.<br/>
     * The {@link TermsConfig} is also delivered through the callback {@code termsDownloaded()}.
     */
    @Deprecated
    public TermsConfig getCurrentTermsConfig();
}
