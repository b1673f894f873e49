/*
 * Defines the Poke It command, which wants two fingers at once. On every update it recomputes a
 * left and a right rectangle from the on-screen bounds of this command's view. matchesGesture then
 * requires exactly two paths, with strokes reaching both rectangles. isRecognized, checkPattern
 * and checkAlternate all delegate to that one test, and canStart defers to GameState for the poke
 * action. reset reloads the name, sounds and counter and sets limit to 5.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;
import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.io.IOException;
import java.util.ArrayList;

public class PokeCommand extends Command
{
    
    /**
     * These are the left and right finger targets. The constructor values hold only until the
     * first update call replaces both rectangles.
     */
    private RectF leftRect;
    private RectF rightRect;
    
    public PokeCommand() {
        this.sequence = new int[] { 1, 2 };
        this.rhythm = new int[] { 1, 2, 3, 4, 4, 3, 2, 1 };
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[] { 1, 2, 3, 4, 5, 6, 7 };
        // 1100 / 7 values truncates to an interval of 157.
        this.interval = 1100 / this.values.length;
        this.leftRect = new RectF(0.0f, 195.0f, 111.0f, 123.0f);
        this.rightRect = new RectF(208.0f, 195.0f, 111.0f, 123.0f);
    }
    
    @Override
    public void reset() {
        super.reset();
        this.name = "Poke It";
        this.position = new PointF(-65.0f, -65.0f);
        // Mode 0 uses the voiced clip from voiceFolder, and any other mode uses the sound effect.
        // The prompt sound does not depend on the mode.
        if (GameState.getInstance().voiceMode == 0) {
            this.soundPath = String.format("raw/%s/%s", this.voiceFolder, "VO_Poke.wav");
        }
        else {
            this.soundPath = String.format("raw/%s", "SFX_Poke_C.wav");
        }
        this.iconPath = "soloInGame_calloutpokeit.png";
        this.promptSoundPath = String.format("raw/%s", "SFX_Poke_R.wav");
        this.volume = 0.43f;
        // A throw from the first load leaves both sound fields unchanged in this call, and a throw
        // from the second leaves only promptSound unchanged. In both cases reset still sets limit,
        // label, count and actionKey.
        try {
            this.callSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.soundPath);
            this.promptSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.promptSoundPath);
        }
        catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        this.limit = 5;
        this.label = "Pokes";
        this.loadCount();
        this.actionKey = POKE_ACTION;
    }
    
    @Override
    public void update(final float pSecondsElapsed) {
        super.update(pSecondsElapsed);
        // index is used both to find the command view and as the argument to computeRect, so the
        // halves follow wherever this command is drawn. They are rebuilt after super.update on
        // every frame.
        final RectF locationRect = GameState.getInstance().scene.gameView.getCommandView(this.index).computeRect(this.index);
        // Split the sprite bounds into a left and a right half, one per finger
        this.leftRect = new RectF(locationRect.left, locationRect.top, (locationRect.right + locationRect.left) / 2.0f, locationRect.bottom);
        // For example, bounds with left 100 and right 300 give a left half of 100..200 and a right
        // half of 200..300. Both halves keep the full top and bottom.
        this.rightRect = new RectF((locationRect.right + locationRect.left) / 2.0f, locationRect.top, locationRect.right, locationRect.bottom);
        Logger.debug("Poke", "rect={" + locationRect.left + "," + locationRect.top + "," + locationRect.right + "," + locationRect.bottom + "}");
    }
    
    @Override
    public boolean matchesGesture(ArrayList<ArrayList<PointF>> pathList) {
        // Any path count other than two fails before anyStrokeIn is called. The right half is only
        // checked when the left one passes.
        return pathList.size() == 2 && this.anyStrokeIn(pathList, this.leftRect) && this.anyStrokeIn(pathList, this.rightRect);
    }
    
    @Override
    public void onComplete() {
        CommandTextures.loadPoke();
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
        this.mainSprite = CommandTextures.getPokeRegion();
        this.secondSprite = CommandTextures.getPokeDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
        return TextureHelper.getString(R.string.tutorial_poke_text);
    }
    
    @Override
    public void loadTutorial() {
        // Loads and shows the poke tutorial region rather than the tap one.
        TutorialTextures.loadPokeTutorial();
        this.tutorialSprite = TutorialTextures.getPokeRegion();
    }
}
