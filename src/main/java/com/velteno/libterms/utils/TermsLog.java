package com.velteno.libterms.utils;

import android.util.Log;

/**
 * Log wrapper of the terms library.
 */
public final class TermsLog {
    private TermsLog() {}

    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }

    /** Messages meant for the integrating developer, always logged. */
    public static void publicAPI(String tag, String msg) { Log.i(tag, msg); }
}
