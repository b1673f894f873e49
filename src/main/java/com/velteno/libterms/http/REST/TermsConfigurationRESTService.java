package com.velteno.libterms.http.REST;

import com.velteno.libterms.http.TermsConfigurationDownloadResult;

/**
 * One blocking download of the terms configuration.
 */
public interface TermsConfigurationRESTService {
    public TermsConfigurationDownloadResult downloadConfiguration();
}
