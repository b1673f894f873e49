package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Blitz counts whole seconds in place of the points until 20 commands are met; the time is
 * recorded, unlocks the time trophies it is within, and is the best time on the next pre-round popup.
 */
@RunWith(RobolectricTestRunner.class)
public class BlitzRoundTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void twentyCommandsEndTheRoundWithItsTimeRecordedAndShown() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        Game game = Rounds.start(app, 355, 139);
        while (!game.gameEnded) {
            Rounds.answer(app, Rounds.waitForCall(app));
            if (game.moves == 3) {
                assertTrue(app.shows("text \"Time\""));
                assertTrue(app.shows("text \"" + game.elapsedMillis / 1000 + "\""));
            }
        }
        assertEquals(20, game.moves);
        int seconds = (int) (game.elapsedMillis / 1000);
        assertTrue(seconds <= 35);
        app.waitSeconds(2);
        assertTrue(app.shows("soloBlitzEndGame_timeArea"));
        assertTrue(app.shows("text \"" + seconds + " s\""));
        List<?> rows = GameState.getInstance().getScores("kSoloBlitzMode");
        assertEquals(1, rows.size());
        assertEquals(seconds, ((Map<?, ?>) rows.get(0)).get("score"));
        assertTrue(GameState.getInstance().isUnlocked(com.velteno.bopit.andorid.gplay1.util.Interactive.timeBronze, false));
        assertTrue(app.shows("soloEndGame_trophiesAchieved"));
        // Play Again, past the short game shown in place of an ad: the pre-round popup shows the best time
        app.tap(310, 530);
        app.waitSeconds(3);
        if (app.shows("\"Demo\"")) {
            app.tap(88, 711);
            app.waitSeconds(3);
        }
        assertTrue(app.shows("text \"Best time: " + seconds + " seconds\""));
    }
}
