/*
 * Each of the three public methods takes its URL from the matching configuration field, or passes
 * null when the configuration or the field is missing. viewIntent then falls back to a string
 * resource looked up by name.
 */
package com.velteno.libterms.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velteno.libterms.model.TermsConfig;

/**
 * VIEW intents on the legal documents: the downloaded configuration's URLs, else the default URL strings of the
 * resource package.
 */
public final class TermsTextIntentProvider {
    private final TermsConfig config;
    private final Activity activity;
    private final String resourcePackageName;

    public TermsTextIntentProvider(TermsConfig config, Activity activity, String resourcePackageName) {
        this.config = config;
        this.activity = activity;
        this.resourcePackageName = resourcePackageName;
    }

    public Intent intentForEndUserLicenseAgreement() {
        return viewIntent(config == null ? null : config.getEula(), "velteno_defaultEulaUrl");
    }

    public Intent intentForPrivacyPolicy() {
        return viewIntent(config == null ? null : config.getPrivacyPolicy(), "velteno_defaultPrivacyPolicyUrl");
    }

    public Intent intentForTermsOfService() {
        return viewIntent(config == null ? null : config.getTermsOfService(), "velteno_defaultTermsOfServiceUrl");
    }

    private Intent viewIntent(String url, String defaultUrlName) {
        if (url == null) {
            // The lookup happens by name at run time, so the resource package must define the
            // string; a missing name gives id 0, and getString then throws
            // Resources.NotFoundException.
            int id = activity.getResources().getIdentifier(defaultUrlName, "string", resourcePackageName);
            url = activity.getString(id);
        }
        // Uri.parse does not check the text, so the chosen URL becomes the intent's data as it is;
        // TermsActivity reads it back with getDataString.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
