/*
 * Opens Options and taps four buttons in turn, checking for each a text only its screen shows.
 * After each, Back must return to Options and leave contentLayout empty. It then checks that two
 * quick Backs from Help play the back sound once. Options' Back must return to the landing scene.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each Options button opens the screen its label names and goes back to Options; Back returns to the landing scene. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void eachButtonOpensItsScreenAndBackReturns() throws Exception {
        app = new AppDriver().toLanding();
        app.tap(318, 415);
        app.waitSeconds(2);
        // The whole screen text is the failure message, so a wrong scene shows what was up.
        assertTrue(app.screen(), app.shows("options_buttonTree"));
        // button point, then what only its screen shows
        Object[][] buttons = {{79, 221, "RadioButton [x] \"Voice\""}, {299, 163, "CommandCell \"Bop\""},
                {103, 500, "Privacy Policy"}, {343, 449, "size 210.0x60.0 scale 1.0 alpha 1.0 text \"Credits\""}};
        // Each row is a tap point and a text only that button's screen shows; the casts match the
        // table's types.
        for (Object[] button : buttons) {
            app.tap((Integer) button[0], (Integer) button[1]);
            app.waitSeconds(3);
            String shown = app.screen();
            assertTrue(shown, shown.contains((String) button[2]));
            assertFalse(app.shows("options_buttonTree"));
            app.key(KeyEvent.KEYCODE_BACK);
            app.waitSeconds(3);
            assertTrue(app.shows("options_buttonTree"));
            // Going back must leave no Android views in contentLayout.
            assertEquals(0, MainActivity.contentLayout.getChildCount());
        }
        // (299, 163) opens Help again, where two Back presses must play the back sound only once.
        app.tap(299, 163);
        app.waitSeconds(3);
        int backs = backSounds();
        app.key(KeyEvent.KEYCODE_BACK);
        app.key(KeyEvent.KEYCODE_BACK);
        app.waitSeconds(3);
        assertEquals(backs + 1, backSounds());
        // (72, 42) is Options' Back to the landing scene.
        app.tap(72, 42);
        app.waitSeconds(3);
        assertTrue(app.shows("landingPage_background"));
        assertEquals("menu", app.scene().E());
    }

    /**
     * Sums the play counts of every loaded sound whose asset path is SFX_Back.wav; 0 if none is
     * loaded.
     */
    private static int backSounds() {
        int played = 0;
        for (org.anddev.andengine.a.b.a sound : MainActivity.engine.g().getSounds()) {
            played += sound.getAssetPath().equals("raw/SFX_Back.wav") ? sound.getPlayCount() : 0;
        }
        return played;
    }
}
