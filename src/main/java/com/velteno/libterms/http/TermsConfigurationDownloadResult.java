package com.velteno.libterms.http;

import com.velteno.libterms.model.TermsConfig;

/**
 * The set of data the remote REST service returns to us
 *
 */
public class TermsConfigurationDownloadResult {

    /**
     * Null means the server gave no usable config; the controller retries and then reports
     * failure.
     */
    public final TermsConfig termsConfiguration;

    public TermsConfigurationDownloadResult( final TermsConfig termsConfiguration ) {
        this.termsConfiguration = termsConfiguration;
    }
}
