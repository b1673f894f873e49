/*
 * Posts a script to the WebView's message queue so it runs on the UI thread, and picks the call by
 * API level; errors are logged and reported through AerServLog.
 */
package com.zalvebex.as.utils;

import android.os.Build;
import android.webkit.WebView;

/**
 * Runs JavaScript in a WebView on its UI thread
 *
 *
 */

public class WebViewJSRunner
{
    public static final String LOG_TAG = WebViewJSRunner.class.getName();

    public static void runIt(final WebView webView, final String javaScript)
    {
        webView.post(new Runnable()
        {
            public void run()
            {
                try
                {

                    // Before KitKat the script runs by loading a javascript: URL; from KitKat on,
                    // evaluateJavascript is used, and the null callback discards its result.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    {
                        webView.loadUrl("javascript: " + javaScript);
                    }
                    else
                    {
                        webView.evaluateJavascript(javaScript, null);
                    }
                }
                catch (Exception e)
                {
                    AerServLog.e(LOG_TAG, "Exception caught", e);
                }

            }
        });
    }
}
