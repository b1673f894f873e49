package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;

/**
 * Applies Facebook login state to the menu on this handler's thread. Codes not listed are ignored.
 */
class MenuMessageHandler extends Handler {
    final MainMenuScene menu;

    MenuMessageHandler(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                // Logged in: show the logout button instead of the login button.
                if (menu.loginSprite != null && menu.logoutSprite != null) {
                    menu.loginSprite.b(false);
                    menu.logoutSprite.b(true);
                    menu.loggedIn = true;
                }
                // This runs even when either sprite is null and the swap above is skipped.
                menu.scene.f();
                break;
            // 997 is also what ScoreScene sends when no session exists.
            case 997:
                menu.startFacebookLogin();
                break;
            case 998:
                // Logged out: show the login button instead of the logout button.
                if (menu.loginSprite != null && menu.logoutSprite != null) {
                    menu.loginSprite.b(true);
                    menu.logoutSprite.b(false);
                    menu.loggedIn = false;
                }
                break;
            // Sets the static login flags and request mode 2, and clears loginPending. The sprites
            // are not swapped here.
            case 1000:
                {
                    MainMenuScene.loginCompleted = true;
                    MainActivity.facebookLoggedIn = true;
                    FacebookHelper.getInstance().setRequestMode(2);
                    menu.loginPending = false;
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
