package com.velteno.libterms;

/**
 * Layout resource IDs for the terms screen and its info dialog.
 */
public final class R$layout {
    public static final int info_dialog = 2130903043;
    public static final int terms = 2130903056;
}
