/*
 * The VpaidWebView reports the VPAID page's progress to its listener. The constructor sets up
 * script and autoplay, installs a client that turns page load into an impression plus a close
 * button and turns a main-frame error into a failure, and hands the listener a PlayPauseListener.
 * load starts the page, and stop ends it for good.
 */
package com.zalvebex.as.view.component;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.controller.listener.PlayPauseListener;
import com.zalvebex.as.model.ad.VASTProviderAd;
import com.zalvebex.as.view.vastplayer.VpaidPlayerListener;

/**
 * Plays a VPAID ad: its unit's page. Once the page is up the ad has made its impression and may be
 * closed; a page that does not load is a failure.
 */
public class VpaidWebView extends WebView
{
    private final VASTProviderAd ad;

    public VpaidWebView(Context context, final VpaidPlayerListener listener, VASTProviderAd ad)
    {
        super(context);
        this.ad = ad;
        getSettings().setJavaScriptEnabled(true);
        // Lets the unit's media start without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // The impression is fired before the close button is offered, each time a page
                // finishes loading.
                listener.onAerServEvent(AerServEvent.AD_IMPRESSION);
                listener.onShowClose();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                // Errors for images, scripts and other sub-resources are ignored; only the main
                // page's failure counts.
                if (request.isForMainFrame())
                {
                    listener.onFailure();
                }
            }
        });
        // The listener's play and pause drive the web view's own onResume and onPause.
        listener.onPlayPauseListenerCreated(new PlayPauseListener()
        {
            public void onPlay()
            {
                VpaidWebView.this.onResume();
            }

            public void onPause()
            {
                VpaidWebView.this.onPause();
            }
        });
    }

    public void load()
    {
        loadUrl(ad.getVpaidUrl());
    }

    public void onResize()
    {
        requestLayout();
    }

    /**
     * destroy leaves the view unusable, so stop must be the last call made on it.
     */
    public void stop()
    {
        stopLoading();
        destroy();
    }
}
