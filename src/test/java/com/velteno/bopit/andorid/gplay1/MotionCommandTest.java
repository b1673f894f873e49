/*
 * Opens Shake's practice and feeds accelerometer readings through the driver. A small jitter and a
 * large change on one axis must not count, while a following large change on a second axis must
 * add one move and show it.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The called shake is met by accelerometer readings that change on two axes; small jitters do not count. */
@RunWith(RobolectricTestRunner.class)
public class MotionCommandTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aShakeOnTwoAxesCountsAndJittersDoNot() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        // Rounds.tryCommand opens the named command's practice and returns its runner.
        Game runner = Rounds.tryCommand(app, "Shake");
        // Rest, then a small change on all three axes, then a large change on x alone: still no
        // move.
        app.tilt(0, 9.8f, 0);
        app.tilt(0.6f, 9.2f, 0.5f);
        app.tilt(6, 9.8f, 0);
        assertEquals(0, runner.moves);
        // y dropping from 9.8 to 3 after the x change is the second axis, so the shake counts.
        app.tilt(0, 3, 0);
        assertEquals(1, runner.moves);
        assertTrue(app.shows("text \"1\""));
    }
}
