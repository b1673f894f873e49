/*
 * Drives the ad views and the play-video command under Robolectric and checks the events they
 * relay, in order, through a Core test double that each view or command is given as its listener.
 * Each test starts that work, stands in for the page-load callbacks a real WebView would make by
 * calling them through Robolectric shadows, and then compares core.relayed with the sequence
 * expected. core.await waits for a named event and returns whether it came, so assertions after it
 * see the events of asynchronous work.
 */
package com.zalvebex.as.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalvebex.Core;
import com.zalvebex.ac.ACOActivity;
import com.zalvebex.as.controller.command.PlayVideoCommand;
import com.zalvebex.as.model.ad.VASTProviderAd;
import com.zalvebex.as.view.component.ASMraidWebView;
import com.zalvebex.as.view.component.CloseButton;
import com.zalvebex.as.view.component.MraidJavascriptInterface;
import com.zalvebex.as.view.component.VpaidWebView;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The play-video command, the VPAID activity, the MRAID view and its bridge, the AdColony overlay. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /**
     * JUnit makes a fresh instance for each test, so each test gets its own activity to use as a
     * context and to capture the intents it starts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void playVideoRequestsItsProviderOrReportsAnExpandError() throws Exception {
        Core core = new Core("video", false);
        Properties properties = core.request(activity, "ad", "{\"video\":\"http://127.0.0.1/video.mp4\"}", "mraidJavascriptInterfaceListener", core);
        new PlayVideoCommand(properties).execute();
        assertTrue(core.await("AD_DISMISSED", 1));
        // The whole lifecycle of a played video, from load to dismissal, in the order the command
        // relays it.
        assertEquals(Arrays.asList("AD_LOADED", "AD_IMPRESSION", "VIDEO_START", "VIDEO_COMPLETED", "AD_DISMISSED"), core.relayed);
        // Cleared so that the second run is checked against its own events only.
        core.relayed.clear();
        properties.put("ad", "{}");
        new PlayVideoCommand(properties).execute();
        // There is no await here, so the expand error must already be relayed when execute
        // returns.
        assertEquals(Arrays.asList("error EXPAND"), core.relayed);
    }

    @Test
    public void theVpaidActivityFinishesWithoutAPayloadAndPlaysTheAdItIsGiven() throws Exception {
        // Started with no payload extra, the activity finishes itself during creation.
        assertTrue(Robolectric.buildActivity(ASVpaidInterstitalActivity.class).create().get().isFinishing());

        Core core = new Core("vpaid", false);
        Bundle payload = new Bundle();
        payload.putString("controllerId", core.controllerId);
        payload.putSerializable("providerAd", new VASTProviderAd("http://127.0.0.1/vpaid.html"));
        // The activity reads its controller id and ad from the Bundle stored under "payload".
        Intent intent = new Intent(activity, ASVpaidInterstitalActivity.class).putExtra("payload", payload);
        ASVpaidInterstitalActivity vpaid = Robolectric.buildActivity(ASVpaidInterstitalActivity.class, intent).setup().get();
        assertFalse(vpaid.isFinishing());
        // These casts rely on the player layout: the player is the first child of the content
        // root, it holds a wrapper around the web view first and the close button second, and
        // reordering them breaks the lookup.
        ViewGroup player = (ViewGroup) ((ViewGroup) vpaid.findViewById(android.R.id.content)).getChildAt(0);
        VpaidWebView webView = (VpaidWebView) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
        CloseButton close = (CloseButton) player.getChildAt(1);
        assertEquals("http://127.0.0.1/vpaid.html", shadowOf(webView).getLastLoadedUrl());
        // The close button stays hidden until the ad page has finished loading.
        assertEquals(View.INVISIBLE, close.getVisibility());
        // Robolectric loads no pages, so the client's onPageFinished is called by hand to simulate
        // the load that raises the impression.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/vpaid.html");
        assertTrue(core.await("AD_IMPRESSION", 1));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(Arrays.asList("AD_IMPRESSION", "AD_DISMISSED"), core.relayed);
        assertTrue(vpaid.isFinishing());
    }

    @Test
    public void theMraidViewTakesItsBridgeCommandsAndRaisesReadyAndImpression() throws Exception {
        Core core = new Core("mraid", false);
        ASMraidWebView view = new ASMraidWebView(activity, core, core, core.controllerId);
        activity.setContentView(view);
        view.setOnSetOrientationPropertiesListener(core);
        // This must come before loadHtml so that the shadow runs the page-load callbacks that make
        // the view ready.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        view.loadHtml("<html><head></head><body><script src=\"mraid.js\"></script></body></html>");
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        // loadHtml puts an inline mraid script straight after the opening head tag and rewrites
        // the page's own script src to 'replacement'.
        assertTrue(page.startsWith("<html><head><script>var mraid = {") && page.contains("src='replacement'"));
        MraidJavascriptInterface bridge = (MraidJavascriptInterface) shadowOf(view).getJavascriptInterface("mraidBridge");
        // The bridge reports "loading" until the ready event is raised, and "default" after it.
        assertEquals("loading", bridge.getState());
        assertTrue(core.await("MRAID_READY", 1));
        assertEquals("default", bridge.getState());
        // Readiness is pushed to the page as a stateChange to default followed by fireReady, in
        // that order.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().endsWith("mraid.fireEvent('stateChange','default');mraid.fireReady();"));
        bridge.expand("{}", null);
        assertEquals("expanded", bridge.getState());
        bridge.setOrientationProperties("{\"allowOrientationChange\":false,\"forceOrientation\":\"landscape\"}");
        bridge.open("http://127.0.0.1/landing");
        // open starts an activity whose data is the given URL, and each such start is relayed as a
        // click.
        assertEquals("http://127.0.0.1/landing", shadowOf(activity).getNextStartedActivity().getDataString());
        // A link followed inside the ad is taken out of the web view and opened the same way.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/link"));
        assertEquals("http://127.0.0.1/link", shadowOf(activity).getNextStartedActivity().getDataString());
        bridge.close();
        // The default orientation properties (allow change, force none) reach the listener at
        // load. Size changes come once at load and once on expand, and the impression precedes
        // MRAID_READY.
        assertEquals(Arrays.asList("orientation true none", "sizeChange", "AD_IMPRESSION", "MRAID_READY", "sizeChange",
                "orientation false landscape", "AD_CLICKED", "AD_DISMISSED"), core.relayed);
    }

    @Test
    public void theMraidScriptFollowsAnHtmlTagWithAttributes() {
        Core core = new Core("mraidHtml", false);
        ASMraidWebView view = new ASMraidWebView(activity, core, core, core.controllerId);
        view.loadHtml("<html lang=\"en\"><p>ad</p></html>");
        // With no head tag, the script goes right after the opening html tag, and that tag's
        // attributes are kept.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.startsWith("<html lang=\"en\"><script>var mraid = {"));
    }

    @Test
    public void theAdColonyOverlayRemovesItsViewFromTheAdActivity() throws Exception {
        ACOActivity adActivity = Robolectric.buildActivity(ACOActivity.class).setup().get();
        View overlay = new View(adActivity);
        adActivity.P.addView(overlay);
        // The Runnable has no accessible name or public constructor, so it is built by reflection
        // from the activity and view it works on.
        java.lang.reflect.Constructor<?> piece = Class.forName("com.zalvebex.ac.AdColonyOverlay$1").getDeclaredConstructor(ACOActivity.class, View.class);
        piece.setAccessible(true);
        ((Runnable) piece.newInstance(adActivity, overlay)).run();
        // indexOfChild returns -1 once the overlay view is no longer a child.
        assertEquals(-1, adActivity.P.indexOfChild(overlay));
    }
}
