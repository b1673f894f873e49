/*
 * Declares what a terms component must supply: an Intent that shows the terms dialog, label text
 * for the three legal-document buttons, and Intents that open each document.
 */
package com.velteno.libterms;

import android.content.Intent;

public interface Terms {

    /* Display controls */
    public Intent intentForTermsDialogActivity();

    /* Legal text customization controls */
    public String textForPrivacyPolicyButton();
    public String textForTermsOfServiceButton();
    public String textForEndUserLicenseAgreementButton();

    /* Legal text location controls */
    public Intent intentForPrivacyPolicy();
    public Intent intentForTermsOfService();
    public Intent intentForEndUserLicenseAgreement();

    /**
     * Mode value that TermsFactory passes unchanged into TermsImpl.
     */
    public enum TermsComplianceLevel {
        TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT,
        TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE,
        @Deprecated TERMS_COMPLIANCE_LEVEL_AGE_GATED,
    }
}
