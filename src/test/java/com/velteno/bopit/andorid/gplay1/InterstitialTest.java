/*
 * Loses two rounds and checks what follows each. With an ad in the zone, the ad shows and leads to
 * the next round's Start. Without one, the Demo minigame shows and its Back leads to the menu.
 * FuseSDK.shownZones records which zones were shown.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvebex.FuseSDK;
import com.zalvebex.fuseapi.FuseAPI;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a round, the interstitial shows when the zone has one, else the minigame; then the next round or the menu. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anAdOrElseTheMinigameLeadsToTheNextRoundOrTheMenu() throws Exception {
        // Set before the app starts; the zone availability is set only after the landing scene is
        // up.
        FuseAPI.gameConfiguration.put("interstitial_floodcontrol_seconds", "0");
        app = new AppDriver().toLanding();
        FuseAPI.zoneAvailability.put("bopit_interstitial_static", true);
        // (318, 279) starts the round that loseRound ends.
        app.tap(318, 279);
        app.waitSeconds(3);
        app.loseRound();
        // (310, 530) on the result screen goes through the ad to the next round's Start.
        app.tap(310, 530);
        app.waitSeconds(2);
        assertEquals(Arrays.asList("bopit_interstitial_static"), FuseSDK.shownZones);
        assertTrue(app.shows("\"Start\""));

        FuseAPI.zoneAvailability.put("bopit_interstitial_static", false);
        app.loseRound();
        // With no ad available, (140, 520) leads to the Demo minigame, and (88, 711) to the menu.
        app.tap(140, 520);
        app.waitSeconds(2);
        assertTrue(app.shows("\"Demo\""));
        app.tap(88, 711);
        app.waitSeconds(2);
        assertEquals("menu", app.scene().E());
        // Still one shown zone, so no ad showed the second time.
        assertEquals(1, FuseSDK.shownZones.size());
    }
}
