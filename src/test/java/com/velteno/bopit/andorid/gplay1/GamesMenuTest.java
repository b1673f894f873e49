/*
 * Opens the games menu from the landing scene, checks that each of its six labels shows and the
 * landing background is gone, then taps Back and checks the landing scene returns.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Games opens the games menu with its six buttons; Back returns to the landing scene. */
@RunWith(RobolectricTestRunner.class)
public class GamesMenuTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void gamesShowsTheModesAndBackReturns() throws Exception {
        app = new AppDriver().toLanding();
        Round.games(app);
        // Each label is asserted on its own so a failure names the missing one.
        for (String shown : new String[] {"\"Blitz\"", "\"Basic\"", "\"Extreme\"", "\"Pass It\"", "\"Head\"", "\"Back\""}) {
            assertTrue(shown, app.shows(shown));
        }
        assertFalse(app.shows("landingPage_background"));
        // (72, 42) is the menu's Back point.
        app.tap(72, 42);
        app.waitSeconds(3);
        assertTrue(app.shows("landingPage_background"));
    }
}
