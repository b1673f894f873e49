/*
 * Defines the squeeze command: its timing arrays, sounds, sprites, tutorial and a two-finger
 * gesture test. reset must run before use, because it sets the name, sounds and label, and also
 * the actionKey that canStart reads from GameState. Touch input reaches matchesGesture through
 * both checkPattern and checkAlternate. The gesture is accepted when two touch paths end more than
 * 20 units closer together than they started.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.io.IOException;
import java.util.ArrayList;

public class SqueezeCommand extends Command {

	public SqueezeCommand() {
		super();
		sequence = new int[] { 1, 2, 3 };

		rhythm = new int[] { 1, 2, 3, 4, 4, 3, 2, 1 };
		duration = 33;
		timeout = 33;

		values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		// 1100 divided by the 10 entries in values gives 110.
		interval = 1100 / values.length;// 110

		// The command starts out locked and active.
		isLocked = true;
		isActive = true;
	}

	@Override
	public void reset() {
		super.reset();

		name = "Squeeze It";

		position = new PointF(-95, -95);

		// calloutMode 0 selects the voice clip from voiceFolder; any other mode uses the
		// sound-effect clip.
		if (GameState.getInstance().calloutMode == 0) {
			soundPath = String.format("raw/%s/%s", voiceFolder, "VO_Squeeze.wav");
		} else {
			soundPath = String.format("raw/%s", "SFX_Squeeze_C.wav");
		}

		iconPath = "soloInGame_calloutSqueezeit.png";

		promptSoundPath = String.format("raw/%s", "SFX_Squeeze_R.wav");

		volume = 0.43f;

		// A failed load is only printed, and the sound field keeps whatever value it had before.
		try {
			callSound = org.anddev.andengine.a.b.b.a(this.engine.g(), context, soundPath);

			promptSound = org.anddev.andengine.a.b.b.a(this.engine.g(), context, promptSoundPath);

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		label = "Squeezes";
		loadCount();

		// canStart reads this key, so the command can start only after GameState stores it as
		// true.
		actionKey = ACHIEVEMENT_HA_HONK;
	}

	@Override
	public boolean matchesGesture(ArrayList touchHistory) {
		Logger.debug("test", "SqueezeCommand--check Move()...");
		Logger.debug("test", "SqueezeCommand--touchHistory size = " + touchHistory.size());
		if (touchHistory.size() >= 2) {
			ArrayList firstPath = (ArrayList) touchHistory.get(0);
			Logger.debug("test", "SqueezeCommand--point1Array.size()---" + firstPath.size());
			for (Object obj : firstPath) {
				PointF point = (PointF) obj;
				Logger.debug("test", "point1Array----x = " + point.x + " y = " + point.y);
			}
			// 如果第一个点触点中含有多个元素，那么可以过滤掉已经超出按钮区域的点
			if (firstPath.size() > 1) {
				PointF startPoint = (PointF) firstPath.get(0);
				Logger.debug("test", "SqueezeCommand--is targetRect.left=" + area.left +
						" targetRect.top=" + area.top +
						" targetRect.right=" + area.right +
						" targetRect.bottom=" + area.bottom);
				// Coordinates are truncated to int before the containment test, so (10.9, 4.2) is
				// tested as (10, 4).
				if (!area.contains((int) (startPoint.x), (int) (startPoint.y))) {
					Logger.debug("test", "SqueezeCommand--checkMove return false");
					return false;
				}
			}
			Logger.debug("test", "SqueezeCommand--asAnyTouchInLoc--" + anyInArea(touchHistory));
			if (anyInArea(touchHistory)) {
				ArrayList firstTouches = (ArrayList) touchHistory.get(0);
				ArrayList secondTouches = (ArrayList) touchHistory.get(1);
				Logger.debug("test", "touches1.size = " + firstTouches.size());
				Logger.debug("test", "touches2.size = " + secondTouches.size());

				for (Object obj : firstTouches) {
					PointF point = (PointF) obj;
					Logger.debug("test", "touches1---x = " + point.x + " y = " + point.y);					
				}
				for (Object obj : secondTouches) {
					PointF point = (PointF) obj;
					Logger.debug("test", "touches2---x = " + point.x + " y = " + point.y);					
				}

				PointF firstPt1 = (PointF) firstTouches.get(0);
				PointF firstPt2 = (PointF) secondTouches.get(0);

				PointF lastPt1 = (PointF) firstTouches.get(firstTouches.size() - 1);
				PointF lastPt2 = (PointF) secondTouches.get(secondTouches.size() - 1);

				// These are the finger gaps at the start and at the end. A gap of 100 shrinking to
				// 75 passes, since 100 > 95; shrinking only to 85 fails, since 100 is not above
				// 105.
				float firstDistance = (float) distance(firstPt1, firstPt2);
				float lastDistance = (float) distance(lastPt1, lastPt2);
				Logger.debug("test", "dinstance---" + (firstDistance > (lastDistance + 20.0f)));
				if (firstDistance > (lastDistance + 20.0f)) {
					Logger.debug("test", "checkMove return true");
					return true;
				}
			}
		}
		Logger.debug("test", "SqueezeCommand--checkMove return false");
		return false;
	}

	@Override
	public void onComplete() {
		CommandTextures.loadSqueeze();
	}
	
	@Override
	public boolean canStart() {
		// Returns false when the key was never stored.
		return GameState.getInstance().getBoolean(actionKey, false);
	}

	@Override
	public boolean checkPattern(ArrayList lastTouches) {
		Logger.debug("test", "SqueezeCommand------gotTouchMoved ---touchHistory.size() = " + lastTouches.size());
		// checkAlternate below applies the same test, so moved and ended touches are judged alike.
		return matchesGesture( lastTouches);
	}

	@Override
	public boolean checkAlternate(ArrayList lastTouches) {
		Logger.debug("test", "SqueezeCommand------gotTouchEnded ---touchHistory.size() =" + lastTouches.size());
		return matchesGesture( lastTouches);
	}

	@Override
	public void loadSprites() {
		mainSprite = CommandTextures.getSqueezeRegion();
		secondSprite = CommandTextures.getSqueezeDanceRegion();
	}

	@Override
	public String getTutorialText() {
		return TextureHelper	.getString(R.string.tutorial_squeeze_text);
	}

	@Override
	public void loadTutorial() {
		// The tutorial texture is loaded before its region is read.
		TutorialTextures.loadSqueezeTutorial();
		tutorialSprite = TutorialTextures.getSqueezeRegion();
	}

}
