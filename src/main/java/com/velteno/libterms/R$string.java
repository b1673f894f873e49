package com.velteno.libterms;

/**
 * String resource IDs for terms text, buttons, errors and default document URLs. Names like
 * velteno_acceptButton and velteno_iAcceptLabel also exist in R$id, but with different values,
 * so pass the ID from the class that matches the lookup: getString needs these values,
 * findViewById needs R$id. All values must match the compiled resource table.
 */
public final class R$string {
    public static final int velteno_acceptButton = 2131099685;
    public static final int velteno_acceptButtonNoTerms = 2131099686;
    public static final int velteno_ageLabel = 2131099687;
    public static final int velteno_ageOver30 = 2131099688;
    public static final int velteno_criteriaNotMetDescription = 2131099689;
    public static final int velteno_criteriaNotMetTitle = 2131099690;
    public static final int velteno_declineButton = 2131099691;
    public static final int velteno_declineButtonNoTerms = 2131099692;
    public static final int velteno_declineErrorButton = 2131099693;
    public static final int velteno_declineErrorDescription = 2131099694;
    public static final int velteno_declineErrorDescriptionNoTerms = 2131099695;
    public static final int velteno_declineErrorTitle = 2131099696;
    public static final int velteno_defaultEulaUrl = 2131099697;
    public static final int velteno_defaultPrivacyPolicyUrl = 2131099698;
    public static final int velteno_defaultTermsOfServiceUrl = 2131099699;
    public static final int velteno_eulaButton = 2131099700;
    public static final int velteno_iAcceptLabel = 2131099701;
    public static final int velteno_inlineLink_eula = 2131099702;
    public static final int velteno_inlineLink_privacyPolicy = 2131099703;
    public static final int velteno_inlineLink_tos = 2131099704;
    public static final int velteno_introText = 2131099705;
    public static final int velteno_introTitle = 2131099706;
    public static final int velteno_language = 2131099707;
    public static final int velteno_privacyPolicyButton = 2131099708;
    public static final int velteno_termsButton = 2131099709;
}
