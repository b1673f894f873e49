/*
 * Drives the app from the landing scene into Options and through the Facebook connect prompt,
 * checking login state in AccessToken and GameState after each step. The single test depends on
 * order: open the prompt and dismiss it twice without logging in, log in with Connect, call login
 * again, then log out with the same icon. Each step starts from the screen the previous one left,
 * so the waits after taps cover the scene changes.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.facebook.AccessToken;
import com.facebook.LocalUser;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Options login icon opens the connect prompt; Back and Cancel close it without logging
 * in, Connect logs in (the logout icon, a toast, the user id stored); the logout icon logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private AppDriver app;

    @After
    public void stop() {
        // Runs after each test, pass or fail, to stop the driven app.
        app.stop();
    }

    @Test
    public void theConnectPromptLogsInAndTheLogoutIconLogsOut() throws Exception {
        app = new AppDriver().toLanding();
        // (318, 415) is the point that opens Options; three seconds cover the scene change.
        app.tap(318, 415);
        app.waitSeconds(3);
        // (225, 712) is the login icon on Options, tapped again at each stage below.
        app.tap(225, 712);
        app.waitSeconds(1);
        assertTrue(app.shows("\"Connect to Facebook\""));
        app.key(KeyEvent.KEYCODE_BACK);
        assertFalse(app.shows("\"Connect to Facebook\""));
        app.tap(225, 712);
        app.waitSeconds(1);
        // (145, 520) is the prompt's Cancel, so after it neither the prompt nor a token may exist.
        app.tap(145, 520);
        assertFalse(app.shows("\"Connect to Facebook\""));
        assertNull(AccessToken.getCurrentAccessToken());

        app.tap(225, 712);
        app.waitSeconds(1);
        // (320, 610) is Connect; two seconds let the login finish before its results are checked.
        app.tap(320, 610);
        app.waitSeconds(2);
        assertTrue(app.shows("en/logout.png"));
        assertEquals("Login succeeded.", ShadowToast.getTextOfLatestToast());
        // The stored userid must match the local user, and GameState's access token must match the
        // current token's string.
        assertEquals(LocalUser.id(), GameState.getInstance().getString("userid", ""));
        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals(token.getToken(), GameState.getInstance().getAccessToken());
        // A second login while logged in must leave the very same AccessToken object, hence
        // assertSame.
        FacebookHelper.getInstance().login(2);
        app.waitSeconds(1);
        assertSame(token, AccessToken.getCurrentAccessToken());

        // The same icon now logs out, and both the current token and GameState's copy must be
        // cleared.
        app.tap(225, 712);
        app.waitSeconds(2);
        assertTrue(app.shows("en/login.png"));
        assertEquals("Logout succeeded.", ShadowToast.getTextOfLatestToast());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(GameState.getInstance().getAccessToken());
    }
}
