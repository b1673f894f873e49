/*
 * Checks that the game talks to FlurryAgent through a whole session. Reaching the landing scene
 * starts a session with the expected API key. Two taps, with waits after each, start a game, and
 * the recorded event list must then end with first_game followed by start_game for
 * KSolodBasicMode.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game activity opens the analytics session and closes it on stop; starting a game logs its events. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theSessionAndTheGameStartReachTheAnalytics() throws Exception {
        app = new AppDriver().toLanding();
        assertTrue(FlurryAgent.sessionActive);
        assertEquals("YOUR_FLURRY_API_KEY", FlurryAgent.apiKey);
        app.tap(172, 333);
        app.waitSeconds(3);
        app.tap(183, 205);
        app.waitSeconds(1);
        // The message passed to assertTrue is the full event list, so a failure shows what was
        // actually logged.
        assertTrue(FlurryAgent.EVENTS.toString(),
                FlurryAgent.EVENTS.toString().endsWith("first_game{mode=KSolodBasicMode}, start_game{mode=KSolodBasicMode}]"));
        // pause() pauses and stops only the top activity, and that alone must end the session.
        app.pause();
        assertFalse(FlurryAgent.sessionActive);
    }
}
