/*
 * Plays a Basic round to its end by letting a command time out. It then checks the result screen,
 * the high score and moves stored under KSolodBasicMode, and that the next Basic popup shows the
 * same score as best.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A command not answered in time ends the round: the result screen, a row in basic_scores, the best score on the next popup. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theRoundEndsRecordsAndShowsItsScore() throws Exception {
        app = Round.toRound();
        Round.answer(app);
        Round.answer(app);
        // After two answers the card is closed and six unanswered seconds end the round.
        Round.closeCard(app);
        app.waitSeconds(6);
        // Expected score is the game's points plus 2, e.g. points 10 means 12 on screen and as the
        // stored high score.
        int score = Round.game().points + 2;
        assertTrue(app.shows("soloEndGame_background"));
        assertTrue(app.shows("text \"" + score + "\""));
        assertTrue(app.shows("soloEndGame_highScore"));
        assertEquals(score, GameState.getInstance().getHighScore("KSolodBasicMode"));
        // The two answered commands are the stored high moves.
        assertEquals(2, GameState.getInstance().getHighMoves("KSolodBasicMode"));

        // (140, 520) leaves the result screen; if the Demo screen comes between, (88, 711) closes
        // it.
        app.tap(140, 520);
        app.waitSeconds(2);
        if (app.shows("\"Demo\"")) {
            app.tap(88, 711);
            app.waitSeconds(2);
        }
        assertTrue(app.shows("landingPage_background"));
        Round.basic(app);
        // The next Basic popup must show the score just recorded as the best.
        assertTrue(app.shows("\"Best score: " + score + "\""));
    }
}
