/*
 * Reaches a screen waiting on a full-screen ad and wraps the AdManager's waiting listener in a
 * counter. It then delivers the ad's result twice and expects a single call and a return to the
 * menu.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad's activity result (code 1) lets the waiting screen go on, once. */
@RunWith(RobolectricTestRunner.class)
public class AdDismissTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void closingTheAdCallsTheWaitingListenerOnce() throws Exception {
        app = new AppDriver().toLanding();
        app.tap(318, 279);
        app.waitSeconds(3);
        app.loseRound();
        app.tap(140, 520);
        assertTrue(app.shows("\"Demo\""));
        // Keeps the listener the screen installed, so the wrapper can still pass the dismissal on
        // to it.
        final AdDismissListener waiting = AdManager.getInstance().mfullAdDismissListener;
        final int[] calls = {0};
        AdManager.getInstance().setDismissListener(() -> {
            calls[0]++;
            waiting.onAdDismissed();
        });
        MainActivity activity = (MainActivity) app.activity();
        // Request code 1 is sent twice; the second must not reach the listener again.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        app.waitSeconds(2);
        assertEquals(1, calls[0]);
        // The one forwarded dismissal must leave the scene named menu.
        assertEquals("menu", app.scene().E());
    }
}
