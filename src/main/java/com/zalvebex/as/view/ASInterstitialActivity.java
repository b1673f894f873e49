package com.zalvebex.as.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalvebex.as.controller.listener.ProviderListener;
import com.zalvebex.as.view.component.CloseButton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the full-screen ad activities. The core starts one with a "payload" bundle that names its
 * "controllerId"; an intent cannot carry the provider's listener, so the core leaves it in
 * providerListeners under that id.
 */
public abstract class ASInterstitialActivity extends Activity
{
    public static final Map<String, ProviderListener> providerListeners = new ConcurrentHashMap<String, ProviderListener>();

    protected RelativeLayout relativeLayout;
    protected CloseButton closeButton;
    protected ProviderListener providerListener;
    protected String controllerId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle payload = getIntent().getBundleExtra("payload");
        controllerId = payload == null ? null : payload.getString("controllerId");
        providerListener = controllerId == null ? null : providerListeners.get(controllerId);
    }

    protected void tryToGoFullScreen()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected abstract void buildInterstitialPlayer();

    protected abstract void registerEvents();

    protected abstract void playInterstitial();
}
