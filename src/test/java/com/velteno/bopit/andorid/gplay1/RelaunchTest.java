/*
 * Stores the player as a returning one before launch, then checks that the launch lands on
 * MainActivity and raises the stored launch count.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velteno.bopit.andorid.gplay1.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Once the terms are accepted, a launch goes straight to the game, and launches are counted. */
@RunWith(RobolectricTestRunner.class)
public class RelaunchTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void laterLaunchesGoStraightToTheGameAndAreCounted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both values are written before launch because start-up reads them.
        Preferences.setBoolean(context, "config", "isFirstTimePlayBopit", true);
        // Starting from 4, one launch must leave 5.
        Preferences.setInt(context, "config", "startedTime", 4);
        app = new AppDriver().launch();
        assertTrue(app.activity() instanceof MainActivity);
        assertEquals(5, Preferences.getInt(context, "config", "startedTime"));
    }
}
