package com.velteno.libterms;

public final class R {
    /**
     * Drawable resource IDs for the default terms theme. Values must match the compiled resource
     * table, so regenerate them rather than editing by hand.
     */
    public static final class drawable {
        public static final int def_theme_background = 2130837606;
        public static final int def_theme_button_bg_accept = 2130837607;
        public static final int def_theme_button_bg_decline = 2130837608;
        public static final int def_theme_seekbar_box = 2130837609;
        public static final int def_theme_seekbar_button = 2130837610;
        public static final int def_theme_seekbar_progress = 2130837611;
    }

    /**
     * View IDs used in the terms layouts. Several names repeat in R$string with different values, so a
     * view ID cannot stand in for a string ID.
     */
    public static final class id {
        public static final int velteno_acceptButton = 2131296381;
        public static final int velteno_ageLabelTextView = 2131296377;
        public static final int velteno_ageSeekBar = 2131296379;
        public static final int velteno_ageSeekBarText = 2131296378;
        public static final int velteno_declineButton = 2131296380;
        public static final int velteno_dialog = 2131296321;
        public static final int velteno_dialogAcceptButton = 2131296323;
        public static final int velteno_dialogMessage = 2131296322;
        public static final int velteno_iAcceptLabel = 2131296382;
        public static final int velteno_mainLayout = 2131296376;
        public static final int velteno_scrollView = 2131296375;
    }

    /**
     * Layout resource IDs for the terms screen and its info dialog.
     */
    public static final class layout {
        public static final int info_dialog = 2130903043;
        public static final int terms = 2130903056;
    }

    /**
     * String resource IDs for terms text, buttons, errors and default document URLs. Names like
     * velteno_acceptButton and velteno_iAcceptLabel also exist in R$id, but with different values,
     * so pass the ID from the class that matches the lookup: getString needs these values,
     * findViewById needs R$id. All values must match the compiled resource table.
     */
    public static final class string {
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

    /**
     * Style resource ID for the terms theme; must match compiled resources.
     */
    public static final class style {
        public static final int termstheme = 2131427355;
    }
}
