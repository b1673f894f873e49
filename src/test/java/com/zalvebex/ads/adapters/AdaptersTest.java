/*
 * Tests the InMobi, Leadbolt and NativeX adapters the way the mediation core drives them, with a
 * non-printing Core as the listener recording callbacks. Most cases run loadAndDisplay for the
 * full success path. failsWithoutAnAd then turns off the library's static hasAd flag to force a
 * no-fill. Further cases feed error events, missing settings and Leadbolt state transitions
 * directly.
 */
package com.zalvebex.ads.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.apptracker.android.track.AppTracker;
import com.zalvebex.Core;
import com.zalvebex.im.ads.InMobiInterstitial;
import com.zalvebex.nx.monetization.MonetizationManager;
import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.util.FuseProviderError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The network adapters as the mediation core drives them: settings, load, display, relayed callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pairs the arguments into a map; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static HashMap<String, String> settings(String... keysAndValues) {
        HashMap<String, String> settings = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            settings.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return settings;
    }

    /** As the core calls it: settings, a load, then a display once the ad is available; what it relayed. */
    private List<String> loadAndDisplay(Core core, AdAdapter adapter, String... keysAndValues) throws Exception {
        // Returns the Core's live list, so the caller sees every line relayed so far, including
        // clicks the library makes by itself.
        adapter.setListener(core);
        adapter.onSettingsUpdated(activity, settings(keysAndValues));
        assertTrue(adapter.loadAd());
        assertTrue(core.await("available", 1));
        assertTrue(adapter.isAdAvailable());
        assertTrue(adapter.displayAd());
        assertTrue(core.await("closed", 1));
        return core.relayed;
    }

    /** With the stand-in's network out of ads (hasAd), a load fails for no fill and there is nothing to display. */
    private static void failsWithoutAnAd(Core core, AdAdapter adapter, Class<?> standIn) throws Exception {
        // The flag is a public static field, hence the null target for setBoolean. The finally
        // restores it so later tests find ads again.
        standIn.getField("hasAd").setBoolean(null, false);
        try {
            assertTrue(adapter.loadAd());
            // The Core may still hold lines from the success path; await only needs this one to
            // appear.
            assertTrue(core.await("failedToLoad PROVIDER_NO_FILL", 1));
            assertFalse(adapter.displayAd());
            assertEquals(FuseProviderError.PROVIDER_NO_FILL, adapter.error);
        } finally {
            standIn.getField("hasAd").setBoolean(null, true);
        }
    }

    @Test
    public void inMobiLoadsDisplaysAndRelaysOrReportsNoFill() throws Exception {
        Core core = new Core("inmobi", false);
        InMobiAdAdapter inMobi = new InMobiAdAdapter(activity, 0);
        // "clicked" comes from the library after display; the test makes no click.
        assertEquals(Arrays.asList("available", "displayed", "clicked", "closed"),
                loadAndDisplay(core, inMobi, "inmobi_account_id", "acc", "inmobi_placement_id", "1234"));
        failsWithoutAnAd(core, inMobi, InMobiInterstitial.class);
    }

    @Test
    public void leadboltLoadsDisplaysAndRelaysOnlyItsOwnLocation() throws Exception {
        Core videoCore = new Core("video", false);
        LeadboltAdAdapter video = new LeadboltAdAdapter(activity, 1);
        // Set before settings; this adapter is configured but not loaded while the static one
        // runs.
        video.isVideo = true;
        video.setListener(videoCore);
        video.onSettingsUpdated(activity, settings("leadbolt_api_key", "key"));
        Core staticCore = new Core("inapp", false);
        assertEquals(Arrays.asList("available", "displayed", "clicked", "closed"),
                loadAndDisplay(staticCore, new LeadboltAdAdapter(activity, 0), "leadbolt_api_key", "key"));
        // The static adapter's callbacks must not reach the video adapter's Core.
        assertTrue(videoCore.relayed.isEmpty());
        failsWithoutAnAd(videoCore, video, AppTracker.class);
        // the state machine refuses a load while one is under way
        assertTrue(video.loadAd());
        // The second call comes while the first load is still under way, so it returns false.
        assertFalse(video.loadAd());
    }

    @Test
    public void nativeXStartsItsSessionThenFetchesDisplaysAndRelays() throws Exception {
        Core core = new Core("nativex", false);
        NativeXAdAdapter nativeX = new NativeXAdAdapter(activity, 0);
        assertEquals(Arrays.asList("available", "displayed", "clicked", "leftApp", "closed"),
                loadAndDisplay(core, nativeX, "app_id", "app", "api_key", "key"));
        failsWithoutAnAd(core, nativeX, MonetizationManager.class);
        // an ERROR is a load failure while loading, a display failure once displaying
        core.relayed.clear();
        nativeX.onEvent(AdEvent.ERROR, null, "load");
        assertTrue(nativeX.loadAd());
        assertTrue(core.await("available", 1));
        assertTrue(nativeX.displayAd());
        nativeX.onEvent(AdEvent.ERROR, null, "display");
        // The expected list traces the steps: the ERROR tagged load gives failedToLoad, the load
        // gives available, and the ERROR after display gives failedToDisplay.
        assertEquals(Arrays.asList("failedToLoad PROVIDER_ADAPTER_ERROR", "available", "failedToDisplay PROVIDER_ADAPTER_ERROR"), core.relayed);
        // a session that cannot start fails the load
        core.relayed.clear();
        nativeX.createSessionCompleted(false, false, "no network");
        // A failed session start relays exactly one failedToLoad.
        assertEquals(Arrays.asList("failedToLoad PROVIDER_ADAPTER_ERROR"), core.relayed);
    }

    @Test
    public void aLoadWithoutTheRequiredSettingsIsRefused() {
        InMobiAdAdapter inMobi = new InMobiAdAdapter(activity, 0);
        // The placement id is not a number and the account id is missing.
        inMobi.onSettingsUpdated(activity, settings("inmobi_placement_id", "not a number"));
        assertFalse(inMobi.loadAd());
        NativeXAdAdapter nativeX = new NativeXAdAdapter(activity, 0);
        nativeX.onSettingsUpdated(activity, settings("app_id", "app"));
        // The api_key is missing.
        assertFalse(nativeX.loadAd());
        LeadboltAdAdapter leadbolt = new LeadboltAdAdapter(activity, 0);
        leadbolt.onSettingsUpdated(activity, null);
        // Null settings are taken without error; only the load is refused.
        assertFalse(leadbolt.loadAd());
    }

    @Test
    public void leadboltStatesMoveOnlyAlongTheirCycle() {
        LeadboltAdAdapter.State[] cycle = {LeadboltAdAdapter.State.Idle, LeadboltAdAdapter.State.Loading, LeadboltAdAdapter.State.Available,
                LeadboltAdAdapter.State.Displaying, LeadboltAdAdapter.State.Displayed};
        for (int i = 0; i < cycle.length; i++) {
            // The modulo wraps the last step, Displayed at index 4, back to Idle at index 0,
            // closing the cycle.
            assertTrue(cycle[i] + " to next", cycle[i].canTransitionTo(cycle[(i + 1) % cycle.length]));
        }
        assertFalse(LeadboltAdAdapter.State.Idle.canTransitionTo(LeadboltAdAdapter.State.Displaying));
        assertFalse(LeadboltAdAdapter.State.Displayed.canTransitionTo(LeadboltAdAdapter.State.Loading));
        // Skipping ahead and jumping back are refused, while Available may return to Loading.
        assertTrue(LeadboltAdAdapter.State.Available.canTransitionTo(LeadboltAdAdapter.State.Loading));
    }
}
