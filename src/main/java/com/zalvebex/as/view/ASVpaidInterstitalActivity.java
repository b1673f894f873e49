/*
 * Shows a VPAID ad full screen in a WebView, with a close button and a timer laid over it.
 * onCreate reads the VASTProviderAd from the intent, then builds the views, wires the close button
 * and starts loading, in that order because each step uses what the one before it created.
 * Callbacks from the VpaidWebView's listener fire events by controllerId, report failure, store
 * the play/pause listener, reveal the close button, update the timer and end the activity.
 * Lifecycle calls forward resize, stop, play and pause to the web view or to the stored listener.
 */
package com.zalvebex.as.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.controller.listener.AerServEventListenerLocator;
import com.zalvebex.as.controller.listener.PlayPauseListener;
import com.zalvebex.as.model.ad.VASTProviderAd;
import com.zalvebex.as.utils.AerServLog;
import com.zalvebex.as.view.component.CloseButton;
import com.zalvebex.as.view.component.TimerText;
import com.zalvebex.as.view.component.VpaidWebView;
import com.zalvebex.as.view.vastplayer.VpaidPlayerListener;

/**
 * Controller for displaying a VPAID interstitial
 *
 *
 */

public final class ASVpaidInterstitalActivity extends ASInterstitialActivity
{
    static final String LOG_TAG = ASVpaidInterstitalActivity.class.getName();
    private VpaidWebView webView;
    private VASTProviderAd ad;

    TimerText timerText;

    private RelativeLayout webViewContainer;

    PlayPauseListener playPauseListener;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            final Intent intent = getIntent();

            Bundle extras = intent.getExtras();
            // The ad must sit at "providerAd" inside the "payload" bundle of the intent extras. If
            // the extras or that bundle are absent, the resulting exception is caught below and
            // the activity finishes, as it also does when the ad is missing.
            Bundle bundle = extras.getBundle("payload");

            if (bundle.getSerializable("providerAd") != null)
            {
                ad = (VASTProviderAd)bundle.getSerializable("providerAd");

                tryToGoFullScreen();

                buildInterstitialPlayer();

                registerEvents();

                playInterstitial();
            }
            else
            {
                throw new IllegalArgumentException("Didn't get a correctly configured payload. Cannot continue.");
            }

        }
        catch (Exception e)
        {
            AerServLog.e(LOG_TAG, "Exception caught", e);
            finish();
        }
    }

    @Override
    protected void playInterstitial()
    {
        webView.load();
    }

    @Override
    protected void buildInterstitialPlayer()
    {
        relativeLayout = new RelativeLayout(this);

        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.BLACK);

        webViewContainer = new RelativeLayout(this);
        webViewContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        webViewContainer.setBackgroundColor(Color.BLACK);
        webViewContainer.setGravity(Gravity.CENTER);

        webView = new VpaidWebView(this, new VpaidPlayerListener()
        {
            public void onFailure()
            {
                // On failure the provider listener is told before the activity closes;
                // relativeLayout, closeButton, providerListener and controllerId are fields
                // inherited from ASInterstitialActivity.
                providerListener.onProviderFailure();
                finish();
            }

            public void onAerServEvent(AerServEvent event)
            {
                AerServEventListenerLocator.fireEvent(controllerId, event);
            }

            public void onPlayPauseListenerCreated(PlayPauseListener playPauseListener)
            {
                // Stored so that onResume and onPause can forward to it; until this runs, the
                // field is null.
                ASVpaidInterstitalActivity.this.playPauseListener = playPauseListener;

                providerListener.onPlayPauseListenerCreated(playPauseListener);
            }

            public void onShowClose()
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // This calls View's int setVisibility, not CloseButton's boolean
                            // overload, so the button, which was created INVISIBLE, becomes
                            // visible here.
                            closeButton.setVisibility(View.VISIBLE);
                        }
                        catch (Exception e)
                        {
                            AerServLog.e(LOG_TAG, "Exception caught", e);
                        }
                    }
                });
            }

            public void onTime(int time, int duration)
            {
                timerText.onTime(time, duration);
            }

            public void onComplete()
            {

                // Completion closes the activity without firing AD_DISMISSED, which only the close
                // button's click sends.
                finish();
            }
        }, ad);

        // Swallow move events so the ad content cannot be scrolled
        webView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Returning true consumes only ACTION_MOVE; taps and all other actions return
                // false and still reach the web content.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        closeButton = new CloseButton(ASVpaidInterstitalActivity.this);
        closeButton.setVisibility(View.INVISIBLE);

        timerText = new TimerText(ASVpaidInterstitalActivity.this);

        // Views added later draw on top, so the close button and the timer sit above the web view
        // container.
        webViewContainer.addView(webView);

        relativeLayout.addView(webViewContainer);

        relativeLayout.addView(closeButton);
        relativeLayout.addView(timerText);

        setContentView(relativeLayout);
    }

    @Override
    protected void registerEvents()
    {
        // An INVISIBLE view receives no touches, so this click can happen only after onShowClose
        // has shown the button.
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_DISMISSED);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        try
        {
            webView.onResize();
        }
        catch (Exception e)
        {
            AerServLog.e(LOG_TAG, "Exception caught", e);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Stops the web view when the activity is destroyed; any exception, including one from
            // a webView that was never built, is ignored.
            webView.stop();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            // Until the VPAID listener is delivered, playPauseListener is null; the exception this
            // causes is caught and ignored, as it is in onPause.
            playPauseListener.onPlay();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        try
        {
            playPauseListener.onPause();
        }
        catch (Exception e)
        {

        }
    }
}
