/*
 * Defines the Shout It command, which is judged by the power values passed to onTouch. On each
 * frame, update copies the shared shoutVolumeLevel threshold from GameState before calling
 * super.update, and onTouch compares each reported peak against that copy. matchesGesture still
 * offers a touch-path test inside area, and isRecognized, checkPattern and checkAlternate all
 * delegate to it. reset reloads the name, icon, sounds and counter and marks the command loaded
 * and ready.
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

public class ShoutCommand extends Command
{
    
    /**
     * This threshold is copied from GameState in update. onTouch compares against the value from
     * the most recent update, so a change in GameState takes effect only after the next update
     * call.
     */
    float shoutVolumeLevel;
    
    public ShoutCommand() {
        this.sequence = new int[] { 1, 2, 3 };
        this.rhythm = new int[] { 1, 2, 3, 4, 4, 3, 2, 1 };
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[] { 1, 2, 3, 4, 5, 6, 7 };
        // 1100 / 7 values truncates to an interval of 157.
        this.interval = 1100 / this.values.length;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.name = "Shout It";
        this.iconPath = "soloInGame_calloutShoutit.png";
        this.position = new PointF(-65.0f, -65.0f);
        if (GameState.getInstance().voiceMode == 0) {
            this.soundPath = String.format("raw/%s/%s", this.voiceFolder, "VO_Shout.wav");
        }
        else {
            this.soundPath = String.format("raw/%s", "SFX_Shout_C.wav");
        }
        this.promptSoundPath = String.format("raw/%s", "SFX_Shout_R.wav");
        this.volume = 0.46f;
        try {
            // If this load throws, neither sound field changes in this call. If the next one
            // throws, only callSound is updated.
            this.callSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.soundPath);
            this.promptSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.promptSoundPath);
        }
        catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        // Both flags are set after the sound loading whether or not it threw, because the catch
        // blocks let execution fall through.
        this.isLoaded = true;
        this.isReady = true;
        this.label = "Shouts";
        this.loadCount();
        this.actionKey = SHOUT_ACTION;
    }
    
    @Override
    public void update(final float pSecondsElapsed) {
        this.shoutVolumeLevel = GameState.getInstance().shoutVolumeLevel;
        super.update(pSecondsElapsed);
    }
    
    @Override
    public boolean onTouch(final float avgPower, final float peakPower) {
        Logger.info(String.format("ShoutCommand-->avgPower is %f and peakPower is %f and shoutVolumenLevel is %f", avgPower, peakPower, this.shoutVolumeLevel));
        // avgPower is only logged, and the peak alone decides, inclusively. With a threshold of
        // 0.5, a peak of 0.5 passes and 0.49 fails.
        return peakPower >= this.shoutVolumeLevel;
    }
    
    @Override
    public boolean matchesGesture(final ArrayList<ArrayList<PointF>> pathList) {
        if (pathList.size() > 2) {
            return false;
        }
        // Both this stroke test and the start-point test below must pass, so their order does not
        // change the result. The first point's coordinates are truncated to int, and an empty
        // first path skips the start test.
        if (!this.anyStrokeIn(pathList, this.area)) {
            return false;
        }
        final ArrayList<PointF> firstPath = pathList.get(0);
        if (firstPath.size() >= 1) {
            final float startX = firstPath.get(0).x;
            final float startY = firstPath.get(0).y;
            if (!this.area.contains((int) startX, (int) startY)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void onComplete() {
        CommandTextures.loadShout();
    }
    
    @Override
    public boolean isRecognized(final ArrayList<ArrayList<PointF>> pathList) {
        return this.matchesGesture(pathList);
    }
    
    @Override
    public boolean canStart() {
        return GameState.getInstance().isActionActive(this.actionKey, false);
    }
    
    @Override
    public boolean checkPattern(final ArrayList<ArrayList<PointF>> pathList) {
        return this.matchesGesture(pathList);
    }
    
    @Override
    public boolean checkAlternate(final ArrayList<ArrayList<PointF>> pathList) {
        return this.matchesGesture(pathList);
    }
    
    @Override
    public void loadSprites() {
        this.mainSprite = CommandTextures.getShoutRegion();
        this.secondSprite = CommandTextures.getShoutDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
        return TextureHelper.getString(R.string.tutorial_shout_text);
    }
    
    @Override
    public void loadTutorial() {
        // Reuses the tap tutorial region as the tutorial sprite.
        TutorialTextures.loadTapTutorial();
        this.tutorialSprite = TutorialTextures.getTapRegion();
    }
}
