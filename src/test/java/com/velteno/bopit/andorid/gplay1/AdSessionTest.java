/*
 * Lets the normal launch set up ads for a new player, then checks the installed listener, the
 * preloaded video zone and the startup limit. It follows the gate as a round is lost and the next
 * screen turns tutorialMode on.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalvebex.FuseSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new player's launch starts the ad session and loads the limits; the gates then hold. */
@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theSessionLoadsTheLimitsAndTheGatesHold() throws Exception {
        app = new AppDriver().toLanding();
        AdManager ads = AdManager.getInstance();
        // The manager's own listener must be the one the SDK calls.
        assertSame(ads.fuseListener, FuseSDK.listener);
        assertTrue(FuseSDK.preloadedZones.contains("bopit_interstitial_video"));
        assertEquals(1, ads.startupAdLimit);
        // The gate is closed before any round has been played.
        assertFalse(ads.canShowAd());

        app.tap(318, 279);
        app.waitSeconds(3);
        app.loseRound();
        // Losing one round is enough to open the gate.
        assertTrue(ads.canShowAd());
        app.tap(140, 520);
        app.waitSeconds(2);
        // Once tutorialMode is set, the gate closes again.
        assertTrue(ads.tutorialMode);
        assertFalse(ads.canShowAd());
    }
}
