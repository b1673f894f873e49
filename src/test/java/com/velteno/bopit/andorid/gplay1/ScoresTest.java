/*
 * Records six rounds through GameState across three modes, three of them scoring 0. It then opens
 * Scores from the landing scene and checks each tab's list against those rounds, with the first
 * argument of recordGame as the listed score.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the Facebook prompt shown less than 5 days ago, the tabs list the recorded rounds of their
 * mode, best first, without the rounds that scored 0; Back returns to the landing scene.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theTabsListTheRecordedRounds() throws Exception {
        app = new AppDriver().toLanding();
        // A prompt time one minute ago is within five days, so Scores opens straight to its tabs
        // without the Facebook prompt.
        Preferences.putLong(RuntimeEnvironment.getApplication(), "config", "isShowFBEncourage", System.currentTimeMillis() - 60000);
        GameState.getInstance().recordGame(120, 10, "KSolodBasicMode");
        GameState.getInstance().recordGame(300, 20, "KSolodBasicMode");
        GameState.getInstance().recordGame(0, 3, "KSolodBasicMode");
        GameState.getInstance().recordGame(45, 30, "kSoloBlitzMode");
        GameState.getInstance().recordGame(0, 2, "kSoloBlitzMode");
        GameState.getInstance().recordGame(0, 5, "kSoloExtremeMode");
        app.tap(181, 475);
        app.waitSeconds(3);
        assertNull(app.scene().e());
        app.click("Local");
        String basic = app.screen();
        // Basic recorded three rounds, but only the two nonzero ones are listed, with 300 above
        // 120.
        assertTrue(basic, basic.contains("ListView (2 rows)"));
        assertTrue(basic, basic.indexOf("\"300\"") < basic.indexOf("\"120\"") && basic.contains("TextView \"Me\""));
        app.click("Extreme");
        // Extreme's only round scored 0, so its list is empty.
        assertTrue(app.screen().contains("ListView (0 rows)"));
        app.click("Blitz");
        String blitz = app.screen();
        // Blitz keeps 45 and drops its zero round.
        assertTrue(blitz, blitz.contains("ListView (1 rows)") && blitz.contains("TextView \"45\""));
        app.tap(60, 45);
        app.waitSeconds(3);
        assertTrue(app.shows("landingPage_background"));
    }
}
