/*
 * Denies RECORD_AUDIO on the Robolectric application before opening Shout's try-out. The first
 * test shouts, checks that no move counts and that the activity asked for the permission, and
 * checks that Shout's instruction line shows after a tap. The second test also sets the rationale
 * flag and checks that the request is still made.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the microphone not allowed, the shout asks for it and records nothing; the game goes on. */
@RunWith(RobolectricTestRunner.class)
public class ShoutRefusedTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aRefusedMicrophoneHearsNothing() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Game runner = Rounds.tryCommand(app, "Shout");
        app.shout(6000);
        assertEquals(0, runner.moves);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(app.activity()).getLastRequestedPermission().requestedPermissions[0]);
        // After this tap the try-out still shows Shout's instruction line.
        app.tap(225, 694);
        assertTrue(app.shows("text \"Shout: shout into the microphone.\""));
    }

    @Test
    public void aRefusalWithItsRationaleAsksAgain() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // The rationale flag is set for the same permission, and the refusal must still lead to a
        // new request.
        shadowOf(app.activity().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        Rounds.tryCommand(app, "Shout");
        app.shout(6000);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(app.activity()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
