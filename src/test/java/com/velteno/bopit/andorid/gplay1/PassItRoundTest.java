/*
 * Starts a Pass It round and times each answer after its call. An immediate answer is graded EARLY
 * and scores 1. An answer 1.3 s after a call is graded PERFECT and brings the points to 4. A call
 * left unanswered ends the round on the result screen, and one row is stored for the mode.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.scene.mode.PassItGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pass It with the picked commands: each pass is graded EARLY/LATE/PERFECT, a late miss ends it on the Pass It result screen. */
@RunWith(RobolectricTestRunner.class)
public class PassItRoundTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void passesAreGradedAndTheRoundEndsOnItsResultScreen() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        // (190, 509) is the mode point Rounds.startPicked taps to start Pass It.
        Game game = Rounds.startPicked(app, 190, 509);
        assertTrue(game instanceof PassItGame);
        // Answering as soon as the call comes is EARLY and scores 1.
        Rounds.answer(app, Rounds.waitForCall(app));
        app.waitSeconds(0.2);
        assertEquals(1, game.points);
        assertTrue(app.shows("passitInGame_payoffEARLY_red.png"));
        assertTrue(app.shows("passitInGame_passitCallout.png"));
        Rounds.waitForCall(app);
        // Waiting 1.3 s before answering is PERFECT, taking the points from 1 to 4, so a perfect
        // adds 3.
        app.waitSeconds(1.3);
        Rounds.answer(app, game.currentCommand);
        app.waitSeconds(0.2);
        assertEquals(4, game.points);
        assertTrue(app.shows("passitInGame_payoffPERFECT.png"));
        Rounds.waitForCall(app);
        // Six unanswered seconds after the next call end the game.
        app.waitSeconds(6);
        assertTrue(game.gameEnded);
        assertTrue(app.shows("soloEndGame_pointsArea.png"));
        assertTrue(app.shows("text \"4\""));
        List<?> rows = GameState.getInstance().getScores("kMultiPassItMode");
        assertEquals(1, rows.size());
        // The stored row's score is 6, while the screen shows the 4 points.
        assertEquals(6, ((Map<?, ?>) rows.get(0)).get("score"));
    }
}
