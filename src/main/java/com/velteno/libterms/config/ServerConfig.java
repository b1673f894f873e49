package com.velteno.libterms.config;

/**
 * Constants shared with the terms configuration server.
 */
public final class ServerConfig {
    /** Minimum age when no downloaded configuration gives one. */
    public static final Integer GLOBAL_MINIMUM_AGE = 13;

    private static final String SDK_VERSION = "3.0";
    private static final String API_BUILD = "509";

    private ServerConfig() {}

    /** The version segment sent with each configuration request, e.g. "3.0-509". */
    public static String getCombinedSDKAndAPIString() {
        return SDK_VERSION + "-" + API_BUILD;
    }
}
