package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.velteno.bopit.andorid.gplay1.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logged out, the Scores button shows the Facebook prompt (its time saved first), then the Scores
 * screen until five days have passed; five days later the prompt shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresPromptTest {
    private static final long FIVE_DAYS = 5L * 24 * 60 * 60 * 1000;

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void thePromptShowsAtMostOnceInFiveDays() throws Exception {
        app = new AppDriver().toLanding();
        assertTrue(openScores().contains("\"Connect to Facebook\""));
        assertTrue(Preferences.getLong(MainActivity.appContext, "config", "isShowFBEncourage") > 0);
        assertEquals("fb_visit_leaderboard", FlurryAgent.EVENTS.get(FlurryAgent.EVENTS.size() - 1).name);
        app.tap(145, 520);
        app.waitSeconds(2);
        assertTrue(app.shows("\"Trophies\""));

        String screen = openScores();
        assertFalse(screen.contains("\"Connect to Facebook\""));
        assertTrue(screen.contains("\"Trophies\""));

        Preferences.putLong(MainActivity.appContext, "config", "isShowFBEncourage", System.currentTimeMillis() - FIVE_DAYS);
        assertTrue(openScores().contains("\"Connect to Facebook\""));
    }

    /** From the landing scene (or back to it from Scores), taps Scores and returns the screen. */
    private String openScores() {
        if (app.shows("\"Trophies\"")) {
            app.key(KeyEvent.KEYCODE_BACK);
            app.waitSeconds(3);
        }
        app.tap(181, 475);
        app.waitSeconds(3);
        return app.screen();
    }
}
