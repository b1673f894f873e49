/*
 * Holds the terms configuration returned by the server. Jackson fills it through the setters when
 * the controller parses the response, and code such as the real-name check reads it through the
 * getters. Every field is a boxed type, so a key missing from the JSON leaves null, which readers
 * must treat as not provided rather than as false or zero.
 */
package com.velteno.libterms.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing the parse, so extra keys in the response
 * do not break this mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TermsConfig implements Serializable {
    /**
     * A fixed serial ID keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -3808514345647651929L;

    private String termsOfService;
    private String eula;
    private String privacyPolicy;
    private Integer version;
    private Boolean requiresReaccept;
    private Integer ageRequired;
    private String countryCode;
    private Boolean requiresTermsAccept;
    private Integer ageFailureWaitTime;
    /**
     * Left null when the server omits it; RealNameSensitivityImpl then falls back to the device
     * locale.
     */
    private Boolean realNameSensitive;

    public Integer getAgeFailureWaitTime() {
        return this.ageFailureWaitTime;
    }

    public Integer getAgeRequired() {
        return this.ageRequired;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getEula() {
        return this.eula;
    }

    public String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public Boolean getRealNameSensitive() {
        return this.realNameSensitive;
    }

    public Boolean getRequiresReaccept() {
        return this.requiresReaccept;
    }

    public Boolean getRequiresTermsAccept() {
        return this.requiresTermsAccept;
    }

    public String getTermsOfService() {
        return this.termsOfService;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setAgeFailureWaitTime(Integer ageFailureWaitTime) {
        this.ageFailureWaitTime = ageFailureWaitTime;
    }

    public void setAgeRequired(Integer ageRequired) {
        this.ageRequired = ageRequired;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEula(String eula) {
        this.eula = eula;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setRealNameSensitive(Boolean realNameSensitive) {
        this.realNameSensitive = realNameSensitive;
    }

    public void setRequiresReaccept(Boolean requiresReaccept) {
        this.requiresReaccept = requiresReaccept;
    }

    public void setRequiresTermsAccept(Boolean requiresTermsAccept) {
        this.requiresTermsAccept = requiresTermsAccept;
    }

    public void setTermsOfService(String termsOfService) {
        this.termsOfService = termsOfService;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Used for the debug log after each successful download; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "TermsConfig{termsOfService=\'" + this.termsOfService + '\'' + ", eula=\'" + this.eula + '\'' + ", privacyPolicy=\'" + this.privacyPolicy + '\'' + ", version=" + this.version + ", requiresReaccept=" + this.requiresReaccept + ", ageRequired=" + this.ageRequired + ", countryCode=\'" + this.countryCode + '\'' + ", requiresTermsAccept=" + this.requiresTermsAccept + ", ageFailureWaitTime=" + this.ageFailureWaitTime + '}';
    }
}
