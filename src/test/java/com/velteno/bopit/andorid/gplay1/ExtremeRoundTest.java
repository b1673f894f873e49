/*
 * Checks slots and misses in Extreme mode. It answers calls until commands have come in at least
 * two distinct slot indexes, for at most 12 calls. Each call must have shown the PerfectTiled
 * texture while waiting, and each answer must raise the move count by exactly one. A tap outside
 * the next called command's area must then end the round. The end screen must show the move count,
 * and the score store must hold one row with those moves.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Extreme calls the commands in several slots; only a gesture in the called slot's area counts; a miss ends the round. */
@RunWith(RobolectricTestRunner.class)
public class ExtremeRoundTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void commandsComeInSeveralSlotsAndAGestureElsewhereEndsTheRound() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        Game game = Rounds.start(app, 104, 351);
        Set<Integer> slots = new HashSet<Integer>();
        // The loop ends early once two different slots have been seen. A slots set still below 2
        // after 12 calls fails the assertion that follows the loop.
        for (int i = 0; i < 12 && slots.size() < 2; i++) {
            Set<String> seen = new HashSet<String>();
            // The `seen` set collects what was shown while the call was awaited. A fresh set for
            // each call keeps the texture check specific to that call.
            Command command = Rounds.waitForCall(app, seen);
            slots.add(command.index);
            assertTrue(seen.toString().contains("gfx/gameplay/PerfectTiled.png"));
            Rounds.answer(app, command);
            app.waitSeconds(0.2);
            // Comparing against i + 1 right after each answer shows that no answer counted twice
            // or was missed.
            assertEquals(i + 1, game.moves);
        }
        assertTrue(slots.size() >= 2);
        Command command = Rounds.waitForCall(app);
        RectF area = command.area;
        // Picks a tap point outside the called area. It prefers (400, 750), falls back to (40,
        // 750) when the area contains that point, and uses (400, 120) when it contains both. For
        // example, an area covering the bottom-right corner gives (40, 750).
        float[] outside = area.contains(400, 750) ? (area.contains(40, 750) ? new float[] {400, 120} : new float[] {40, 750}) : new float[] {400, 750};
        app.tap(outside[0], outside[1]);
        app.waitSeconds(2);
        assertTrue(game.gameEnded);
        assertTrue(app.shows("soloEndGame_background"));
        // The end screen shows the move count as a quoted text entity.
        assertTrue(app.shows("text \"" + game.moves + "\""));
        List<?> rows = GameState.getInstance().getScores("kSoloExtremeMode");
        // Exactly one Extreme score row must exist after this single round, and its "moves" value
        // must equal the game's count.
        assertEquals(1, rows.size());
        assertEquals(game.moves, ((Map<?, ?>) rows.get(0)).get("moves"));
    }
}
