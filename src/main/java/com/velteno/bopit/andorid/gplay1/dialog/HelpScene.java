/*
 * Builds the Help screen and starts commands from it. initScene makes a HelpBackScene, places the
 * background, help and back entities, hands this object to the scene, sends handler message 0,
 * starts the help button's chain and refills GameState's command list when it is short. A chosen
 * CommandCell reaches onCellSelected, which clears MainActivity.contentLayout and passes the cell
 * to launchCommand; there the cell's name selects a Command class run by a new CommandRunner. A
 * release on the back button or HelpBackScene.onBack leads to goBack, which the transitioning flag
 * limits to once per build.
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
import com.velteno.bopit.andorid.gplay1.tutorial.BopItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.BrushItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.CrankCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.FlickCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.NailCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PokeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PullCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShakeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShoutCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SpinCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SqueezeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.TwistCommand;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.scene.mode.CommandRunner;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.OptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.view.CellListener;
import com.velteno.bopit.andorid.gplay1.view.CommandCell;
import com.velteno.bopit.andorid.gplay1.view.HelpGrid;

import java.util.Locale;

import org.anddev.andengine.e.a.a_2;

public class HelpScene implements Interactive, CellListener, org.anddev.andengine.d.c.c {

	/**
	 * Created on the first getInstance call and shared afterwards; initScene rebuilds its contents
	 * each time.
	 */
	public static HelpScene instance;

	public static HelpScene getInstance() {
		if (instance == null) instance = new HelpScene();
		return instance;
	}

	public org.anddev.andengine.d.c.b scene;
	/**
	 * Never assigned in this class. zoomIn and zoomOut throw NullPointerException while it is
	 * null.
	 */
	public HelpGrid helpGrid;
	private org.anddev.andengine.d.e.b titleSprite;
	private PointF titlePosition;
	private PointF backPosition, helpButtonPosition;
	private DialogBox helpButton, backButton;

	/**
	 * Blocks repeat goBack calls from the first back until initScene clears it again.
	 */
	private boolean transitioning;
	AnimationSet animSet;
	private ScaleAnimation zoomInAnim, zoomOutAnim;
	/**
	 * Same values as MotionEvent.ACTION_DOWN (0) and ACTION_UP (1).
	 */
	private final int touchDown = 0, touchUp = 1;
	/**
	 * initScene sends it message 0 on every build and goBack sends message 1.
	 */
	Handler handler = new HelpHandler(this);

	/**
	 * Code 0 returns true only on backButton. Code 1 on backButton runs goBack and returns true.
	 * Move, cancel, outside or any other code returns false.
	 */
	@Override
	public boolean a(final a_2 event, final org.anddev.andengine.d.c.e target, final float x, final float y) {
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
		// Cleared on each build so that goBack, which sets it, works again on a rebuilt screen.
		transitioning = false;

		scene = new HelpBackScene(this);
		scene.a("menu");
		titleSprite = new org.anddev.andengine.d.e.b(0f, 0f, LandingTextures.getGameOptionsBackground());
		titleSprite.b(ScreenMetrics.backgroundScale);
		// Centre offsets before scaling: a 1280×720 screen with h() 1000 and i() 600 gives 140 and
		// 60.
		titlePosition = ScreenMetrics.scaledPosition((ScreenMetrics.screenWidth - titleSprite.h()) / 2f, (ScreenMetrics.screenHeight - titleSprite.i()) / 2f, titleSprite, ScreenMetrics.backgroundScale);
		titleSprite.a_(titlePosition.x, titlePosition.y);
		// Unlike AboutScene, the help button always uses the size-70 font whatever the language.
		helpButton = new DialogBox(OptionsTextures.getOptionsBtn(), FontTextures.getFontSize70(), TextureHelper.getString(R.string.help));
		helpButton.b(ScreenMetrics.scale);
		// x is the width minus 20×scale minus h(), and y is 20×scale. With width 1280, scale 1.5
		// and h() 300 this gives 950 and 30.
		helpButtonPosition = ScreenMetrics.position(ScreenMetrics.screenWidth - ScreenMetrics.scale * 20f - helpButton.h(), ScreenMetrics.scale * 20f, helpButton);
		helpButton.a_(helpButtonPosition.x, helpButtonPosition.y);
		helpButton.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		helpButton.b(0f);

		// Italian and German get the size-40 font for the back label and every other language gets
		// 47.
		if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
			backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
		} else {
			backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
		}
		backButton.b(ScreenMetrics.scale);
		backPosition = ScreenMetrics.cornerPosition(22f, 22f, backButton);
		backButton.a_(backPosition.x, backPosition.y);
		scene.b(titleSprite);
		scene.b(helpButton);
		scene.b(backButton);
		scene.a(backButton);
		scene.a(HelpScene.this);
		// Sent on every build, so the handler sees 0 each time the screen is rebuilt and 1 later
		// from goBack.
		handler.sendEmptyMessage(0);
		animateHelpButton();
		// Rebuilds and reloads the list when it is missing or holds fewer than 12 entries, the
		// same count as the names launchCommand recognises. A list of 12 or more is kept as it is.
		if (GameState.getInstance().commands == null || GameState.getInstance().commands.size() < 12) {
			GameState.getInstance().createCommands();
			GameState.getInstance().loadCommands();
		}
	}

	/**
	 * Removes the content views and clears GameState.activeCommand before launchCommand runs. The
	 * views are removed even when the cell's name matches no command.
	 */
	@Override
	public void onCellSelected(final CommandCell cell) {
		MainActivity.contentLayout.removeAllViews();
		GameState.getInstance().activeCommand = null;
		launchCommand(cell);
	}

	/**
	 * Matches cell.getData() case-sensitively against twelve names, fetches that Command class
	 * from GameState and starts it in a new CommandRunner. A name outside the list starts nothing,
	 * and a null name throws NullPointerException at the first equals.
	 */
	public void launchCommand(final CommandCell cell) {

		final String command = cell.getData();
		if (command.equals("bop")) {
			Command tutBop = GameState.getInstance().getCommand(BopItCommand.class);
			new CommandRunner(tutBop).start();
		} else if (command.equals("spin")) {
			Command tutSpin = GameState.getInstance().getCommand(SpinCommand.class);
			new CommandRunner(tutSpin).start();
		} else if (command.equals("flick")) {
			Command tutFlick = GameState.getInstance().getCommand(FlickCommand.class);
			new CommandRunner(tutFlick).start();
		} else if (command.equals("pull")) {
			Command tutPull = GameState.getInstance().getCommand(PullCommand.class);
			new CommandRunner(tutPull).start();
		} else if (command.equals("brush")) {
			Command tutBrush = GameState.getInstance().getCommand(BrushItCommand.class);
			new CommandRunner(tutBrush).start();
		} else if (command.equals("twist")) {
			Command tutTwist = GameState.getInstance().getCommand(TwistCommand.class);
			new CommandRunner(tutTwist).start();
		} else if (command.equals("shout")) {
			Command tutShout = GameState.getInstance().getCommand(ShoutCommand.class);
			new CommandRunner(tutShout).start();
		} else if (command.equals("squeeze")) {
			Command tutSqueeze = GameState.getInstance().getCommand(SqueezeCommand.class);
			new CommandRunner(tutSqueeze).start();
		} else if (command.equals("nail")) {
			Command tutNail = GameState.getInstance().getCommand(NailCommand.class);
			new CommandRunner(tutNail).start();
		} else if (command.equals("crank")) {
			Command tutCrank = GameState.getInstance().getCommand(CrankCommand.class);
			new CommandRunner(tutCrank).start();
		} else if (command.equals("poke")) {
			Command tutPoke = GameState.getInstance().getCommand(PokeCommand.class);
			new CommandRunner(tutPoke).start();
		} else if (command.equals("shake")) {
			Command tutShake = GameState.getInstance().getCommand(ShakeCommand.class);
			new CommandRunner(tutShake).start();
		}
	}

	/**
	 * The first object's last value, 1.2×scale, equals the second's starting value. With scale 1.5
	 * the numbers run 0 to 1.8, then 1.8 to 1.5.
	 */
	private void animateHelpButton() {
		helpButton.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.2f, 0, 1.2f * ScreenMetrics.scale), new org.anddev.andengine.d.a.n(0.1f, 1.2f * ScreenMetrics.scale, 1f * ScreenMetrics.scale)));
	}

	/**
	 * Scales helpGrid about its centre from 0 to 1.1 in 200 ms, then from 1.1 to 0.9 between 200
	 * and 300 ms. AnimationSet(true) shares one interpolator, and setFillAfter keeps the last
	 * frame.
	 */
	final void zoomIn() {
		animSet = new AnimationSet(true);
		zoomInAnim = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomInAnim.setDuration(200);
		zoomOutAnim = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomOutAnim.setDuration(100);
		zoomOutAnim.setStartOffset(200);
		animSet.addAnimation(zoomInAnim);
		animSet.addAnimation(zoomOutAnim);
		animSet.setFillAfter(true);
		helpGrid.startAnimation(animSet);
	}

	/**
	 * Reverse of zoomIn on helpGrid: 1.0 to 1.1 in the first 100 ms, then 1.1 to 0 from 100 to 300
	 * ms, with the final frame held afterwards. Each call replaces animSet and both ScaleAnimation
	 * fields.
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
		helpGrid.startAnimation(animSet);
	}

	/**
	 * True only when the pressed target is backButton; the coordinates are not consulted.
	 */
	private boolean isBackButton(final a_2 event, final org.anddev.andengine.d.c.e target, final float x, final float y) {
		return target == backButton;
	}

	private boolean ignoreTouch(final a_2 event, final org.anddev.andengine.d.c.e target, final float x, final float y) {
		return false;
	}

	/**
	 * Repeated releases on backButton all return true, but goBack's flag lets only the first start
	 * the exit.
	 */
	private boolean onBackButtonTouch(final a_2 event, final org.anddev.andengine.d.c.e target, final float x, final float y) {
		if (target == backButton) {
			goBack();
			return true;
		}
		return false;
	}

	/**
	 * Also reached from HelpBackScene.onBack. Sends message 1, plays the back sound and starts a
	 * chain headed by HelpBackCallback, moving toward the screen centre.
	 */
	final void goBack() {
		// Stops a second back, whether from a touch or from HelpBackScene.onBack, from resending
		// message 1, replaying the sound and adding another chain to helpButton.
		if (!transitioning) {
			handler.sendEmptyMessage(1);
			transitioning = true;
			SoundManager.getInstance().playSound("raw/SFX_Back.wav", GameState.getInstance().soundVolume);
			// The target x centres by h(): width 1280 with h() 300 gives 490. The fourth and fifth
			// inner objects share 1.3×scale as end and start, and HelpBackCallback heads the
			// chain.
			helpButton.a(new org.anddev.andengine.d.a.o(new HelpBackCallback(this), new org.anddev.andengine.d.a.b(0.2f), new org.anddev.andengine.d.a.k(0.2f, helpButton.o(), ScreenMetrics.screenWidth / 2 - helpButton.h() / 2.0f, helpButton.p(), ScreenMetrics.screenHeight / 2 - helpButton.i() / 2.0f), new org.anddev.andengine.d.a.n(0.1f, 1f * ScreenMetrics.scale, ScreenMetrics.scale * 1.3f), new org.anddev.andengine.d.a.n(0.2f, ScreenMetrics.scale * 1.3f, 0)));
		}
	}
}
