/*
 * Starts the app with a French locale and checks that GameState's language and asset folder both
 * become fr.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A supported device language picks the game language and its image folder. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void frenchPicksTheFrenchFolder() throws Exception {
        // The locale string is given to the driver, and both values are read once the landing
        // scene is up.
        app = new AppDriver("fr-rFR").toLanding();
        assertEquals("fr", GameState.getInstance().language);
        assertEquals("fr", GameState.getInstance().assetFolder);
    }
}
