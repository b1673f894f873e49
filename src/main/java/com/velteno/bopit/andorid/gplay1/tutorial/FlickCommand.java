/*
 * Gesture command for the flick action. It is recognised from accelerometer readings in
 * onTouchEvent, or from touch paths in matchesGesture, which checkAlternate and checkPattern
 * reuse. reset loads the name, sounds, icon, label and enable key. loadTutorial supplies both the
 * tutorial region and the extra region that CommandView plays after the main tutorial animation.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.anddev.andengine.a.b.b;

import java.io.IOException;
import java.util.ArrayList;

public class FlickCommand extends Command {
	public FlickCommand() {
		sequence = new int[] { 1, 2, 3};
		rhythm = new int[] { 1, 2, 3, 4, 5, 6, 7};
		duration = 33;
		timeout = 33;
		values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
		// Integer division gives 1100 / 10 = 110 per frame.
		interval = 1100 / values.length;
		
		weights = new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 2, 3, 4, 5, 6, 5, 4, 4, 4, 4,};
		// 2100 is spread over the weights frames: with the 27 entries here, 2100 / 27 = 77. The
		// trailing comma adds no entry.
		latency = 2100 / weights.length;
		isLocked = false;
		isActive = false;
	}
	
	@Override
	public void reset() {
		super.reset();
		
		name = "Flick It";
		
		if (GameState.getInstance().soundMode == 0)
			soundPath = String.format("raw/%s/%s", voiceFolder, "VO_Flick.wav");
		else
			soundPath = String.format("raw/%s", "SFX_Flick_C.wav");
		
		iconPath = "soloInGame_calloutFlickit.png";
		position = new PointF(-85, -85);
		promptSoundPath = String.format("raw/%s", "SFX_Flick_R.wav");
		volume = 0.36f;
		
		try {
			callSound = b.a(engine.g(), context, soundPath);
			promptSound = b.a(engine.g(), context, promptSoundPath);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		label = "Flicks";
		loadCount();
		actionKey = FLICK_ENABLED_KEY;
		delay = 90;
	}
	
	@Override
	public boolean onTouchEvent(AccelerometerEvent event) {
		boolean touched = true;
		
		if (Math.abs(event.y) > 3.5f) {
			if (java.lang.Math.abs(event.z) > 10f) {
				hitCount++;
			} else if (Math.abs(event.x) > 5) {
				isComplete = true;
				hitCount = 0;
			}
		} else if (Math.abs(event.x) > 5) {
			isComplete = true;
			hitCount = 0;
		}
		
		if (hitCount < 1)
			touched = false;

		return touched;
	}
	
	@Override
	public boolean matchesGesture(ArrayList lines) {
		boolean matches = false;
		
		if (lines.size() <= 2) {
			ArrayList points = (ArrayList) lines.get(0);
			if (points.size() > 1) {
				PointF point = (PointF) points.get(1);
				if (!area.contains((int) point.x, (int) point.y))
					return false;
			}
			
			if (anyInArea(lines)) {
				points = (ArrayList) lines.get(0);
				PointF firstPoint = (PointF) points.get(0);
				PointF lastPoint = (PointF) points.get(points.size()-1);
				
				float distance = (float) distance(firstPoint, lastPoint);
				double cutoff = 30;

				if (distance >= cutoff)
					matches = true;
			}
		}
		
		return matches;
	}
	
	@Override
	public void onComplete() {
		CommandTextures.loadFlick();
	}

	@Override
	public boolean canStart() {
		return GameState.getInstance().getBoolean(actionKey, false);
	}

	@Override
	public boolean checkAlternate(ArrayList lines) {
		return matchesGesture(lines);
	}

	@Override
	public boolean checkPattern(ArrayList lines) {
		return matchesGesture(lines);
	}

	@Override
	public void loadSprites() {
		mainSprite = CommandTextures.getFlickRegion();
		secondSprite = CommandTextures.getFlickDanceRegion();
	}

	@Override
	public String getTutorialText() {
		return TextureHelper.getString(R.string.tutorial_flick_text);
	}

	/**
	 * Both tutorial textures are loaded before their regions are read. Setting extraSprite is what
	 * can send CommandView's loop through resumeAfterDelay.
	 */
	@Override
	public void loadTutorial() {
		TutorialTextures.loadFlickTutorial();
		TutorialTextures.loadXMoveFlickTutorial();
		tutorialSprite = TutorialTextures.getFlickRegion();
		extraSprite = TutorialTextures.getXMoveFlickRegion();
	}
}
