/*
 * Checks that five moves in one round unlock the spin bopject. Spin must not be startable on the
 * landing scene. A basic round is started with the tutorial declined, four calls are answered
 * through Round.answer and a fifth move is made through Round.gesture. After that the unlock
 * callout must be shown and spin must be startable.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.SpinCommand;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Five moves in a round unlock the next bopject (spin): its callout shows and later rounds call it. */
@RunWith(RobolectricTestRunner.class)
public class BopjectUnlockTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void fiveMovesUnlockSpin() throws Exception {
        app = new AppDriver().toLanding();
        // GameState returns the same command object before and after the round, which lets
        // canStart() be compared across it.
        Command spin = GameState.getInstance().getCommand(SpinCommand.class);
        assertFalse(spin.canStart());
        Round.basic(app);
        Round.start(app);
        Round.noTutorial(app);
        for (int i = 0; i < 4; i++) {
            Round.answer(app);
        }
        Round.gesture(app);
        assertTrue(app.shows("soloInGame_payoffBopjectUnlocked"));
        assertTrue(spin.canStart());
    }
}
