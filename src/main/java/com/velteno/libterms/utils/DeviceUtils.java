package com.velteno.libterms.utils;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {}

    /** The application's label, sent as the app id of a configuration request. */
    public static String getApplicationName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
