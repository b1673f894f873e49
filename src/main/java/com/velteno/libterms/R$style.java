package com.velteno.libterms;

/**
 * Style resource ID for the terms theme; must match compiled resources.
 */
public final class R$style {
    public static final int termstheme = 2131427355;
}
