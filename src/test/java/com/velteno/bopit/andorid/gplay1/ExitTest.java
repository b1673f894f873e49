/*
 * Checks the exit confirmation on the landing scene. The Back key opens an AlertDialog showing
 * back_msg. Answering No dismisses it, and the app keeps running. A second Back answered with Yes
 * makes the app ask to exit, which the driver's security manager turns into ExitException and
 * records as `exited`.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back on the landing scene asks before leaving; No keeps the game, Yes ends it. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void backAsksBeforeLeavingAndNoKeepsTheGame() throws Exception {
        app = new AppDriver().toLanding();
        app.key(KeyEvent.KEYCODE_BACK);
        // key() finds no shown dialog before the press, so the event goes to the activity. The new
        // dialog is then read as the latest alert.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The text is resolved from the resources of the device locale, so the check holds in any
        // locale.
        assertEquals(app.activity().getString(R.string.back_msg), shadowOf(dialog).getMessage().toString());
        app.click("No");
        assertFalse(dialog.isShowing());
        assertFalse(app.exited);

        // The second press must open a new dialog, because the first one was dismissed by No.
        app.key(KeyEvent.KEYCODE_BACK);
        app.click("Yes");
        // click() routes the exit through run(), which catches ExitException and sets the flag.
        assertTrue(app.exited);
    }
}
