/*
 * Decides whether the user is in a real-name-sensitive country. A flag from the config wins when
 * present; otherwise the device locale's country is checked against a built-in list holding only
 * RU.
 */
package com.velteno.libterms.legal;

import com.velteno.libterms.model.TermsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RealNameSensitivityImpl implements RealNameSensitivity {
    private final List<String> realNameCountryCodes = new ArrayList<String>();

    public RealNameSensitivityImpl() {
        this.realNameCountryCodes.add("RU");
    }

    private boolean isLocaleInRealNameCountry() {
        return this.realNameCountryCodes.contains(Locale.getDefault().getCountry());
    }

    /**
     * With a config flag of false, the result is false even on an RU locale. With a null config or
     * flag and locale country RU, the result is true.
     */
    @Override
    public boolean isUserInACountryThatIsRealNameSensitive(TermsConfig config) {
        if (config != null) {
            Boolean realNameSensitive = config.getRealNameSensitive();
            if (realNameSensitive != null) {
                return realNameSensitive.booleanValue();
            }
        }

        return this.isLocaleInRealNameCountry();
    }
}
