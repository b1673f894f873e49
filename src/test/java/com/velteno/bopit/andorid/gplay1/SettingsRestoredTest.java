/*
 * Writes settings straight into the GameState shared preferences before launch. It then checks
 * that GameState loaded them and that the settings panel, reached through Options, shows the same
 * values.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a restart, the stored settings are read at start and shown by the settings panel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRestoredTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void storedSettingsComeBack() throws Exception {
        // commit writes synchronously, so the values are stored before AppDriver starts the app
        // and GameState reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("GameState", Context.MODE_PRIVATE).edit()
                .putInt("SettingsCommandMode", 2).putBoolean("SettingsBanter", false).putBoolean("SettingsShout", false)
                .putFloat("SettingsMusicSliderVolume", 0.3f).putFloat("SettingsSoundEffectVolume", 0.6f).commit();
        app = new AppDriver().toLanding();
        assertEquals(2, GameState.getInstance().soundMode);
        assertEquals(0.6f, GameState.getInstance().sfxVolume, 0.001f);
        app.tap(318, 415);
        app.waitSeconds(2);
        app.tap(79, 221);
        app.waitSeconds(3);
        String shown = app.screen();
        // Volumes show in tenths on the seek bars, 0.3 as 3/10 and 0.6 as 6/10, and command mode 2
        // shows as Sounds checked.
        for (String control : new String[] {"[x] \"Sounds\"", "[x] \"Banter off\"", "[x] \"Shout off\"", "SeekBar 3/10", "SeekBar 6/10"}) {
            assertTrue(shown, shown.contains(control));
        }
    }
}
