package com.velteno.libterms.http.utils;

import java.util.concurrent.TimeUnit;

public class HTTPUtils
{
    /**
     * Extracts the cache expiry time from the cache control header string.
     *
     * The only value that is extracted is the max-age.
     *
     * @param cacheControlHeader The cache control header
     * @return The max-age value converted to milliseconds.
     */
    public static Long extractCacheExpiryTimeFromCacheControlHeader(
            final String cacheControlHeader
    )
    {
        Long time = null;

        // A null header throws NullPointerException. Matching is case-sensitive and the last
        // max-age wins, e.g. "no-cache, max-age=300" gives 300000. A non-numeric value throws
        // NumberFormatException, and a missing max-age throws below.
        final String[] splitHeader = cacheControlHeader.split(",");
        for (String property: splitHeader)
        {
            property = property.trim();
            if (property.startsWith(CACHE_CONTROL_MAX_AGE_PREFIX))
            {
                final int equalsMarkIndex = property.indexOf("=");
                final String maxAge = property.substring(equalsMarkIndex + 1); // +1 to skip the equals mark

                final Long maxAgeLong = Long.valueOf(maxAge);
                time = maxAgeLong * TimeUnit.SECONDS.toMillis(1);
            }
        }

        if (time == null)
        {
            throw new NullPointerException("Failed to find the max-age value from the cache-control header property");
        }

        return time;
    }

    /**
     * The header that cache control resides in.
     */
    public static final String CACHE_CONTROL_HEADER = "Cache-Control";

    private HTTPUtils(){}

    public static final int DEFAULT_NUMBER_OF_RETRIES = 3;
    public static final String CACHE_CONTROL_MAX_AGE_PREFIX = "max-age=";
}
