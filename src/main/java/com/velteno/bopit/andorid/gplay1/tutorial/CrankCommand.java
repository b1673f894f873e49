/*
 * Gesture command for the crank action. The constructor fixes the frame lists and timing. reset
 * loads the name, sounds, icon, label and enable key. matchesGesture, which checkAlternate and
 * checkPattern reuse, accepts touch paths whose first point lies in area and that contain a
 * two-step direction sequence found through findNextPoint. loadSprites and loadTutorial hand
 * CommandView its in-game and tutorial regions.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.anddev.andengine.a.b.b;

import java.io.IOException;
import java.util.ArrayList;

public class CrankCommand extends Command {
	public CrankCommand() {
		sequence = new int[] { 1, 2, 3 };
		rhythm = new int[] { 1, 2, 3, 4, 5, 6 };
		duration = 33;
		timeout = 33;
		values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
		// Spreads 1100 over the values frames with integer division: 1100 / 12 = 91.
		interval = 1100 / values.length;
		isLocked = false;
		isActive = false;
	}

	@Override
	public void reset() {
		super.reset();
		
		name = "Crank It";
		position = new PointF(-65, -65);
		
		// soundMode 0 picks a voice clip from voiceFolder; any other mode picks a sound effect.
		if (GameState.getInstance().soundMode == 0)
			soundPath = String.format("raw/%s/%s", voiceFolder, "VO_Crank.wav");
		else
			soundPath = String.format("raw/%s", "SFX_Turn_C.wav");
		
		iconPath = "soloInGame_calloutCrankit.png";
		promptSoundPath = String.format("raw/%s", "SFX_Turn_R.wav");
		volume = 0.43f;
		
		// If the first load throws, promptSound is not loaded either. Both exception types are
		// only printed, and the fields keep their earlier values.
		try {
			callSound = b.a(engine.g(), context, soundPath);
			promptSound = b.a(engine.g(), context, promptSoundPath);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		label = "Cranks";
		loadCount();
		delay = 90;
		actionKey = CRANK_ENABLED_KEY;
	}
	
	@Override
	public boolean matchesGesture(ArrayList lines) {
		if (lines.size() >= 1) {
			ArrayList firstPath = (ArrayList) lines.get(0);
			if (firstPath.size() > 1) {
				PointF pt = (PointF) firstPath.get(0);
				
				if (!area.contains((int)pt.x, (int)pt.y))
					return false;
			}
			
			if (anyInArea(lines)) {
				for (int i = 0; i < lines.size(); ++i) {
					if (matchesRightCrank(i, lines) || matchesLeftCrank(i, lines))
						return true;
				}
			}
		}
			
		return false;
	}
	
	/**
	 * Looks for a kind-0 point from index 0, then for two successive kind-2 points after it, or
	 * failing that two successive kind-3 points. A negative upIndex fails at once. The second
	 * search starts at the first hit's index, which is why that comparison uses >=.
	 */
	private boolean matchesRightCrank(int i, ArrayList lines) {
		int upIndex = findNextPoint(0, (ArrayList)lines.get(i), 0);
		if (upIndex >= 0) {
			int firstRightIndex = findNextPoint(2, (ArrayList)lines.get(i), upIndex);
			if (firstRightIndex > upIndex) {
				int secondRightIndex = findNextPoint(2, (ArrayList)lines.get(i), firstRightIndex);
				if (secondRightIndex >= firstRightIndex)
					return true;
			}
			
			int firstLeftIndex = findNextPoint(3, (ArrayList)lines.get(i), upIndex);
			if (firstLeftIndex > upIndex) {
				int secondLeftIndex = findNextPoint(3, (ArrayList)lines.get(i), firstLeftIndex);
				if (secondLeftIndex >= firstLeftIndex)
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same as matchesRightCrank, except the search starts from a kind-1 point instead of a kind-0
	 * point.
	 */
	private boolean matchesLeftCrank(int i, ArrayList lines) {
		int downIndex = findNextPoint(1, (ArrayList)lines.get(i), 0);
		if (downIndex >= 0) {
			int firstRightIndex = findNextPoint(2, (ArrayList)lines.get(i), downIndex);
			if (firstRightIndex > downIndex) {
				int secondRightIndex = findNextPoint(2, (ArrayList)lines.get(i), firstRightIndex);
				if (secondRightIndex >= firstRightIndex)
					return true;
			}
			
			int firstLeftIndex = findNextPoint(3, (ArrayList)lines.get(i), downIndex);
			if (firstLeftIndex > downIndex) {
				int secondLeftIndex = findNextPoint(3, (ArrayList)lines.get(i), firstLeftIndex);
				if (secondLeftIndex >= firstLeftIndex)
					return true;
			}
		}
		
		return false;
	}

	/**
	 * True only when GameState holds true for actionKey, which reset assigns; a missing key counts
	 * as false.
	 */
	@Override
	public boolean canStart() {	
		return GameState.getInstance().getBoolean(actionKey, false);
	}

	@Override
	public void onComplete() {
		CommandTextures.loadCrank();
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
		mainSprite = CommandTextures.getCrankRegion();
		secondSprite = CommandTextures.getCrankDanceRegion();
	}

	@Override
	public String getTutorialText() {
		return TextureHelper.getString(R.string.tutorial_crank_text);
	}
	
	/**
	 * Unlike FlickCommand, this does not assign extraSprite, and extraSprite is the field
	 * playTutorialAnimation tests.
	 */
	@Override
	public void loadTutorial() {
		TutorialTextures.loadCrankTutorial();
		tutorialSprite = TutorialTextures.getCrankRegion();
	}
}
