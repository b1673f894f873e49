/*
 * Stores one earlier play in the config preferences so that the player counts as returning. It
 * then checks that reaching the landing shows the start-up video zone through FuseSDK exactly
 * once.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.zalvebex.FuseSDK;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** For a player who has played before, the start-up video shows once; a tap on the landing ends the start-up. */
@RunWith(RobolectricTestRunner.class)
public class StartupAdTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theStartupVideoShowsOnceAndATapEndsTheStartup() throws Exception {
        Preferences.setInt(RuntimeEnvironment.getApplication(), "config", "gamePlayTime", 1);
        app = new AppDriver().toLanding();
        assertEquals(Arrays.asList("bopit_interstitial_video"), FuseSDK.shownZones);
        // The first tap on the landing clears AdManager.isStartUp, and no second video follows.
        app.tap(172, 333);
        assertFalse(AdManager.isStartUp);
        assertEquals(1, FuseSDK.shownZones.size());
    }
}
