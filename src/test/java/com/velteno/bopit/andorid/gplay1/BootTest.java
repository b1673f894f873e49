/*
 * Checks the boot path from the terms screen to the main menu. After Accept, it polls for up to 40
 * × 0.25 s = 10 s. Each time, it records which of the three splash entity names are shown, until
 * the landing background appears. Only the count of distinct names is checked, not their order. It
 * then expects the "menu" scene with its button texts and figures and no splash entity left, and
 * checks that unloading the splash resources clears the publisher splash region.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.dialog.SplashScreen;
import com.velteno.bopit.andorid.gplay1.texture.SplashTextures;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After the terms, the game activity shows the three splash images in turn, then the landing scene. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theSplashImagesShowInTurnThenTheLandingScene() throws Exception {
        app = new AppDriver().launch();
        app.click("Accept");
        List<String> splash = new ArrayList<String>();
        for (int i = 0; i < 40 && !app.shows("landingPage_background"); i++) {
            for (String name : new String[] {"VeltenoSplash", "HasbroSplash", "KID_Logo"}) {
                // A name is recorded once, however many polls show it.
                if (app.shows(name) && !splash.contains(name)) {
                    splash.add(name);
                }
            }
            app.waitSeconds(0.25);
        }
        assertEquals(3, splash.size());
        // The extra second lets the landing scene finish building before its texts are checked.
        app.waitSeconds(1);
        assertEquals("menu", app.scene().E());
        for (String shown : new String[] {"\"Quick\"", "\"Play\"", "\"Games\"", "\"Scores\"", "\"Options\"", "landingPage_girl", "landingPage_guy"}) {
            assertTrue(shown, app.shows(shown));
        }
        // Matches any shown entity whose description contains "Splash", so none of the splash
        // names may remain.
        assertFalse(app.shows("Splash"));
        SplashScreen.getInstance().unloadResources();
        assertNull(SplashTextures.getPublisherSplashRegion());
    }
}
