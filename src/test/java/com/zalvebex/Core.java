/*
 * Records, as short strings in arrival order, what ad adapters, providers, controller events and
 * MRAID views report, so tests can assert on it and the example can print it. The constructor
 * registers the object under its controllerId with AerServEventListenerLocator and in
 * ASInterstitialActivity.providerListeners, so code that finds listeners by that id reaches it.
 * request builds the Properties a provider is given. await runs the main looper until an expected
 * line appears.
 */
package com.zalvebex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalvebex.ads.adapters.AdAdapter;
import com.zalvebex.ads.adapters.AdAdapterListener;
import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.AerServEventListener;
import com.zalvebex.as.adapter.asaerserv.mraid.MraidAction;
import com.zalvebex.as.controller.listener.AerServEventListenerLocator;
import com.zalvebex.as.controller.listener.MraidJavascriptInterfaceListener;
import com.zalvebex.as.controller.listener.OnSetOrientationPropertiesListener;
import com.zalvebex.as.controller.listener.PlayPauseListener;
import com.zalvebex.as.controller.listener.ProviderListener;
import com.zalvebex.as.view.ASInterstitialActivity;
import com.zalvebex.as.view.component.ASMraidWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;

/**
 * Plays the mediation core's part for the example and the tests: it is each listener the ad files
 * answer to (an adapter's, a provider's, its controller's events, an MRAID view's) and keeps what
 * they relay, in order; it may print each line.
 */
public class Core implements AdAdapterListener, ProviderListener, AerServEventListener, MraidJavascriptInterfaceListener,
        OnSetOrientationPropertiesListener {
    /**
     * A synchronized list, since callbacks may add from other threads while await calls contains;
     * tests clear it between phases.
     */
    public final List<String> relayed = Collections.synchronizedList(new ArrayList<String>());
    public final String controllerId;
    private final boolean print;
    public PlayPauseListener playPause;
    private ASMraidWebView adView;

    public Core(String controllerId, boolean print) {
        this.controllerId = controllerId;
        this.print = print;
        // Keyed by controllerId, so a later Core made with the same id takes over the
        // providerListeners entry.
        AerServEventListenerLocator.register(controllerId, this);
        ASInterstitialActivity.providerListeners.put(controllerId, this);
    }

    /**
     * Every relaying callback passes through here, which is what keeps relayed in arrival order.
     */
    private void relay(String what) {
        relayed.add(what);
        if (print) {
            System.out.println("  " + controllerId + " <- " + what);
        }
    }

    /** A provider request's properties: the context, this controller, and the settings as key, value, ... */
    public Properties request(Context context, Object... settings) {
        Properties properties = new Properties();
        properties.put("context", context);
        properties.put("controllerId", controllerId);
        properties.put("providerListener", this);
        // Settings come as key, value pairs: request(ctx, "AppLovinSdkKey", "key") yields context,
        // controllerId, providerListener and AppLovinSdkKey. An odd count throws
        // ArrayIndexOutOfBoundsException, and Properties, being a Hashtable, rejects a null key or
        // value.
        for (int i = 0; i < settings.length; i += 2) {
            properties.put(settings[i], settings[i + 1]);
        }
        return properties;
    }

    /** Idles the main looper, as the app's would run, until the line is relayed or the seconds have passed. */
    public boolean await(String what, double seconds) throws InterruptedException {
        // Fractional seconds work: 5.5 gives a 5500 ms deadline. The do-while idles and checks
        // once even if the deadline has passed.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Matches a line relayed at any earlier time, not only since this call, so tests clear
            // relayed when an old line would match.
            if (relayed.contains(what)) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public void onAdAvailable(AdAdapter adapter) {
        relay("available");
    }

    public void onAdFailedToLoad(AdAdapter adapter) {
        // Appends the adapter's error name, giving lines such as "failedToLoad PROVIDER_NO_FILL".
        relay("failedToLoad " + adapter.error);
    }

    public void onAdDisplayed(AdAdapter adapter) {
        relay("displayed");
    }

    public void onAdClicked(AdAdapter adapter) {
        relay("clicked");
    }

    public void onWillLeaveApp(AdAdapter adapter) {
        relay("leftApp");
    }

    public void onAdCompleted(AdAdapter adapter) {
        relay("completed");
    }

    public void onRewardedVideoCompleted(AdAdapter adapter) {
        relay("rewarded");
    }

    public void onAdClosed(AdAdapter adapter) {
        relay("closed");
    }

    public void onAdFailedToDisplay(AdAdapter adapter) {
        relay("failedToDisplay " + adapter.error);
    }

    public void onProviderFailure() {
        relay("failure");
    }

    public void onProviderFinished() {
        relay("finished");
    }

    public void onProviderImpression() {
        relay("impression");
    }

    public void onPlayPauseListenerCreated(PlayPauseListener playPauseListener) {
        // Kept rather than relayed, so a caller can drive playback directly.
        playPause = playPauseListener;
    }

    public void onAerServEvent(AerServEvent event, List args) {
        // Relays the enum name, such as "AD_IMPRESSION"; the arguments are ignored.
        relay(event.name());
    }

    public void setAdView(ASMraidWebView view) {
        adView = view;
    }

    public ASMraidWebView getAdView() {
        return adView;
    }

    /**
     * Events fired by an MRAID view land in the same list as controller events.
     */
    public void fireEvent(AerServEvent event) {
        relay(event.name());
    }

    public void onSizeChange() {
        relay("sizeChange");
    }

    public void onError(MraidAction action, JSONException e) {
        relay("error " + action);
    }

    public void onSetOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        relay("orientation " + allowOrientationChange + " " + forceOrientation);
    }
}
