/*
 * Defines the twist command, which is recognised either from accelerometer readings or from a
 * two-path touch gesture. The constructor sets the timing arrays and derives latency from the
 * length of weights. reset fills in the name, sounds, position and label. onTouchEvent counts
 * qualifying z-axis changes and forces a loss on large x movement. matchesGesture, used by both
 * touch checks, accepts two paths when findNextPoint reaches any of four target indices.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.io.IOException;
import java.util.ArrayList;

public class TwistCommand extends Command {

	public TwistCommand() {
		super();
		sequence = new int[] { 1, 2, 3  };

		rhythm = new int[] {  1, 2, 3, 4, 5, 6};
		
		duration = 33;
		timeout = 33;
		
		values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		interval = 1100 / values.length;//110
		
		// There are 33 weights, mostly 1, with a ramp from 2 up to 6 and back near the end.
		// latency is 2100 / 33 = 63 by integer division.
		weights = new int[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,3,4,5,6,5,4,3,2,1, 1};
		latency = 2100 / weights.length;
	}

	@Override
	public void reset() {
		super.reset();
		
		name = "Twist It";
		
		iconPath = "soloInGame_calloutTwistit.png";
		
		// calloutMode 0 picks the voice clip; any other mode picks the sound-effect clip.
		if (GameState.getInstance().calloutMode == 0) {
			soundPath = String.format("raw/%s/%s", voiceFolder, "VO_Twist.wav");
		} else {
			soundPath = String.format("raw/%s", "SFX_Twist_C.wav");
		}
		promptSoundPath = String.format("raw/%s", "SFX_Twist_R.wav");	

		volume = 0.37f;
		
		// Load failures are only printed; the sound fields are not assigned in that case.
		try {
			callSound = org.anddev.andengine.a.b.b.a(this.engine.g(), context, soundPath);
			
			promptSound = org.anddev.andengine.a.b.b.a(this.engine.g(), context, promptSoundPath);
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		position = new PointF(-65, -65);
		
		label = "Twists";
		loadCount();
	}
	
	@Override
	public boolean onTouchEvent(AccelerometerEvent event) {
		boolean isFinished = false;
		
		// If x strays more than 10 from maxX, hitCount is cleared and isComplete is set. From then
		// on, this call and later calls return false.
		if (Math.abs(event.x - event.maxX)>10) {
			Logger.log("Force lose");
			hitCount = 0;
			isComplete = true;
		}
		
		if (!isComplete) {		
			
			// A hit counts when sqrt(|eventZ² − z²|) < 9, |eventZ| > 5 and ||lastZ| − |z|| > 3.5.
			// For example, eventZ 6, z 3 and lastZ 8 give sqrt(27) ≈ 5.2, 6 > 5 and 5 > 3.5, so a
			// hit is counted.
			if (Math.sqrt(Math.abs(event.eventZ*event.eventZ - event.z*event.z)) < 9.0f) {
				
				if (Math.abs( event.eventZ) > 5 && Math.abs(Math.abs(event.lastZ) - Math.abs(event.z)) > 3.5) {
					hitCount++;
				}	
						
			}
			
			// A single counted hit is enough to finish.
			if (hitCount >= 1 ) {
				isFinished = true;
			}
		}
		
		return isFinished;
	}

	@Override
	public boolean matchesGesture( ArrayList touchHistory) {
		boolean checkResult = false;

		// Requires exactly two paths. The start check matches SqueezeCommand's, but passes float
		// coordinates to contains.
		if (touchHistory.size() == 2) {

			ArrayList firstPath = (ArrayList) touchHistory.get(0);
						
			if (firstPath.size() > 1) {
				PointF startPoint = (PointF) firstPath.get(0);
				if (!area.contains(startPoint.x, startPoint.y)) {
					return false;
				}
			}
			if (anyInArea(touchHistory)) {
				//逐点匹配
				boolean horizontalFound = false;
				// findNextPoint(index, path, 0) >= 0 counts as reaching that target; reaching
				// index 2 or 3 on either path satisfies this first group.
				if((findNextPoint(2, (ArrayList<PointF>) touchHistory.get(0), 0)) >=0) {
					horizontalFound = true;
				} else if((findNextPoint(3, (ArrayList<PointF>) touchHistory.get(0), 0)) >=0) {
					horizontalFound = true;
				}
				
				if ((findNextPoint(2, (ArrayList<PointF>) touchHistory.get(1), 0)) >=0) {
					horizontalFound = true;
				} else if ((findNextPoint(3, (ArrayList<PointF>) touchHistory.get(1), 0)) >=0) {
					horizontalFound = true;
				}
				if (!horizontalFound) { //点2 或者点3没点到
					// Otherwise it falls back to index 0 or 1 on either path. Taken together, the
					// result is true when either path reaches any of indices 0 to 3.
					boolean verticalFound = false;
					if ((findNextPoint(0, (ArrayList<PointF>) touchHistory.get(0), 0) ) >=0) {
						verticalFound = true;
					} else if ((findNextPoint(1, (ArrayList<PointF>) touchHistory.get(0), 0) ) >=0) {
						verticalFound = true;
					}
					
					if ((!verticalFound) && ((findNextPoint(1, (ArrayList<PointF>) touchHistory.get(1), 0) ) <0) && ((findNextPoint(0, (ArrayList<PointF>) touchHistory.get(1), 0) ) <0) ){
						verticalFound = false;
					} else {
						verticalFound = true;
					}
					
					checkResult = verticalFound;
				} else {
					checkResult = horizontalFound;
				}
			}
		}
		return checkResult;
	}

	@Override
	public void onComplete() {
		CommandTextures.loadTwist();
	}
	
	@Override
	public boolean checkPattern(ArrayList lastTouches) {
		return matchesGesture( lastTouches);
	}

	@Override
	public boolean checkAlternate(ArrayList lastTouches) {
		return matchesGesture( lastTouches);
	}

	@Override
	public void loadSprites() {
		mainSprite = CommandTextures.getTwistRegion();
		secondSprite = CommandTextures.getTwistDanceRegion();
	}
	
	@Override
	public String getTutorialText() {
		return TextureHelper.getString(R.string.tutorial_twist_text);
	}
	
	@Override
	public void loadTutorial() {
		// Both the twist tutorial and the X-move twist tutorial are loaded, giving tutorialSprite
		// and extraSprite.
		TutorialTextures.loadTwistTutorial();
		TutorialTextures.loadXMoveTwistTutorial();
		tutorialSprite = TutorialTextures.getTwistRegion();
		extraSprite = TutorialTextures.getXMoveTwistRegion();
	}
}
