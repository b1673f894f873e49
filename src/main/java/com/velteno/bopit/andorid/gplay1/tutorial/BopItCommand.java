/*
 * Defines the Bop It command: it sets timing arrays, loads sounds, textures and its saved count on
 * reset, and accepts touch strokes or accelerometer shakes as a hit. A touch gesture matches when
 * there are at most two strokes, some stroke touches the command area and the first stroke starts
 * inside it. In a HeadToHeadGame scene the same check also records in the scene's touchRegion
 * which screen band the strokes reached. Shake events count changes larger than 0.9 on any axis
 * and set isComplete once more than seven have been counted. isRecognized, checkPattern and
 * checkAlternate all delegate to matchesGesture.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;
import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.scene.mode.HeadToHeadGame;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.io.IOException;
import java.util.ArrayList;

public class BopItCommand extends Command
{

    /**
     * The inherited Command constructor has already called this class's reset() before this body
     * runs, so these timing fields are set after the sounds and count are loaded.
     */
    public BopItCommand()
    {
        this.sequence = new int[]
                {   1,2,3};
        this.rhythm = new int[]{   1,2,3,4,4,3,2,1}; 
        this.duration = 1000;
        this.timeout = 33;
        this.values = new int[]
                {   1,2,3,4,5,6,7}; 
        // Integer division: 1100 / 7 values gives 157, which is then widened to the long field.
        this.interval = 1100 / values.length;
    }

    @Override
    public void reset()
    {
        super.reset();

        this.name = "Bop It";
        
        // Mode 0 picks the voice clip from the voiceFolder captured from GameState; any other mode
        // uses the sound-effect callout.
        if (GameState.getInstance().calloutMode == 0) {
        	this.soundPath = String.format("raw/%s/%s", voiceFolder, "VO_Bop.wav");
        } else {
        	this.soundPath = String.format("raw/%s", "SFX_Bop_C.wav");
        }

        this.iconPath = "soloInGame_calloutBopit.png";
        this.promptSoundPath = String.format("raw/%s", "SFX_Bop_R.wav");
        this.volume = 0.3f;

        try
        {
            // A loading failure is only printed, so callSound or promptSound can stay null;
            // playCallSound and playPromptSound check for that.
            this.callSound = org.anddev.andengine.a.b.b.a(engine.g(), context, this.soundPath);
            this.promptSound = org.anddev.andengine.a.b.b.a(engine.g(), context, this.promptSoundPath);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        this.startSession();
        
        // Any value other than the base default 6 makes resolveLimit return it, so this command
        // reports 4 instead of the caller's max.
        this.limit = 4;
        this.label = "Bops";

        // loadCount builds its key from name, so it must run after name is set above; otherwise it
        // would read the "Unknown Command count" key left by super.reset().
        this.loadCount();
        
        
        isLoaded = true;

    }

    @Override
    public void update(float dt)
    {
        super.update(dt);
    }
    
    @Override
	public boolean onTouchEvent(AccelerometerEvent event) {
    	
    	// One reading counts as one hit if any single axis moved more than 0.9 since the last
    	// reading, e.g. x going from 0.2 to 1.3 is a change of 1.1.
    	if (Math.abs(event.x - event.lastX) > .9 || Math.abs(event.y - event.lastY) > .9 || Math.abs(event.z - event.lastZ) > .9) {
    		this.hitCount++;
    	}
    	
    	final int maxHitCount = 7;
		// Strictly greater than 7, so completion comes on the eighth counted hit after resetHits;
		// the event is never reported as consumed.
		if (hitCount > maxHitCount) {
			isComplete = true;
		}
		
		return false;
	}

	@Override
    public boolean matchesGesture(ArrayList<ArrayList<PointF>> paths) {
    	boolean result = false;

    	// An empty list also passes this test, but anyStrokeIn then returns false, so paths.get(0)
    	// is not reached.
    	if (paths.size() <= 2) {
    		
    		// some stroke touches the command area
    		if (anyStrokeIn(paths, area)) {
    			result = true;

    			ArrayList<PointF> stroke = paths.get(0);
        		// the first stroke has to start inside the command area
        		if (stroke.size() >= 1) {
        			PointF point = stroke.get(0);

        			// Coordinates are truncated to int first; a gesture that touches the area but
        			// starts outside it is rejected even though result was already true.
        			if (!this.area.contains((int)point.x, (int)point.y)) {
        				return false;
        			}
        		}

        		if (GameState.getInstance().currentScene
						instanceof HeadToHeadGame) {
        			
        			// Both bands span x from 0 to 317 times the scale and split y at 400 times the
        			// scale; with scale 2 the top band is y 612 to 800 and the bottom band is y
        			// 800 to 980.
        			RectF topHalf = new RectF(0, ScreenMetrics.scale * 306f,
							ScreenMetrics.scale * 317f, ScreenMetrics.scale * 400f);
					RectF bottomHalf = new RectF(0, ScreenMetrics.scale * 400f,
							ScreenMetrics.scale * 317f, ScreenMetrics.scale * 490f);

					// The top band is tested first, so strokes reaching both bands set 1; strokes
					// reaching neither set -1.
					if (anyStrokeIn(paths, topHalf)) {
						((HeadToHeadGame) GameState.getInstance().currentScene).touchRegion = 1;//"upper";
					} else if (anyStrokeIn(paths, bottomHalf)){
						((HeadToHeadGame) GameState.getInstance().currentScene).touchRegion = 0;//"lower";
					} else {
						((HeadToHeadGame) GameState.getInstance().currentScene).touchRegion = -1;
					}
        		}

    		} else {
    			result = false;
    		}
    	}

        // More than two strokes always fall through to false.
        return result;
    }

    @Override
    public void onComplete()
    {
		// Loads the bop textures and then the head textures; loadAltSprites is the matching way to
		// pick up the head regions.
		startSession();
        showSuccess();
    }

    @Override
    public boolean isRecognized(ArrayList<ArrayList<PointF>> paths)
    {
        return this.matchesGesture(paths);
    }

    @Override
    public boolean checkPattern(ArrayList<ArrayList<PointF>> paths)
    {
        return this.matchesGesture(paths);
    }

    public void showSuccess() {
    	CommandTextures.loadBopHead();
	}
    
    @Override
    public boolean checkAlternate(ArrayList<ArrayList<PointF>> paths)
    {
        return this.matchesGesture(paths);
    }

    public void startSession() {
    	CommandTextures.loadBop();
	}

	@Override
    public void loadSprites()
    {
        mainSprite = CommandTextures.getBopRegion();
        secondSprite = CommandTextures.getBopDanceRegion();        
    }

    public void loadAltSprites() {
    	mainSprite = CommandTextures.getBopHeadRegion();
    	secondSprite = CommandTextures.getBopHeadDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
    	return TextureHelper.getString(R.string.tutorial_bop_text);
    }
    
    @Override
    public void loadTutorial() {
    	TutorialTextures.loadBopTapTutorial();
		tutorialSprite = TutorialTextures.getBopTapRegion();
    }
}
