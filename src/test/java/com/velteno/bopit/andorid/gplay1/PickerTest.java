/*
 * Drives the Pass It and Head 2 Head pickers through AppDriver, checking the cells in the printed
 * screen and the saved slots in the GameState singleton. It unlocks three commands, checks the
 * limits on how many may be chosen, saves a pair and reopens the picker, then writes stored slots
 * directly. Every step shares one driver and one GameState, so later checks depend on what earlier
 * steps saved.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The command picker of Pass It and Head 2 Head: the defaults or the mode's saved choice, at most four cells,
 * Go dimmed and inert under two, locked commands disabled, the choice saved on Go, Back to the games menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Keeps the printed screen from its first "views:" on, so only the view list is searched; a
     * screen without that marker makes substring throw.
     */
    private String cells() {
        String screen = Rounds.screen(app);
        return screen.substring(screen.indexOf("views:"));
    }

    @Test
    public void theChoiceIsLimitedSavedAndRestoredPerMode() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        GameState state = GameState.getInstance();
        // Spin, Flick and Crank are unlocked before the picker opens, so Crank shows as a free
        // cell and only Shout and Squeeze stay disabled.
        state.setBoolean(Interactive.SPIN_ACTION, true);
        state.setBoolean(Interactive.FLICK_ENABLED_KEY, true);
        state.setBoolean(Interactive.CRANK_ENABLED_KEY, true);
        Rounds.openMode(app, 190, 509);
        String cells = cells();
        for (String shown : new String[] {"[selected] \"Twist\"", "[selected] \"Pull\"", "[selected] \"Spin\"", "[selected] \"Flick\"",
                "CommandCell \"Crank\"", "[disabled] \"Shout\"", "[disabled] \"Squeeze\""}) {
            assertTrue(shown, cells.contains(shown));
        }
        // Four are already selected, so this fifth tap leaves Crank unselected.
        app.click("Crank");
        assertTrue(cells().contains("CommandCell \"Crank\""));
        app.click("Twist");
        app.click("Pull");
        app.click("Spin");
        // Only Flick is left, one under the minimum of two, so Go draws at half alpha and the tap
        // on it below stays on Customize.
        assertTrue(app.shows("alpha 0.5 texture gfx/gameplay/picker/multiGameCustom_go.png"));
        app.tap(360, 738);
        app.waitSeconds(1);
        assertTrue(app.shows("text \"Customize\""));
        app.click("Crank");
        app.tap(360, 738);
        app.waitSeconds(2);
        // Flick lands in slot 1 and Crank in slot 2, and the unused third slot is written as an
        // empty string.
        assertEquals("flick", state.getString("kMultiPassItModeCustomButtons1", null));
        assertEquals("crank", state.getString("kMultiPassItModeCustomButtons2", null));
        assertEquals("", state.getString("kMultiPassItModeCustomButtons3", null));
        assertTrue(app.shows("text \"Pass It\""));
        app.tap(142, 677);
        app.waitSeconds(2);
        app.tap(190, 509);
        app.waitSeconds(3);
        cells = cells();
        assertTrue(cells.contains("[selected] \"Flick\"") && cells.contains("[selected] \"Crank\"") && cells.contains("CommandCell \"Twist\""));
        app.tap(65, 765);
        app.waitSeconds(2);
        assertTrue(app.shows("text \"Extreme\""));
        // a saved shout while shout is locked gives the defaults; unknown and empty names are skipped
        state.putString("kMultiH2HModeCustomButtons1", "shout");
        state.putString("kMultiH2HModeCustomButtons2", "crank");
        app.tap(351, 485);
        app.waitSeconds(3);
        assertTrue(cells().contains("[selected] \"Twist\"") && cells().contains("CommandCell \"Crank\""));
        app.tap(65, 765);
        app.waitSeconds(2);
        // Slot 1 now holds an unknown name and slot 2 still holds crank, so only Crank is
        // selected; one choice is under two, which dims Go again.
        state.putString("kMultiPassItModeCustomButtons1", "bogus");
        app.tap(190, 509);
        app.waitSeconds(3);
        assertTrue(cells().contains("[selected] \"Crank\"") && !cells().contains("[selected] \"Flick\""));
        assertTrue(app.shows("alpha 0.5 texture gfx/gameplay/picker/multiGameCustom_go.png"));
    }
}
