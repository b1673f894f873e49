package com.velteno.libterms;

/**
 * Drawable resource IDs for the default terms theme. Values must match the compiled resource
 * table, so regenerate them rather than editing by hand.
 */
public final class R$drawable {
    public static final int def_theme_background = 2130837606;
    public static final int def_theme_button_bg_accept = 2130837607;
    public static final int def_theme_button_bg_decline = 2130837608;
    public static final int def_theme_seekbar_box = 2130837609;
    public static final int def_theme_seekbar_button = 2130837610;
    public static final int def_theme_seekbar_progress = 2130837611;
}
