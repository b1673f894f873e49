/*
 * Decides, from a terms configuration, whether the user's country is real-name sensitive.
 */
package com.velteno.libterms.legal;

import com.velteno.libterms.model.TermsConfig;

public interface RealNameSensitivity {
    public boolean isUserInACountryThatIsRealNameSensitive(TermsConfig config);
}
