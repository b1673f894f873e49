/*
 * Opens Shout's try-out from Help and feeds shouts of set loudness through AppDriver, reading the
 * runner's move count after each.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the microphone allowed, a shout over the threshold meets the called shout, once per lock period. */
@RunWith(RobolectricTestRunner.class)
public class ShoutCommandTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aLoudShoutCountsOncePerLockPeriod() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        Game runner = Rounds.tryCommand(app, "Shout");
        // 1000 is under the threshold and counts nothing, while 6000 is over it.
        app.shout(1000);
        assertEquals(0, runner.moves);
        app.shout(6000);
        assertEquals(1, runner.moves);
        Rounds.waitForCall(app);
        app.shout(6000);
        assertEquals(1, runner.moves);
        // A loud shout just after the next call is still locked out; after a real sleep of 1.7 s
        // it counts.
        Thread.sleep(1700);
        app.shout(6000);
        assertEquals(2, runner.moves);
    }
}
