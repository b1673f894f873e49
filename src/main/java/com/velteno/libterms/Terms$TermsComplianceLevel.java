package com.velteno.libterms;

public enum Terms$TermsComplianceLevel {
    TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT,
    TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE, @Deprecated
    TERMS_COMPLIANCE_LEVEL_AGE_GATED,
}
