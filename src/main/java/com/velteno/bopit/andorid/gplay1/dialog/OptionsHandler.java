package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;

import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;

/**
 * Applies Facebook login state to the menu on this handler's thread. Codes not listed are ignored.
 */
class OptionsHandler extends Handler {
    final OptionsScene menu;

    OptionsHandler(OptionsScene menu) {
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                // Logged in: show the logout button instead of the login button.
                if (menu.loginIcon != null && menu.logoutIcon != null) {
                    menu.loginIcon.b(false);
                    menu.logoutIcon.b(true);
                    menu.loggedIn = true;
                }
                // This runs even when either sprite is null and the swap above is skipped.
                menu.scene.f();
                break;
            // 997 is also what ScoreScene sends when no session exists.
            case 997:
                menu.openConnectDialog();
                break;
            case 998:
                // Logged out: show the login button instead of the logout button.
                if (menu.loginIcon != null && menu.logoutIcon != null) {
                    menu.loginIcon.b(true);
                    menu.logoutIcon.b(false);
                    menu.loggedIn = false;
                }
                break;
            // Sets the static login flag and logs in with request code 2. The sprites are not
            // swapped here.
            case 1000:
                {
                    OptionsScene.loginRequested = true;
                    FacebookHelper.getInstance().login(2);
                    menu.scene.f();
                    break;
                }
            case 10002:
                menu.scene.f();
                break;
            default:
                break;
        }
    }
}
