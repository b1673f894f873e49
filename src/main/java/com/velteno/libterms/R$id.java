package com.velteno.libterms;

/**
 * View IDs used in the terms layouts. Several names repeat in R$string with different values, so a
 * view ID cannot stand in for a string ID.
 */
public final class R$id {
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
