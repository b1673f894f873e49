/*
 * Holds the stored settings as plain fields so that SharedData can serialize the whole group as
 * one object and read it back. Every field is an object or boxed type, so null means the value was
 * never set. The accessors only read or assign, with no checks. Those without a modifier are
 * package-private, so only code in this package, such as SharedData, can call them.
 */
package com.velteno.libterms.config;

import com.velteno.libterms.Terms.TermsComplianceLevel;
import com.velteno.libterms.model.TermsConfig;

import java.io.Serializable;
import java.util.Date;

/**
 * Class for grouping config data and providing simple accessors to that data
 *
 */
final class StoredConfig implements Serializable {

    /**
     * Must stay the same. A saved file whose stream carries a different value fails to deserialize
     * with InvalidClassException, which SharedData treats as a missing file, so it falls back to
     * defaults.
     */
    private static final long serialVersionUID = -428688729257548307L;


    /**
     * Every field's type must be serializable for a save to work. If the TermsConfig held in
     * lastTermsConfig is not, writeObject throws NotSerializableException. Because the
     * serialVersionUID is fixed, a field added later reads as null from an older file.
     */
    private String countryCode;
    private Integer versionUserAccepted;
    private Boolean hasAcceptedOnFirstRun;
    private Boolean reacceptIsPending;
    private Integer ageOfUserOnAccept;
    /**
     * Null means no check has been recorded, which SharedData reports as -1 elapsed milliseconds.
     */
    private Date dateLastCheckedDate;
    private TermsConfig lastTermsConfig;
    private Boolean ageGateRequired;
    private Boolean termAcceptanceRequired;
    private Boolean canPassUnderAge;
    private TermsComplianceLevel previousTermsComplianceLevel;
    private String resourcePackageName;

    public String getCountryCode() {
        return countryCode;
    }

    void setPreviousTermsComplianceLevel( final TermsComplianceLevel previousTermsComplianceLevel ) {
        this.previousTermsComplianceLevel = previousTermsComplianceLevel;
    }

    public void setLastTermsConfig( final TermsConfig lastTermsConfig ) {
        this.lastTermsConfig = lastTermsConfig;
    }

    public void setHasAcceptedOnFirstRun( final Boolean hasAcceptedOnFirstRun ) {
        this.hasAcceptedOnFirstRun = hasAcceptedOnFirstRun;
    }

    public void setVersionUserAccepted( final Integer versionUserAccepted ) {
        this.versionUserAccepted = versionUserAccepted;
    }

    public void setCountryCode( final String countryCode ) {
        this.countryCode = countryCode;
    }

    void setDateLastCheckedDate( final Date dateLastCheckedDate ) {
        this.dateLastCheckedDate = dateLastCheckedDate;
    }

    public Integer getVersionUserAccepted() {
        return versionUserAccepted;
    }

    public void setReacceptIsPending( final Boolean reacceptIsPending ) {
        this.reacceptIsPending = reacceptIsPending;
    }

    public void setAgeOfUserOnAccept( final Integer ageOfUserOnAccept ) {
        this.ageOfUserOnAccept = ageOfUserOnAccept;
    }

    void setResourcePackageName( final String resourcePackageName ) {
        this.resourcePackageName = resourcePackageName;
    }

    public Boolean getHasAcceptedOnFirstRun() {
        return hasAcceptedOnFirstRun;
    }

    void setTermAcceptanceRequired( final Boolean termAcceptanceRequired ) {
        this.termAcceptanceRequired = termAcceptanceRequired;
    }

    public Boolean getReacceptIsPending() {
        return reacceptIsPending;
    }

    void setAgeGateRequired( final Boolean ageGateRequired ) {
        this.ageGateRequired = ageGateRequired;
    }

    public Integer getAgeOfUserOnAccept() {
        return ageOfUserOnAccept;
    }

    void setCanPassUnderAge( final Boolean canPassUnderAge ) {
        this.canPassUnderAge = canPassUnderAge;
    }

    /**
     * Gets the last stored TermsConfig
     *
     * @return see above
     */
    public TermsConfig getLastTermsConfig() {
        // Returns the held object itself, so changes made to it through this reference alter what
        // the next save writes.
        return lastTermsConfig;
    }

    Date getDateLastCheckedDate() {
        return dateLastCheckedDate;
    }

    Boolean getTermAcceptanceRequired() {
        return termAcceptanceRequired;
    }

    Boolean getAgeGateRequired() {
        return ageGateRequired;
    }

    Boolean getCanPassUnderAge() {
        return canPassUnderAge;
    }

    TermsComplianceLevel getPreviousTermsComplianceLevel() {
        return previousTermsComplianceLevel;
    }

    String getResourcePackageName() {
        return resourcePackageName;
    }
}
