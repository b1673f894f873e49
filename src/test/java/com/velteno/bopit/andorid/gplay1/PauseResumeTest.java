/*
 * Sends the app to the background and back, checking that the menu music stops and then plays
 * again.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the background the music stops; back on the landing scene it plays again. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Finds the loaded menu music by asset path; an AssertionError fails the test plainly if none
     * is loaded.
     */
    private static org.anddev.andengine.a.b.a music() {
        for (org.anddev.andengine.a.b.a sound : MainActivity.engine.g().getSounds()) {
            if (sound.getAssetPath().equals("raw/Music_Menu.wav")) {
                return sound;
            }
        }
        throw new AssertionError("no music loaded");
    }

    @Test
    public void musicStopsInTheBackgroundAndPlaysAgainOnTheLanding() throws Exception {
        app = new AppDriver().toLanding();
        assertFalse(music().isStopped());
        // One second in the background must be enough for the music to stop.
        app.pause();
        app.waitSeconds(1);
        assertTrue(music().isStopped());
        // Checked with no wait, so the music must restart as the activity resumes.
        app.resume();
        assertFalse(music().isStopped());
    }
}
