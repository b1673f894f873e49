/*
 * Collects the values that a terms configuration request sends: app details, stored settings and
 * the caller's compliance level. Every field is public and mutable except platform, which is
 * always "Android". The public constructor fills every field, while the package-private one leaves
 * the rest null for code in this package to set.
 */
package com.velteno.libterms.http;

import android.content.Context;

import com.velteno.libterms.Terms.TermsComplianceLevel;
import com.velteno.libterms.config.ServerConfig;
import com.velteno.libterms.config.SharedData;
import com.velteno.libterms.utils.DeviceUtils;
import com.velteno.libterms.utils.LocalisationResourceUtils;

/**
 * Simple container for data required to make a terms configuration data request
 *
 */
public final class TermsConfigurationRequestParameters {

    public String endpoint;
    public String sdkVersion;
    public String appId;
    public String countryCode;
    public String complianceLevelString;
    public Integer currentVersion;
    public final String platform;
    public String acceptLanguage;
    public Integer ageWhenAccepted;
    public Boolean preCOPPA;

    TermsConfigurationRequestParameters() {
        platform = "Android";
    }

    public TermsConfigurationRequestParameters( final Context context,
                                                final SharedData sharedData,
                                                final String currentTermsEndpoint,
                                                final boolean isPreCoppa,
                                                final TermsComplianceLevel complianceLevel ) {

        platform = "Android";

        endpoint = currentTermsEndpoint;
        sdkVersion = ServerConfig.getCombinedSDKAndAPIString();
        appId = DeviceUtils.getApplicationName(context);
        preCOPPA = isPreCoppa;
        // Requires sharedData to be loaded already. It uses the stored resource package name, or
        // the host app's package name when none is stored.
        acceptLanguage = LocalisationResourceUtils.languageCodeFromLocalisationFiles(context, sharedData.getResourcePackageNameOrDefault());

        applyComplianceLevel(complianceLevel);
        applyStoredData(sharedData);
    }

    void applyComplianceLevel( final TermsComplianceLevel complianceLevel ) {

        // A null level throws NullPointerException from the switch. Any constant other than these
        // three throws IllegalStateException, so the public constructor fails in both cases.
        switch( complianceLevel ) {

            case TERMS_COMPLIANCE_LEVEL_AGE_GATED:
                complianceLevelString = "ageGated";
                break;

            case TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE:
                complianceLevelString = "ageSensitive";
                break;

            case TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT:
                complianceLevelString = "fullyCompliant";
                break;

            default:
                throw new IllegalStateException("Invalid compliance level");
        }
    }

    /**
     * Stored nulls are replaced before being sent. After setToDefaults, for example, the null
     * country code becomes "unknown" and the version and age come through as 0. A SharedData that
     * was never loaded throws NullPointerException here.
     */
    void applyStoredData( final SharedData sharedData ) {

        final String countryCode = sharedData.getCountryCode();
        this.countryCode = (countryCode == null) ? "unknown" : countryCode;

        final Integer versionUserAccepted = sharedData.getVersionUserAccepted();
        currentVersion = (versionUserAccepted == null) ? 0 : versionUserAccepted;

        final Integer ageOfUserOnAccept = sharedData.getAgeOfUserOnAccept();
        ageWhenAccepted = (ageOfUserOnAccept == null) ? 0 : ageOfUserOnAccept;
    }
}
