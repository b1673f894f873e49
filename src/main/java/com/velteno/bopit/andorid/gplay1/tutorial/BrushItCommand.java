/*
 * Defines the Brush It command, which starts active and unlocked. On reset it loads its sounds,
 * sprite offset, saved count, delay and unlock key. A gesture matches when there are at most two
 * strokes, the first stroke starts inside the command area, some stroke touches the area, and the
 * first stroke's start and end points are at least 30 units apart. canStart reads a stored boolean
 * under the unlock key, so the command cannot start until that flag has been saved as true.
 * checkPattern and checkAlternate delegate to matchesGesture.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.io.IOException;
import java.util.ArrayList;

public class BrushItCommand extends Command
{
    public BrushItCommand()
    {
        this.sequence = new int[]
                {   1,2,3};
        this.rhythm = new int[]{   1,2,3,4,4,3,2,1}; 
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[]{   1,2,3,4,5,6,7,8,9,10}; 
        // 1100 / 10 values gives an interval of 110.
        this.interval = 1100 / values.length;   	
        
        // These run after reset(), which the base constructor already dispatched here, so reset
        // cannot rely on them.
        this.isLocked = false;
        this.isActive = true;

    }

    @Override
    public void reset()
    {
        super.reset();

        this.name = "Brush It";
        
        if (GameState.getInstance().calloutMode == 0) {
        	this.soundPath = String.format("raw/%s/%s", voiceFolder, "VO_Brush.wav");
        } else {
        	this.soundPath = String.format("raw/%s", "SFX_Pet_C.wav");
        }
        
        this.iconPath = "soloInGame_calloutBrushit.png";
        // This offset is handed to the command view with the main sprite in start and update.
        this.position = new PointF(-65f, -65f); 
        this.promptSoundPath = String.format("raw/%s", "SFX_Pet_R.wav");
        this.volume = 0.43f;

        try
        {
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

        this.label = "Brushes";

        this.loadCount();
        this.delay = 180;
        // canStart looks this key up in GameState, so it must be set before the command is
        // offered.
        this.actionKey = BRUSH_UNLOCK_KEY;
    }

    @Override
    public boolean matchesGesture(ArrayList<ArrayList<PointF>> paths)
    {
        boolean result = false;

        if (paths.size() <= 2)
        {
            ArrayList<PointF> stroke = paths.get(0);

            if (stroke.size() >= 1)
            {
                PointF point = stroke.get(0);
                // The first stroke must begin inside the area; the int cast truncates, e.g. x 99.7
                // is tested as 99.
                if (!this.area.contains((int) point.x, (int) point.y))
                {
                    return false;
                }
            }

            // Any stroke, not only the first, may supply the point that touches the area.
            result = anyStrokeIn(paths, this.area);

            if (result)
            {
                // This is the straight-line gap between the first and last points, not the path
                // length: (0,0) to (18,24) gives 30 and passes, while a long stroke that returns
                // to its start fails.
                double distance =
                        distance(stroke.get(0), stroke.get(stroke.size()-1));
                result = (float)distance >= 30f;
            }
        }

        return result;
    }

    @Override
    public void onComplete()
    {
        CommandTextures.loadBrush();
    }

    @Override
    public boolean canStart()
    {
        // This defaults to false, so the command stays unavailable until true has been saved under
        // BRUSH_UNLOCK_KEY.
        return GameState.getInstance().getBoolean(this.actionKey, false);
    }

    @Override
    public boolean checkPattern(ArrayList<ArrayList<PointF>> paths)
    {
        return this.matchesGesture(paths);
    }

    @Override
    public boolean checkAlternate(ArrayList<ArrayList<PointF>> paths)
    {
        return this.matchesGesture(paths);
    }

    @Override
    public void loadSprites()
    {
        mainSprite = CommandTextures.getBrushRegion();
        secondSprite = CommandTextures.getBrushDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
    	return TextureHelper.getString(R.string.tutorial_brush_text);
    }
    
    @Override
    public void loadTutorial() {
    	TutorialTextures.loadPullTutorial();
		tutorialSprite = TutorialTextures.getPullRegion();
    }
 
}
