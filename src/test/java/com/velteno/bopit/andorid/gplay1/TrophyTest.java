/*
 * Starts a round through the Round helpers and answers nine commands, checking that the
 * levelBronze trophy is still locked. A tenth move, made as a gesture, must show the
 * "soloInGame_newTrophy" callout and store the unlock in GameState. After the card is closed and
 * the game is given time to end, the result screen must list "soloEndGame_trophiesAchieved".
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reaching ten moves earns the first level trophy: stored, its callout shown, listed on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class TrophyTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void tenMovesEarnTheLevelTrophy() throws Exception {
        app = Round.toRound();
        for (int i = 0; i < 9; i++) {
            Round.answer(app);
        }
        // After nine moves the threshold is still unmet, which shows that the unlock comes from
        // the tenth move.
        assertFalse(GameState.getInstance().isUnlocked(Interactive.levelBronze, false));
        Round.gesture(app);
        assertTrue(app.shows("soloInGame_newTrophy"));
        assertTrue(GameState.getInstance().isUnlocked(Interactive.levelBronze, false));
        // The callout is left up for 1.6 seconds before the card is closed.
        app.waitSeconds(1.6);
        Round.closeCard(app);
        // Six seconds pass before the result screen is checked for the earned trophy.
        app.waitSeconds(6);
        assertTrue(app.shows("soloEndGame_trophiesAchieved"));
    }
}
