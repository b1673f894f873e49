/*
 * Plays a timed demonstration of one gesture command and prepares that command's in-game textures.
 * startCommand loads the command's tutorial textures and arms a 1f TimerHandler. Each listener
 * class then calls the next step: replayAfterDelay, then playTutorialAnimation, then either
 * resumeAfterDelay, showCommandThenWait and restartIfAuto, or straight back to replayAfterDelay
 * while autoPlay holds. One pending step at a time is kept in delayTimer, which stopAll cancels.
 * Separately, setCommand followed by setAnimImages picks the scale, flip and offset for a command,
 * and computeRect returns a rectangle for a slot index.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.opengl.c.d.d;

import javax.microedition.khronos.opengles.GL10;

public class CommandView extends a_2 implements Interactive {
	private static final String TAG = CommandView.class.getSimpleName();

	/**
	 * primaryTexture feeds the rhythm animation in startAnimation. secondaryTexture feeds
	 * setAnimImages, playForwardAnim, playBackwardAnim and resetSprite. setFlip flips both
	 * together.
	 */
	public d primaryTexture;
	public d secondaryTexture;
	
	AnimatedTiledSprite mainSprite;
	AnimatedTiledSprite tutorialSprite;
	
	/**
	 * Holds the pending step of the tutorial loop. replayAfterDelay, playTutorialAnimation and
	 * stopAll stop any earlier timer before replacing it. Steps that run from a listener only drop
	 * the reference, because that timer has already fired.
	 */
	TimerHandler delayTimer;
	/**
	 * Copied from startCommand's loop flag; decides whether playTutorialAnimation and
	 * restartIfAuto arm another cycle.
	 */
	boolean autoPlay;
	boolean animating;
	boolean stopped;
	boolean visible;
	/**
	 * Read by setAnimImages: in gameType 0 it selects the 0.8 factor, otherwise it turns off
	 * flipping and offset.
	 */
	private boolean inactive;
	/**
	 * Written by computeRect and updateBounds. computeRect refreshes scale from q() before
	 * updateBounds reads it.
	 */
	private float left;
	private float top;
	private float right;
	private float bottom;
	 
	private float scale;
	
	/**
	 * currentCommand drives the timed tutorial loop. tutorialCommand, set through setCommand,
	 * drives setAnimImages and startAnimation, so setCommand must come before either of them.
	 */
	Command currentCommand, tutorialCommand;
	
	String animPrefix;
	
	/**
	 * mainSprite starts at -100,-100 with 200, 200 and gets the GL_SRC_ALPHA /
	 * GL_ONE_MINUS_SRC_ALPHA factor pair, the usual pair for alpha-blended drawing.
	 */
	public CommandView() {
		mainSprite = new AnimatedTiledSprite(-100 , -100, 200, 200);
		mainSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		b(mainSprite);
	}
	
	/**
	 * Builds a 400 by 600 box centred on (o(), p()) and multiplied by scale; at scale 0.5 it spans
	 * 200 by 300.
	 */
	private void updateBounds() {
		left = o() - 200 * scale;
		top = p() - 300 * scale;
		right = o() + 200 * scale;
		bottom = p() + 300 * scale;
	}

	/**
	 * In tutorial mode the whole screen is returned and index is ignored. Otherwise gameType 0
	 * forces index 4, and each slot gets its own box around (o(), p()). At scale 1, slot 0 is 407
	 * wide (265 left, 142 right) and 695 tall, reaching 506 toward smaller y; slot 5 is a
	 * symmetric 540 by 198 strip. Unknown indexes fall back to updateBounds. The bounds also stay
	 * in the fields.
	 */
	public RectF computeRect(int index) {
		Game savedGame = GameState.getInstance().savedGame;
		RectF rect;
		
		if ( savedGame.mode == "kTutorialMode" ) {
			rect = new RectF(0, 0, ScreenMetrics.width, ScreenMetrics.height);
		} else {
			if (savedGame.gameType == 0)
				index = 4;
			
			scale = q();
			
			switch (index) {
	        case 0:
	        	left = o() - 265 * scale;
				top = p() - 506 * scale;
				right = o() + 142 * scale;
				bottom = p() + 189 * scale;
	        	break;
	        case 1:
	        	left = o() - 142 * scale;
				top = p() - 189 * scale;
				right = o() + 266 * scale;
				bottom = p() + 189 * scale;
				break;
	        case 2:
	        	left = o() - 265 * scale;
				top = p() - 189 * scale;
				right = o() + 142 * scale;
				bottom = p() + 565 * scale;
	        	break;
	        case 3:
	        	left = o() - 142 * scale;
				top = p() - 189 * scale;
				right = o() + 266 * scale;
				bottom = p() + 565 * scale;
	        	break;
	        case 4:
	        	updateBounds();
	        	break;
	        case 5:
	        	left = o() - 270 * scale;
				top = p() - 99 * scale;
				right = o() + 270 * scale;
				bottom = p() + 99 * scale;
	        	break;	
	        default:
	        	updateBounds();
	        	break;
	        }
			Logger.debug(TAG, " this.getX() ="+ o());
			Logger.debug(TAG, " this.getY() ="+ p());
			Logger.debug(TAG, "scale="+ scale);
			Logger.debug(TAG, "left="+ left+ "  top="+ top + "  right="+ right + "  bottom="+ bottom);
			
			rect = new RectF(left, top, right, bottom);
		}
		return rect;
	}
	
	public void setViewName(String name) { setAnimPrefix(name); }

	public void show() { showSprite(); }

	public void hide() { hideSprite(); }

	public void reset() { resetSprite(); }

	public void hideSprite() {
		mainSprite.b(false);
	}
	
	public void setCommand(Command command) {
		tutorialCommand = command;
	}

	/**
	 * Builds a fresh tutorialSprite on texture, offset by minus half of its r() and s() values,
	 * and plays command.values at command.interval. SpriteHideListener runs when the frames end.
	 * The SpinCommand test reads currentCommand; in the loop this is the same command, because
	 * replayAfterDelay passes currentCommand.
	 */
	public void showTutorialImage(Command command, d texture, int interval) {
		if (tutorialSprite != null) {
			c(tutorialSprite);
			tutorialSprite = null;
		}
		
		tutorialSprite = new AnimatedTiledSprite(0, 0, texture);
		if (currentCommand instanceof SpinCommand) {
			texture.a(true);
			texture.b(false);
		}
		
		tutorialSprite.a_(-texture.r() / 2f, -texture.s() / 2f);
		b(tutorialSprite);
		
		tutorialSprite.animate(command.values, command.interval, 0, new SpriteHideListener(this));
	}
	
	/**
	 * Starts the loop. loop becomes autoPlay, and loadTutorial fills currentCommand.tutorialSprite
	 * for replayAfterDelay. After a 1f timer, ReplayListener calls replayAfterDelay.
	 */
	public void startCommand(Command command, boolean loop) {
		if (currentCommand != null)
			currentCommand = null;
		
		autoPlay = loop;
		currentCommand = command;
		currentCommand.loadTutorial();
		
		delayTimer = new TimerHandler(1f, new ReplayListener(this));
		MainActivity.engine.a(delayTimer);
	}
	
	public void setAnimPrefix(String prefix) {
		animPrefix = prefix;
	}
	
	/**
	 * Reads tutorialCommand, so setCommand must come first. The textures are stored before any
	 * setFlip call so that the flags land on the new pair. In gameType 0 the factor passed to b is
	 * 0.8 × ScreenMetrics.scale in tutorial mode or when inactive, else 1.0 ×; the flip copies
	 * isLocked and isActive, and the offset is zero. Otherwise PokeCommand gets 1.05 and other
	 * commands 0.7.
	 */
	public void setAnimImages(d texture, PointF theOffset, d secondTexture) {
		Logger.debug(TAG, "setAnimImages,"+tutorialCommand.getClass().getSimpleName()+animPrefix);
		Game savedGame = GameState.getInstance().savedGame;
		
		this.primaryTexture = texture;
		this.secondaryTexture = secondTexture;
		PointF offset;
		
		if(savedGame.gameType == 0) {
			if((savedGame.mode == "kTutorialMode" ||inactive)) {
				
			} else {
				
				if (tutorialCommand instanceof PokeCommand) {
					b(1.0f * ScreenMetrics.scale);
				} else {
					b(1.0f * ScreenMetrics.scale);
				}
			}
			
			if ((savedGame.mode == "kTutorialMode" ||inactive)) {
				b(0.8f * ScreenMetrics.scale);
			}
			
			setFlip(tutorialCommand.isLocked, tutorialCommand.isActive);
			offset = new PointF();
			
		} else {
			if (tutorialCommand instanceof PokeCommand)
				b(1.05f * ScreenMetrics.scale);
			else
				b(0.7f * ScreenMetrics.scale);
			
			if (inactive) {
				setFlip(false, false);
				offset = new PointF(0, 0);
			} else {
				// mirror the textures to match the corner the command is shown in
				if (tutorialCommand.index == 0) {
					offset = new PointF(theOffset.x, theOffset.y);

					if (tutorialCommand instanceof PullCommand || tutorialCommand instanceof SqueezeCommand)
						setFlip(true, true);
					else if (tutorialCommand instanceof FlickCommand || tutorialCommand instanceof ShakeCommand
							|| tutorialCommand instanceof BrushItCommand || tutorialCommand instanceof SpinCommand)
						setFlip(true, false);
					else if (tutorialCommand instanceof CrankCommand)
						setFlip(false, true);
					else
						setFlip(false, false);
				} else if (tutorialCommand.index == 1) {
					offset = new PointF(-theOffset.x, theOffset.y);

					if (tutorialCommand instanceof PullCommand || tutorialCommand instanceof SqueezeCommand)
						setFlip(false, true);
					else if (tutorialCommand instanceof CrankCommand)
						setFlip(true, true);
					else if (tutorialCommand instanceof NailCommand || tutorialCommand instanceof TwistCommand)
						setFlip(true, false);
					else
						setFlip(false, false);
					
				} else if (tutorialCommand.index == 2) {
					offset = new PointF(theOffset.x, -theOffset.y);
					
					if (tutorialCommand instanceof PullCommand || tutorialCommand instanceof SqueezeCommand)
						setFlip(true, false);
					else if (tutorialCommand instanceof ShakeCommand || tutorialCommand instanceof BrushItCommand || tutorialCommand instanceof FlickCommand)
						setFlip(true, true);
					else if (tutorialCommand instanceof ShoutCommand || tutorialCommand instanceof NailCommand)
						setFlip(false, true);
					else
						setFlip(false, false);
						
				} else if (tutorialCommand.index == 3) {
					offset = new PointF(-theOffset.x, -theOffset.y);
					
					if (tutorialCommand instanceof CrankCommand || tutorialCommand instanceof NailCommand || tutorialCommand instanceof FlickCommand || tutorialCommand instanceof SpinCommand)
						setFlip(true, false);
					else if (tutorialCommand instanceof BrushItCommand || tutorialCommand instanceof ShakeCommand)
						setFlip(false, true);
					else if (tutorialCommand instanceof ShoutCommand || tutorialCommand instanceof NailCommand)
						setFlip(true, true);
					else
						setFlip(false, false);
				
				} else {
					// Indexes outside 0 to 3 skip setFlip, so the textures keep whatever flip they
					// already had.
					offset = new PointF(0, 0);
				}
			}
		}
		
		Logger.debug("test", "theOffset.x=" + theOffset.x + "theOffset.y=" + theOffset.y);
		
		// mainSprite is switched and moved only when a secondary texture exists. Its position is
		// offset plus minus half of r() and s(). primaryTexture is not put on the sprite until
		// startAnimation.
		animating = false;
		if (secondaryTexture != null) {
			mainSprite.setTiledTextureRegion(secondaryTexture);
			mainSprite.a_(offset.x + (-secondaryTexture.r()/2), offset.y + (-secondaryTexture.s()/2));
		}
	}
	
	public void setInactive(boolean lock) {
		inactive = lock;
	}
	
	/**
	 * Both textures receive the same X and Y flags; a null texture is skipped.
	 */
	public void setFlip(final boolean stageFlipX, final boolean stageFlipY) {
		if (primaryTexture != null) {
			primaryTexture.a(stageFlipX);
			primaryTexture.b(stageFlipY);
		}

		if (secondaryTexture != null) {
			secondaryTexture.a(stageFlipX);
			secondaryTexture.b(stageFlipY);
		}
	}	
	
	public void showSprite() {
		mainSprite.b(true);
		if (tutorialSprite != null)
			tutorialSprite.b(false);
	}
	
	/**
	 * With loop false the demo stops re-arming at playTutorialAnimation (no extraSprite) or at
	 * restartIfAuto.
	 */
	public void playDemoCommand(Command command) {
		startCommand(command, false);
		Log.i("tmk","demo Command-------is ----"+command);
		
	}
	
	/**
	 * Reuses the tutorialSprite built by showTutorialImage, so replayAfterDelay must have run
	 * first. It plays command.weights at command.latency with no end listener. The sprite stays as
	 * set until showSprite or stopAll passes false to its b.
	 */
	public void showTutorialImages(Command command, d texture, int delay) {
		Logger.debug(TAG, "startTutorialXImages");

		tutorialSprite.setTiledTextureRegion(texture);
		tutorialSprite.b(true);
		tutorialSprite.a_(-texture.r()/2f, -texture.s()/2f);
		tutorialSprite.animate(command.weights, command.latency, 0, null);
	}
	
	@Override
	public void b(boolean visible) {
		super.b(visible);
	}

	/**
	 * Plays tutorialCommand.rhythm from primaryTexture at 50 per frame, for example frames 1 to 6
	 * for a crank. SpriteResetListener stops the sprite on tile 0 when the frames end.
	 */
	public void startAnimation() {
		mainSprite.setTiledTextureRegion(primaryTexture);
		mainSprite.animate(tutorialCommand.rhythm, 50, 0, new SpriteResetListener(this));
		animating = true;
		stopped = false;
		visible = true;
	}

	/**
	 * playForwardAnim runs secondaryTexture frames 1, 2, 3 at 40, and playBackwardAnim runs 3, 2,
	 * 1 at 50. Without a secondary texture neither touches the sprite, but both still set stopped
	 * and visible.
	 */
	public void playForwardAnim() {
		animating = false;

		if (secondaryTexture != null) {
			mainSprite.stopAnimation();
			mainSprite.setTiledTextureRegion(secondaryTexture);
			mainSprite.animate(new int[] { 1, 2, 3 }, 40,0, null);
		}

		stopped = true;
		visible = false;
	}

	public void playBackwardAnim() {
		if (secondaryTexture != null) {
			mainSprite.stopAnimation();
			mainSprite.setTiledTextureRegion(secondaryTexture);
			mainSprite.animate(new int[] { 3, 2, 1 }, 50,0, null);
		}

		stopped = false;
		visible = true;

	}

	/**
	 * Returns the sprite to tile 0 and clears stopped, the same flag state that playBackwardAnim
	 * leaves.
	 */
	public void resetSprite() {
		if (secondaryTexture != null)
			mainSprite.stopAtTile(0);
		
		stopped = false;
		visible = true;
	}
	/**
	 * Shared step for ReplayListener, RepeatListener and ReplayTimerListener. It shows
	 * currentCommand.tutorialSprite, which needs loadTutorial to have run; after 1.8f,
	 * PlayTutorialListener calls playTutorialAnimation.
	 */
	public void replayAfterDelay() {
		if (delayTimer != null) {
			delayTimer.stop();
			delayTimer = null;
		}

		showTutorialImage(currentCommand, currentCommand.tutorialSprite, currentCommand.delay);

		if (!(currentCommand instanceof NailCommand)
			&& !(currentCommand instanceof FlickCommand)
			&& !(currentCommand instanceof PullCommand)
			&& !(currentCommand instanceof BrushItCommand)) {
			if (currentCommand instanceof CrankCommand)
				;
		}

		delayTimer = new TimerHandler(1.8f, new PlayTutorialListener(this));
		MainActivity.engine.a(delayTimer);
	}

	/**
	 * After the rhythm animation starts, the loop branches. A command with an extraSprite always
	 * continues after 2f through ResumeListener, even without autoPlay. Otherwise autoPlay repeats
	 * after 1f through RepeatListener, and without autoPlay the loop ends here.
	 */
	public void playTutorialAnimation() {
		if (delayTimer != null) {
			delayTimer.stop();
			delayTimer = null;
		}

		startAnimation();

		if (currentCommand.extraSprite != null) {
			delayTimer = new TimerHandler(2f, new ResumeListener(this));
			MainActivity.engine.a(delayTimer);
		} else if (autoPlay) {
			delayTimer = new TimerHandler(1f, new RepeatListener(this));
			MainActivity.engine.a(delayTimer);
		}
	}
	
	/**
	 * Calls hideSprite, then after 1f NextStepListener runs showCommandThenWait.
	 */
	public void resumeAfterDelay() {
		delayTimer = null;
		hideSprite();
		delayTimer = new TimerHandler(1f, new NextStepListener(this));
		MainActivity.engine.a(delayTimer);
	}
	
	/**
	 * Reloads the tutorial textures so extraSprite is current and plays it on the existing
	 * tutorialSprite. After 2.2f, WaitListener calls restartIfAuto.
	 */
	public void showCommandThenWait() {
		delayTimer = null;
		currentCommand.loadTutorial();
		
		if (currentCommand instanceof ShakeCommand || currentCommand instanceof FlickCommand)
			showTutorialImages(currentCommand, currentCommand.extraSprite, 0);
		else {
			showTutorialImages(currentCommand, currentCommand.extraSprite, currentCommand.delay);
		}
		hideSprite();
		delayTimer = new TimerHandler(2.2f, new WaitListener(this));
		MainActivity.engine.a(delayTimer);
	}
	
	/**
	 * Calls showSprite; a 1f ReplayTimerListener starts the next cycle only when autoPlay is set.
	 */
	public void restartIfAuto() {
		delayTimer = null;
		showSprite();
		
		if (autoPlay) {
			delayTimer = new TimerHandler(1f, new ReplayTimerListener(this));
			MainActivity.engine.a(delayTimer);
		}
	}

	/**
	 * Stops the pending step's timer if there is one, passes false to tutorialSprite.b, then calls
	 * showSprite.
	 */
	public void stopAll() {
		if (delayTimer != null) {
			delayTimer.stop();
			delayTimer = null;
		}
		
		if (tutorialSprite != null)
			tutorialSprite.b(false);
		
		showSprite();
	}
}
