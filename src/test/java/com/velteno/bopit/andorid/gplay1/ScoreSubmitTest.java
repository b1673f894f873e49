/*
 * Loses a Quick Play round, sets its points and follows Submit through the connect prompt. It
 * checks the stored best score, the score server, a Graph request and a Flurry event. It then taps
 * the share button with ShareDialog set to succeed and then to cancel, reading each result from
 * the latest toast.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.GraphRequest;
import com.facebook.LocalUser;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * On the end screen, Submit while logged out opens the connect prompt; Connect logs in and
 * submits the score to the score server (stored as the best) and to /me/scores; the Facebook button
 * shares and reports success or cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreSubmitTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void submitSendsTheScoreAndShareReportsTheResult() throws Exception {
        app = new AppDriver().toLanding();
        app.tap(318, 279);
        app.waitSeconds(5);
        app.loseRound();
        // The points are overwritten after the loss so that the expected total is known: 150 plus
        // whatever moves and bonus the round ended with.
        GameState.getInstance().currentGame.points = 150;
        int score = 150 + GameState.getInstance().currentGame.moves + GameState.getInstance().currentGame.bonus;
        app.tap(140, 655);
        app.waitSeconds(1);
        assertTrue(app.shows("\"Connect to Facebook\""));
        app.tap(320, 610);
        // Submission does not finish at once, so the loop polls the stored score every half
        // second, for at most 120 tries or 60 seconds of waits, and stops once it is nonzero.
        for (int i = 0; i < 120 && GameState.getInstance().getInt("score", 0) == 0; i++) {
            app.waitSeconds(0.5);
        }
        assertEquals(score, GameState.getInstance().getInt("score", 0));
        assertEquals(Integer.valueOf(score), app.scoreServer.scores.get(LocalUser.id()));
        GraphRequest posted = GraphRequest.POSTED.get(0);
        assertEquals("/me/scores", posted.path);
        assertEquals(String.valueOf(score), posted.parameters.getString("score"));
        assertTrue(FlurryAgent.EVENTS.toString().contains("fb_posted_score"));

        app.tap(285, 645);
        app.waitSeconds(1);
        assertEquals("Share succeeded", ShadowToast.getTextOfLatestToast());
        ShareDialog.cancelShare = true;
        app.tap(285, 645);
        app.waitSeconds(1);
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
    }
}
