/*
 * Logs in from the Scores prompt against the driver's score server and waits for the friends list.
 * It checks the three rows, the score written back to GameState and the last analytics event. It
 * then stops the server and reloads the Friends tab to check that the failure gives a toast and
 * leaves the Scores screen up.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.LocalUser;
import com.flurry.android.FlurryAgent;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from the Scores prompt lists the friends with the scores the score server holds, the
 * player's own row included; a server that does not answer gives "Network error." and no crash.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScoresTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theFriendsTabListsTheServersScores() throws Exception {
        app = new AppDriver().toLanding();
        // Seeds the server with 1200 for the local user, so the own row reads "me" with "1,200".
        app.scoreServer.scores.put(LocalUser.id(), 1200);
        // (181, 475) opens the Scores prompt and (320, 610) is its Connect.
        app.tap(181, 475);
        app.waitSeconds(3);
        app.tap(320, 610);
        String screen = "";
        // Polls up to 120 times at half a second, about a minute, and keeps the last screen as the
        // failure message.
        for (int i = 0; i < 120 && !screen.contains("\"Alex Rivers\""); i++) {
            app.waitSeconds(0.5);
            screen = app.screen();
        }
        // Exactly three rows in this order, with scores shown using a thousands comma (2500 as
        // "2,500").
        assertTrue(screen, screen.contains("ListView (3 rows)\n  TextView \"Alex Rivers\"\n  TextView \"2,500\"\n"
                + "  TextView \"Sam Brooks\"\n  TextView \"900\"\n  TextView \"me\"\n  TextView \"1,200\""));
        assertFalse(screen.contains("Robin Vale"));
        // The server's 1200 for the player must be stored as the local score.
        assertEquals(1200, GameState.getInstance().getInt("score", 0));
        assertEquals("fb_connect", FlurryAgent.EVENTS.get(FlurryAgent.EVENTS.size() - 1).name);

        // Switching Local then Friends after the stop makes the tab ask the stopped server again.
        app.scoreServer.stop();
        app.click("Local");
        app.click("Friends");
        // Polls the latest toast the same way, up to about a minute.
        for (int i = 0; i < 120 && !"Network error.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            app.waitSeconds(0.5);
        }
        assertEquals("Network error.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.shows("\"Trophies\""));
    }
}
