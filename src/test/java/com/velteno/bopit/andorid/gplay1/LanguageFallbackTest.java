/*
 * Starts the app with a Japanese locale and checks that both the game language and the asset
 * folder fall back to en.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An unsupported device language falls back to English. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFallbackTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void japaneseFallsBackToEnglish() throws Exception {
        // The locale string is passed to the driver before launch, so GameState reads it at
        // start-up.
        app = new AppDriver("ja-rJP").toLanding();
        assertEquals("en", GameState.getInstance().language);
        assertEquals("en", GameState.getInstance().assetFolder);
    }
}
