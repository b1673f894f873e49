package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a round the menu key pauses; pressed again on the pause menu it leaves to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuKeyTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void menuPausesThenLeaves() throws Exception {
        app = Round.toRound();
        Round.answer(app);
        app.key(KeyEvent.KEYCODE_MENU);
        app.waitSeconds(1);
        assertTrue(app.shows("\"Paused\""));
        assertTrue(Round.game().paused);
        app.key(KeyEvent.KEYCODE_MENU);
        app.waitSeconds(2);
        assertTrue(app.shows("landingPage_background"));
        assertTrue(app.shows("\"Resume\""));
    }
}
