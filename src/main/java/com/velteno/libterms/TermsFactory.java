package com.velteno.libterms;

import android.app.Activity;

/**
 * Container for static methods to instantiate the internal {@link TermsImpl} class as {@link Terms} objects.
 * @see Terms
 */
public final class TermsFactory {

    /**
     * Get an instance of the internal {@link TermsImpl} class.
     * @param activity The calling activity.
     * @param listener The events listener for terms callbacks.
     * @param preCoppa A boolean passed through to the {@link TermsImpl} instance.
     * @param complianceLevel A {@link Terms.TermsComplianceLevel} enum mode value.
     * @param uiConfig A {@link TermsUIConfig} object that allows the caller to configure the terms user interface.
     * @return A new {@link TermsImpl} instance cast as a {@link Terms} object.
     * @see Terms
     * @see TermsImpl
     */
    public static final Terms getInstance(Activity activity, TermsListener listener, boolean preCoppa, Terms.TermsComplianceLevel complianceLevel, TermsUIConfig uiConfig) {
        // Same as the six-argument overload with a null resource package name. No argument is
        // checked here; each goes straight to TermsImpl.
        return new TermsImpl(activity, listener, preCoppa, complianceLevel, uiConfig, null);
    }

    /**
     * Get an instance of the internal {@link TermsImpl} class.
     * @param activity The calling activity.
     * @param listener The events listener for terms callbacks.
     * @param preCoppa A boolean passed through to the {@link TermsImpl} instance.
     * @param complianceLevel A {@link Terms.TermsComplianceLevel} enum mode value.
     * @param uiConfig A {@link TermsUIConfig} object that allows the caller to configure the terms user interface.
     * @param resourcePackageName A resource package name passed through to the {@link TermsImpl} instance.
     * @return A new {@link TermsImpl} instance cast as a {@link Terms} object.
     * @see Terms
     * @see TermsImpl
     */
    public static final Terms getInstance(Activity activity, TermsListener listener, boolean preCoppa, Terms.TermsComplianceLevel complianceLevel, TermsUIConfig uiConfig, String resourcePackageName) {
        // A fresh TermsImpl is built on every call and no earlier instance is ever reused. All
        // arguments, including nulls, pass through unchecked, so any validation happens in
        // TermsImpl.
        return new TermsImpl(activity, listener, preCoppa, complianceLevel, uiConfig, resourcePackageName);
    }
}
