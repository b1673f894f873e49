/*
 * Defines the Nail It command. The constructor fixes its timing tables, and reset reloads its
 * name, sounds, icon and counter. isRecognized, checkPattern and checkAlternate all delegate to
 * matchesGesture, which accepts one or two touch paths whose first path starts inside area.
 * canStart asks the shared GameState whether the nail action is active, and the texture methods
 * read the nail and tap-tutorial regions from the static texture holders.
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

public class NailCommand extends Command
{
    
    public NailCommand() {
        this.sequence = new int[] { 1, 2, 3 };
        this.rhythm = new int[] { 1, 2, 3, 4, 4, 3, 2, 1 };
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[] { 1, 2, 3, 4, 5, 6, 7 };
        // This is integer division: 1100 / 7 values gives an interval of 157, so adding or
        // removing entries in values changes the interval.
        this.interval = 1100 / this.values.length;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.name = "Nail It";
        this.position = new PointF(-65.0f, -65.0f);
        // voiceMode 0 picks a voiced clip under voiceFolder, and any other mode uses the plain
        // sound effect. The prompt sound below is the same in both modes.
        if (GameState.getInstance().voiceMode == 0) {
            this.soundPath = String.format("raw/%s/%s", this.voiceFolder, "VO_Nail.wav");
        }
        else {
            this.soundPath = String.format("raw/%s", "SFX_Nail_C.wav");
        }
        this.iconPath = "soloInGame_calloutNailit.png";
        this.promptSoundPath = String.format("raw/%s", "SFX_Nail_R.wav");
        this.volume = 0.43f;
        try {
            // If this first load throws, neither sound field changes in this call. If the second
            // throws, callSound is already updated but promptSound is not. Either way reset
            // carries on to set the label, the count and actionKey.
            this.callSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.soundPath);
            this.promptSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.promptSoundPath);
        }
        catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        this.label = "Nails";
        this.loadCount();
        this.actionKey = NAIL_ACTION;
    }
    
    @Override
    public boolean matchesGesture(ArrayList<ArrayList<PointF>> pathList) {
        // Three or more paths fail at once. pathList must hold at least one path, because get(0)
        // follows.
        if (pathList.size() > 2) {
            return false;
        }
        final ArrayList<PointF> firstPath = pathList.get(0);
        // An empty first path skips the start check, so only anyStrokeIn decides. Coordinates are
        // truncated to int, so a start at x 10.9 is tested as 10.
        if (firstPath.size() >= 1) {
            final float startX = firstPath.get(0).x;
            final float startY = firstPath.get(0).y;
            if (!this.area.contains((int) startX, (int) startY)) {
                return false;
            }
        }
        return this.anyStrokeIn(pathList, this.area);
    }
    
    @Override
    public void onComplete() {
        CommandTextures.loadNail();
    }
    
    @Override
    public boolean isRecognized(ArrayList<ArrayList<PointF>> pathList) {
        return this.matchesGesture(pathList);
    }
    
    @Override
    public boolean canStart() {
        return GameState.getInstance().isActionActive(this.actionKey, false);
    }
    
    @Override
    public boolean checkPattern(ArrayList<ArrayList<PointF>> pathList) {
        return this.matchesGesture(pathList);
    }
    
    @Override
    public boolean checkAlternate(ArrayList<ArrayList<PointF>> pathList) {
        return this.matchesGesture(pathList);
    }
    
    @Override
    public void loadSprites() {
        this.mainSprite = CommandTextures.getNailRegion();
        this.secondSprite = CommandTextures.getNailDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
        return TextureHelper.getString(R.string.tutorial_nail_text);
    }
    
    @Override
    public void loadTutorial() {
        TutorialTextures.loadTapTutorial();
        this.tutorialSprite = TutorialTextures.getTapRegion();
    }
}
