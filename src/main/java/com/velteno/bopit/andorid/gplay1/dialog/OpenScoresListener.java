/*
 * Decides, when its timer fires, whether to show the Facebook prompt layer or go straight to
 * onLeaderboardUpdated. The time of the last prompt is kept in the "config" preferences under
 * "isShowFBEncourage".
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.Preferences;

class OpenScoresListener implements a {
    final MainMenuScene	scene;

    OpenScoresListener(MainMenuScene scene) {
	this.scene = scene;
    }

    @Override
    public void a(b timerHandler) {
	Long time = Preferences.getLong(MainActivity.appContext, "config", "isShowFBEncourage");
	Logger.debug("test", "time=" + time);
	// show the Facebook prompt only when not logged in and not shown within the interval
	if (!FacebookHelper.getInstance().isLoggedIn() && GameState.getInstance().fbEncourageEnabled) {
	    // A stored 0 counts as never shown. Otherwise the prompt only shows again once at least
	    // scene.fiveDaysMillis ms have passed since the stored time.
	    if (time == 0 || System.currentTimeMillis() - time >= scene.fiveDaysMillis) {
		// The time is recorded before the prompt is shown, which restarts the interval, so a call
		// within it skips the prompt.
		Preferences.putLong(MainActivity.appContext, "config", "isShowFBEncourage",
			System.currentTimeMillis());
		FacebookPrompt.getInstance().reset();
		FacebookPrompt scoreDialog = FacebookPrompt.getInstance();
		scoreDialog.prepare();
		scene.scene.a(scoreDialog.layer, false, true, true);
	    } else {
		scene.onLeaderboardUpdated();
	    }
	} else {
	    scene.onLeaderboardUpdated();
	}
    }
}
