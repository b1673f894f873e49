/*
 * Opens the settings panel from Options, changes each control and leaves. It then checks the
 * GameState shared preferences and the sound of the first command. A second visit picks Silent and
 * leaves with the Back key, checking that this exit also stores the mode and mutes the sound while
 * the stored music volume stays the same.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each control changes what is stored and what the game does; Back returns to Options. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theControlsAreStoredAndUsed() throws Exception {
        app = new AppDriver().toLanding();
        app.tap(318, 415);
        app.waitSeconds(2);
        app.tap(79, 221);
        app.waitSeconds(3);
        app.click("Sounds");
        app.click("Banter off");
        app.click("Shout off");
        ((SeekBar) app.activity().findViewById(R.id.music_sbar)).setProgress(3);
        app.tap(72, 42);
        app.waitSeconds(3);
        assertTrue(app.shows("options_buttonTree"));
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("GameState", Context.MODE_PRIVATE);
        // Sounds is stored as command mode 2, and Silent, below, as 1.
        assertEquals(2, stored.getInt("SettingsCommandMode", 0));
        assertFalse(stored.getBoolean("SettingsBanter", true));
        assertFalse(stored.getBoolean("SettingsShout", true));
        assertEquals(0.3f, stored.getFloat("SettingsMusicSliderVolume", 0), 0.001f);
        // the commands call with effects instead of voices
        Command bop = GameState.getInstance().commands.get(0);
        // In mode 2 the first command's sound is an effect file.
        assertEquals("raw/SFX_Bop_C.wav", bop.soundPath);

        app.tap(79, 221);
        app.waitSeconds(3);
        app.click("Silent");
        app.key(android.view.KeyEvent.KEYCODE_BACK);
        app.waitSeconds(3);
        assertEquals(1, stored.getInt("SettingsCommandMode", 0));
        assertEquals(0f, GameState.getInstance().soundVolume, 0f);
        assertEquals(0.3f, stored.getFloat("SettingsMusicSliderVolume", 0), 0.001f);
    }
}
