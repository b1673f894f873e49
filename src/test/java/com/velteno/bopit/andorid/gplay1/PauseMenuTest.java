/*
 * Pauses a round three times and checks each pause-menu choice. Resume keeps the moves, Restart
 * sets them to 0, and Menu returns to the landing scene with the game's progress saved.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause button opens the pause menu; Resume goes on, Restart starts again, Menu leaves with the game kept. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void resumeRestartAndMenu() throws Exception {
        app = Round.toRound();
        Round.answer(app);
        Round.pause(app);
        for (String shown : new String[] {"\"Paused\"", "\"Resume\"", "\"Menu\"", "\"Restart\"", "\"Game progress saved\""}) {
            assertTrue(shown, app.shows(shown));
        }
        // (225, 400) is Resume; the answer before the pause still counts, so the next one shows 2
        // moves.
        app.tap(225, 400);
        app.waitSeconds(1.5);
        assertFalse(app.shows("\"Paused\""));
        Round.answer(app);
        assertTrue(Round.movesShow(app, 2));

        Round.pause(app);
        // (367, 400) is Restart, which sets the moves shown back to 0.
        app.tap(367, 400);
        app.waitSeconds(2);
        assertTrue(Round.movesShow(app, 0));
        Round.answer(app);

        Round.pause(app);
        // (85, 400) is Menu; the one answer after the restart is the saved progress of 1.
        app.tap(85, 400);
        app.waitSeconds(2);
        assertTrue(app.shows("landingPage_background"));
        assertEquals(1, GameState.getInstance().savedGame.progress);
    }
}
