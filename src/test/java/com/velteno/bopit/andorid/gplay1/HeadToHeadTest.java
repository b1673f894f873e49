/*
 * Starts a Head 2 Head round and answers calls in each player's half of the screen, checking that
 * only an answer in the called player's half counts. It then lets a call go unanswered and checks
 * the winner screen and the single score row stored for the mode.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.scene.mode.HeadToHeadGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Head 2 Head: the called player answers in their half (lower first, then upper); a miss makes the other the winner. */
@RunWith(RobolectricTestRunner.class)
public class HeadToHeadTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void eachPlayerScoresInTheirHalfAndAMissShowsTheWinner() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        // (351, 485) is the mode point Rounds.startPicked taps to start Head 2 Head.
        Game game = Rounds.startPicked(app, 351, 485);
        assertTrue(game instanceof HeadToHeadGame);
        assertTrue(app.shows("h2hInGame_scoreCircle1.png") && app.shows("h2hInGame_scoreCircle2.png"));
        // An answer at y 350, the upper half, while the lower player is called must not count, so
        // moves stays 0.
        Rounds.answer(app, Rounds.waitForCall(app), 200, 350);
        app.waitSeconds(0.2);
        assertEquals(0, game.moves);
        // The same command answered at y 445, the lower half, counts; the next call goes to the
        // upper player, answered at y 350.
        Rounds.answer(app, game.currentCommand, 200, 445);
        app.waitSeconds(0.2);
        Rounds.answer(app, Rounds.waitForCall(app), 200, 350);
        app.waitSeconds(0.2);
        assertEquals(2, game.moves);
        // Each player scored once, so exactly two entities end with text "1".
        assertEquals(2, app.entities().stream().filter(e -> e.endsWith("text \"1\"")).count());
        // Six unanswered seconds are a miss that ends the round with blue as winner.
        app.waitSeconds(6);
        assertTrue(app.shows("h2hEndGame_blueWins.png"));
        // Exactly one row is stored under kMultiH2HMode.
        assertEquals(1, GameState.getInstance().getScores("kMultiH2HMode").size());
    }
}
