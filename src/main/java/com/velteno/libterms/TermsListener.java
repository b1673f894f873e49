package com.velteno.libterms;

/**
 * Receives the outcome of the terms session: called by {@link TermsImpl} once it knows whether the dialog
 * must be shown and, after it, whether the age criteria are met.
 */
public interface TermsListener {
    public void ageVerificationCriteriaMet();
    public void ageVerificationCriteriaNotMet();
    public void ageVerificationPendingDialogDisplay();
    public void countryIsRealNameSensitive();
}
