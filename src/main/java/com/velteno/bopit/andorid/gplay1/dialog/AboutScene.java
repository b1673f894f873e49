/*
 * Builds the About screen and takes the player back from it. initScene makes an AboutBackScene,
 * reads three link strings from resources, places a background sprite, an about button and a back
 * button whose fonts depend on GameState.language, hands this object to the scene, starts the
 * about button's opening chain and ends with startTimer. The object is a lazily made singleton
 * whose fields last across builds, and the transitioning flag lets goBack run once per build. A
 * release on the back button leads to goBack. zoomIn and zoomOut animate aboutView, a View that
 * must be assigned before either is called.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.OptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.Locale;

import org.anddev.andengine.e.a.a_2;

public class AboutScene implements Interactive, org.anddev.andengine.d.c.c {

	/**
	 * Filled by the first getInstance call; later calls return the same object, and initScene
	 * rebuilds its contents each time.
	 */
	public static AboutScene instance;

	public static AboutScene getInstance() {
		if (instance == null) instance = new AboutScene();
		return instance;
	}

	/**
	 * Replaced with a new AboutBackScene on every initScene call, so it is null until the first
	 * one.
	 */
	public org.anddev.andengine.d.c.b scene;

	private org.anddev.andengine.d.e.b titleSprite;
	private PointF titlePosition;
	private PointF backPosition, aboutPosition;
	private DialogBox aboutButton, backButton;
	/**
	 * Set by goBack and cleared only by initScene, so after one back press further presses do
	 * nothing until the screen is built again.
	 */
	private boolean transitioning;
	com.velteno.bopit.andorid.gplay1.view.AboutView aboutView;
	AnimationSet animSet;
	private ScaleAnimation zoomInAnim, zoomOutAnim;
	/**
	 * These hold the same values as MotionEvent.ACTION_DOWN (0) and ACTION_UP (1), which the event
	 * code is compared against below.
	 */
	private final int touchDown = 0, touchUp = 1;
	/**
	 * These starting values are overwritten by string resources in initLinks, which initScene
	 * calls.
	 */
	String eulaUrl = "http://terms.example/legalapp/mobileeula/US/en/OTHER";
	String privacyUrl = "http://terms.example/legalapp/WEBPRIVACY/US/en/PC";
	String termsUrl = "http://terms.example/legalapp/WEBTERMS/US/en/PC";

	/**
	 * goBack sends it message 1 before the exit chain begins.
	 */
	Handler handler = new AboutHandler(this);



	/**
	 * Dispatches on event.e(). Code 0 returns whether the target is backButton. Code 1 on
	 * backButton runs goBack and returns true. Move, cancel, outside and any other code return
	 * false.
	 */
	@Override
	public boolean a(a_2 event, org.anddev.andengine.d.c.e target, float x, float y) {
		if (event.e() == touchDown) {
			return isBackButton(event, target, x, y);
		} else if (event.e() == MotionEvent.ACTION_MOVE) {
			return ignoreTouch(event, target, x, y);
		} else if (event.e() == touchUp) {
			return onBackButtonTouch(event, target, x, y);
		} else if (event.e() == MotionEvent.ACTION_CANCEL) {
			return false;
		} else if (event.e() == MotionEvent.ACTION_OUTSIDE) {
			return false;
		}
		return false;
	}

	public void initScene() {
		// Reset here because goBack leaves it true; without this a rebuilt screen would ignore the
		// back button.
		transitioning = false;
		scene = new AboutBackScene(this);
		scene.a("menu");
		initLinks();
		titleSprite = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getGameOptionsBackground());
		titleSprite.b(ScreenMetrics.backgroundScale);
		// Centre offsets before scaling: an 800×480 screen with h() 600 and i() 400 gives 100 and
		// 40, which ScreenMetrics.scaledPosition then adjusts.
		titlePosition = ScreenMetrics.scaledPosition((ScreenMetrics.screenWidth - titleSprite.h()) / 2f, (ScreenMetrics.screenHeight - titleSprite.i()) / 2f, titleSprite, ScreenMetrics.backgroundScale);
		titleSprite.a_(titlePosition.x, titlePosition.y);

		// The font defaults to size 70. Italian takes 40, and Spanish and German take 50, matched
		// against GameState.language as language codes.
		org.anddev.andengine.opengl.b.a font = FontTextures.getFontSize70();
		if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())) {
			font = FontTextures.getFontSize40();
		} else if ( GameState.getInstance().language.equals("es") || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
			font = FontTextures.getFontSize50();
		}
		aboutButton = new DialogBox(OptionsTextures.getOptionsBtn(), font, TextureHelper.getString(R.string.about));
		aboutButton.b(ScreenMetrics.scale);
		// x is the screen width minus 20×scale and h(), and y is 20×scale. With width 800, scale 1
		// and h() 200 this gives 580 and 20.
		aboutPosition = ScreenMetrics.position(ScreenMetrics.screenWidth - ScreenMetrics.scale * 20f - aboutButton.h(), ScreenMetrics.scale * 20f, aboutButton);
		aboutButton.a_(aboutPosition.x, aboutPosition.y);
		aboutButton.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		aboutButton.b(0f);

		// Italian and German use the size-40 font for the back label and every other language uses
		// 47. Spanish differs here from the about button, which gives it 50.
		if(GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
			backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
		} else {
			backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
		}
		backButton.b(ScreenMetrics.scale);
		backPosition = ScreenMetrics.cornerPosition(22f, 22f, backButton);
		backButton.a_(backPosition.x, backPosition.y);

		scene.b(titleSprite);
		scene.b(aboutButton);
		scene.b(backButton);

		scene.a(backButton);
		scene.a(AboutScene.this);
		layoutAboutButton();

		// Runs last because startTimer dereferences scene, which must already exist.
		startTimer();

	}

	/**
	 * Needs scene from initScene; otherwise scene.a throws NullPointerException.
	 */
	public void startTimer() {
		scene.a(new org.anddev.andengine.c.b.b.b(0, new DelayedShowCallback(this)));
	}

	/**
	 * Scales aboutView about its centre from 0 to 1.1 over 200 ms, then from 1.1 to 0.9 between
	 * 200 and 300 ms. AnimationSet(true) gives both one shared interpolator, and setFillAfter
	 * keeps the last frame. aboutView must be non-null.
	 */
	final void zoomIn() {
		animSet = new AnimationSet(true);
		zoomInAnim = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomInAnim.setDuration(200);
		zoomOutAnim = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomOutAnim.setDuration(100);
		zoomOutAnim.setStartOffset(200);
		animSet.addAnimation(zoomInAnim);
		animSet.addAnimation(zoomOutAnim);
		animSet.setFillAfter(true);
		aboutView.startAnimation(animSet);
	}

	/**
	 * Reverse of zoomIn: 1.0 to 1.1 in the first 100 ms, then 1.1 to 0 from 100 to 300 ms, with
	 * the final frame held afterwards. Each call replaces animSet and both ScaleAnimation fields.
	 */
	final void zoomOut() {
		animSet = new AnimationSet(true);
		zoomInAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomInAnim.setDuration(100);
		zoomOutAnim = new ScaleAnimation(1.1f, 0.0f, 1.1f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomOutAnim.setDuration(200);
		zoomOutAnim.setStartOffset(100);
		animSet.addAnimation(zoomInAnim);
		animSet.addAnimation(zoomOutAnim);
		animSet.setFillAfter(true);
		aboutView.startAnimation(animSet);
	}

	/**
	 * True only when the pressed target is backButton; the coordinates are not consulted.
	 */
	private boolean isBackButton(a_2 event, org.anddev.andengine.d.c.e target, float x, float y) {
		return target == backButton;
	}

	private boolean ignoreTouch(a_2 event, org.anddev.andengine.d.c.e target, float x, float y) {
		return false;
	}

	/**
	 * Repeated releases on backButton all return true, but goBack's flag lets only the first start
	 * the exit.
	 */
	private boolean onBackButtonTouch(a_2 event, org.anddev.andengine.d.c.e target, float x, float y) {
		if (target == backButton) {
			goBack();
			return true;
		}
		return false;
	}

	/**
	 * Sends message 1 to handler, plays the back sound and gives aboutButton a chain that starts
	 * with AboutBackCallback. The move target is the screen centre: an 800-wide screen and a
	 * 200-wide button give x = 300.
	 */
	final void goBack() {
		// Without this guard, a second back before initScene would resend message 1, replay the
		// sound and stack another chain on aboutButton.
		if (!transitioning) {
			handler.sendEmptyMessage(1);
			transitioning = true;
			SoundManager.getInstance().playSound("raw/SFX_Back.wav", GameState.getInstance().soundVolume);
			// The y target centres by i() the same way x centres by h(): height 480 with i() 100
			// gives 190. The last two inner objects meet at 1.3×scale.
			aboutButton.a(new org.anddev.andengine.d.a.o(new AboutBackCallback(this), new org.anddev.andengine.d.a.b(0.2f), new org.anddev.andengine.d.a.k(0.2f, aboutButton.o(), ScreenMetrics.screenWidth / 2 - aboutButton.h() / 2.0f, aboutButton.p(), ScreenMetrics.screenHeight / 2 - aboutButton.i() / 2.0f), new org.anddev.andengine.d.a.n(0.1f, 1f * ScreenMetrics.scale, ScreenMetrics.scale * 1.3f), new org.anddev.andengine.d.a.n(0.2f, ScreenMetrics.scale * 1.3f, 0)));
		}
	}

	/**
	 * Reads through MainActivity.appContext, so that context must be set before initScene runs.
	 */
	public void initLinks() {
		Logger.debug("test", "initLinkAccordingToLanguage...");
		eulaUrl = MainActivity.appContext.getResources().getString(R.string.velteno_defaultEulaUrl);
		privacyUrl = MainActivity.appContext.getResources().getString(R.string.velteno_defaultPrivacyPolicyUrl);
		termsUrl = MainActivity.appContext.getResources().getString(R.string.velteno_defaultTermsOfServiceUrl);
	}

	/**
	 * The first object's last value, 1.2×scale, equals the second's starting value. With scale 2
	 * the numbers run 0 to 2.4, then 2.4 to 2. Keep that pair matched when editing.
	 */
	private void layoutAboutButton() {
		aboutButton.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.2f, 0, 1.2f * ScreenMetrics.scale), new org.anddev.andengine.d.a.n(0.1f, 1.2f * ScreenMetrics.scale, 1f * ScreenMetrics.scale)));
	}
}
