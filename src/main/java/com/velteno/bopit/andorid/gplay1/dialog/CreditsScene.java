/*
 * Builds and runs the credits screen as a lazily created singleton. initScene makes a new scene on
 * each call, adds the background, title and back button, and registers only the back button as a
 * touch area, with this object as the touch handler. The back key and a release on the back button
 * both lead to goBack, which plays the back sound, rebuilds the options menu and makes it the
 * current scene.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.OptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import org.anddev.andengine.e.a.a_2;

/**
 * The credits screen, opened from the options menu: the credits title and a back button, which
 * (like the back key) returns to the options menu.
 */
public class CreditsScene implements Interactive, org.anddev.andengine.d.c.c {

	private static CreditsScene instance;

	/**
	 * Replaced by every initScene call and null until the first one.
	 */
	public org.anddev.andengine.d.c.b scene;

	private DialogBox backButton;

	public static CreditsScene getInstance() {
		if (instance == null) {
			instance = new CreditsScene();
		}
		return instance;
	}

	/**
	 * Builds the screen afresh; runs before each show.
	 */
	public void initScene() {
		// The anonymous subclass routes the back key through goBack before the base back handling.
		scene = new BaseScene() {
			@Override
			public boolean onBackKey() {
				goBack();
				return super.onBackKey();
			}
		};
		scene.a("menu");

		org.anddev.andengine.d.e.b background = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getGameOptionsBackground());
		background.b(ScreenMetrics.backgroundScale);
		// Each offset is half the leftover space; for example, a 960 width and an h() of 800 give
		// 80.
		PointF backgroundPosition = ScreenMetrics.scaledPosition((ScreenMetrics.screenWidth - background.h()) / 2f, (ScreenMetrics.screenHeight - background.i()) / 2f, background, ScreenMetrics.backgroundScale);
		background.a_(backgroundPosition.x, backgroundPosition.y);

		DialogBox title = new DialogBox(OptionsTextures.getOptionsBtn(), FontTextures.getFontSize60(), TextureHelper.getString(R.string.credits));
		title.b(ScreenMetrics.scale);
		// With scale 2 on a 960-wide screen, x starts at 960 − 40 − title.h(), a right margin of
		// 40.
		PointF titlePosition = ScreenMetrics.position(ScreenMetrics.screenWidth - ScreenMetrics.scale * 20f - title.h(), ScreenMetrics.scale * 20f, title);
		title.a_(titlePosition.x, titlePosition.y);

		backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
		backButton.b(ScreenMetrics.scale);
		PointF backPosition = ScreenMetrics.cornerPosition(22f, 22f, backButton);
		backButton.a_(backPosition.x, backPosition.y);

		scene.b(background);
		scene.b(title);
		scene.b(backButton);
		scene.a(backButton);
		scene.a(this);
	}

	/**
	 * A down on the back button is claimed; the release over it goes back.
	 */
	@Override
	public boolean a(a_2 event, org.anddev.andengine.d.c.e target, float x, float y) {
		if (target != backButton) {
			return false;
		}
		if (event.e() == MotionEvent.ACTION_UP) {
			goBack();
		}
		// A move over the button is not claimed.
		return event.e() == MotionEvent.ACTION_DOWN || event.e() == MotionEvent.ACTION_UP;
	}

	void goBack() {
		SoundManager.getInstance().playSound("raw/SFX_Back.wav", GameState.getInstance().sfxVolume);
		// The options scene is rebuilt first, so the scene field read next is the new one.
		OptionsScene.getInstance().createScene();
		ViewUtils.setScene(OptionsScene.getInstance().scene);
	}
}
