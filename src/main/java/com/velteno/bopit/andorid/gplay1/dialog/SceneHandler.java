package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;

import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;

/**
 * Facebook login from the options menu: 997 opens the connect prompt, 1000 (Connect) logs in,
 * 10002 (Cancel) closes the prompt, 3 (logged in) and 998 (logged out) swap the login and logout
 * icons. Other codes are ignored.
 */
class SceneHandler extends Handler {
	final MenuScreen owner;

	SceneHandler(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 997:
			owner.startGame();
			break;
		case 1000:
			owner.scene.f();
			MenuScreen.exitingToMenu = true;
			FacebookHelper.getInstance().login(2);
			break;
		case 10002:
			owner.scene.f();
			break;
		case 3:
			// soundOnIcon is the logout button, soundOffIcon the login button.
			owner.soundOnIcon.b(true);
			owner.soundOffIcon.b(false);
			owner.soundOn = true;
			owner.scene.f();
			break;
		case 998:
			owner.soundOnIcon.b(false);
			owner.soundOffIcon.b(true);
			owner.soundOn = false;
			break;
		default:
			break;
		}
	}
}
