/*
 * Reports a trophy twice. The first report comes before login and must post nothing; the taps then
 * reach the logged-in state, and the second report must post exactly one achievement request with
 * the trophy's URL.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.GraphRequest;
import com.flurry.android.FlurryAgent;
import com.velteno.bopit.andorid.gplay1.scene.GameView;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reported trophy is posted to /me/achievements when logged in, and skipped when not. */
@RunWith(RobolectricTestRunner.class)
public class AchievementPublishTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anUnlockedTrophyIsPostedOnlyWhenLoggedIn() throws Exception {
        app = new AppDriver().toLanding();
        // Marks got_50 as unlocked, so that both reportAchievement calls have something to send.
        GameState.getInstance().reportAchievement("got_50", true);
        GameView.getInstance().reportAchievement();
        app.waitSeconds(1);
        // Not logged in yet, so GraphRequest.POSTED must still be empty.
        assertTrue(GraphRequest.POSTED.isEmpty());

        app.tap(318, 415);
        app.waitSeconds(3);
        app.tap(225, 712);
        app.waitSeconds(1);
        app.tap(320, 610);
        app.waitSeconds(2);
        // The same report, made after the three taps, is expected to post.
        GameView.getInstance().reportAchievement();
        app.waitSeconds(1);
        assertEquals(1, GraphRequest.POSTED.size());
        assertEquals("/me/achievements", GraphRequest.POSTED.get(0).path);
        assertEquals("https://scores.example/bopit_fb/achievements/got_50", GraphRequest.POSTED.get(0).parameters.getString("achievement"));
        // Counts earned_50 events; two reports give two, logged in or not.
        int earned = 0;
        for (FlurryAgent.Event event : FlurryAgent.EVENTS) {
            earned += event.name.equals("earned_50") ? 1 : 0;
        }
        assertEquals(2, earned);
    }
}
