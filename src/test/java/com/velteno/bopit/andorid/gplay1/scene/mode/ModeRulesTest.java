/*
 * Checks three rules, each with MainActivity.appContext set to the Robolectric application first.
 * CommandView.computeRect gives slots outside 0 to 5 the middle box while an Extreme game is the
 * saved game. SoloBlitzGame.record stores whole seconds and only for a finished round.
 * TimeAchievement.checkUnlocked rejects a zero time, a time over its limit, and a score under
 * twenty points.
 */
package com.velteno.bopit.andorid.gplay1.scene.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.achievements.TimeAchievement;
import com.velteno.bopit.andorid.gplay1.tutorial.CommandView;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Extreme slot boxes, the Blitz recording and the time trophies' rule. */
@RunWith(RobolectricTestRunner.class)
public class ModeRulesTest {

    @Before
    public void context() {
        MainActivity.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSlotOutsideZeroToFiveHasTheMiddleBox() {
        // The view's boxes are computed while an Extreme game is the saved game.
        GameState.getInstance().savedGame = new SoloExtremeGame();
        CommandView view = new CommandView();
        view.a_(225, 415);
        // Slot 7 lies outside 0 to 5 and gets the same box as slot 4, the middle one.
        assertEquals(view.computeRect(4), view.computeRect(7));
        // Slot 0's box differs from the middle box, so the check above does not pass merely
        // because every box is equal.
        assertFalse(view.computeRect(4).equals(view.computeRect(0)));
    }

    @Test
    public void blitzRecordsTheWholeSecondsOfAFinishedRoundOnly() {
        SoloBlitzGame blitz = new SoloBlitzGame();
        blitz.moves = 12;
        // With false, nothing is stored for the 12 moves, leaving the Blitz score list empty.
        blitz.record(false);
        assertEquals(0, GameState.getInstance().getScores("kSoloBlitzMode").size());
        blitz.moves = 20;
        // 27900 ms is 27.9 seconds; the stored score is truncated to 27, not rounded to 28.
        blitz.elapsedMillis = 27900;
        blitz.record(true);
        // The first recorded entry's "score" is the whole seconds of the finished round.
        assertEquals(27, ((Map<?, ?>) GameState.getInstance().getScores("kSoloBlitzMode").get(0)).get("score"));
    }

    @Test
    public void aTimeTrophyNeedsATimeAboveZeroWithinItsLimitAndTwentyPoints() {
        SoloBlitzGame blitz = new SoloBlitzGame();
        GameState.getInstance().savedGame = blitz;
        TimeAchievement trophy = new TimeAchievement(null);
        // The limit is 35 seconds.
        trophy.threshold = 35;
        blitz.points = 25;
        // 25 points are enough, but the elapsed time is still zero, so the trophy is not unlocked.
        assertFalse(trophy.checkUnlocked());
        // 35.1 seconds is over the 35-second limit.
        blitz.elapsedMillis = 35100;
        assertFalse(trophy.checkUnlocked());
        blitz.elapsedMillis = 20000;
        // 20 seconds is within the limit, but 19 points is under the twenty needed.
        blitz.points = 19;
        assertFalse(trophy.checkUnlocked());
    }
}
