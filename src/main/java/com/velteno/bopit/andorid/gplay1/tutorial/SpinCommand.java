/*
 * Defines the Spin It command, with an accelerometer test and a touch test. onTouchEvent keeps
 * hitCount and isComplete across readings: a large enough x-plus-y change either adds a hit or,
 * when z dominates, rules the spin out. matchesGesture accepts one or two paths whose first path
 * starts inside area and touches area, with at least 30 between its first and last points.
 * checkPattern and checkAlternate delegate to it, and canStart defers to GameState for the spin
 * action.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.texture.TutorialTextures;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.io.IOException;
import java.util.ArrayList;

public class SpinCommand extends Command
{
    
    public SpinCommand() {
        this.sequence = new int[] { 1, 2, 3 };
        this.rhythm = new int[] { 1, 2, 3, 4, 3, 2, 1 };
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
        // 1100 / 10 gives an interval of 110. The latency is 2100 / 25 weights, which gives 84.
        this.interval = 1100 / this.values.length;
        this.weights = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1 };
        this.latency = 2100 / this.weights.length;
        this.isLocked = false;
        this.isActive = false;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.name = "Spin It";
        this.iconPath = "soloInGame_calloutSpinit.png";
        this.position = new PointF(-65.0f, -65.0f);
        if (GameState.getInstance().voiceMode == 0) {
            this.soundPath = String.format("raw/%s/%s", this.voiceFolder, "VO_Spin.wav");
        }
        else {
            this.soundPath = String.format("raw/%s", "SFX_Spin_C.wav");
        }
        this.promptSoundPath = String.format("raw/%s", "SFX_Spin_R.wav");
        this.volume = 0.37f;
        try {
            // A throw from this load leaves both sound fields unchanged in this call, and a throw
            // from the next leaves only promptSound unchanged. reset still sets label, count,
            // actionKey and delay.
            this.callSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.soundPath);
            this.promptSound = org.anddev.andengine.a.b.b.a(this.engine.g(), this.context, this.promptSoundPath);
        }
        catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        this.label = "Spins";
        this.loadCount();
        this.actionKey = SPIN_ACTION;
        this.delay = 180;
    }
    
    @Override
    public boolean onTouchEvent(final AccelerometerEvent event) {
        final double xdiff = Math.abs(event.x - event.lastX);
        final double ydiff = Math.abs(event.y - event.lastY);
        final double zdiff = Math.abs(event.z - event.lastZ);
        // A reading whose x-plus-y change is 7 or less changes no state, so the return repeats the
        // earlier outcome. A qualifying reading first clears isComplete, so a later x/y-dominated
        // reading can recover from an earlier z-dominated one.
        if (xdiff + ydiff > 7.0) {
            this.isComplete = false;
            // Movement dominated by z does not count as a spin
            if (zdiff * 0.5 < xdiff || zdiff * 0.5 < ydiff) {
                // For example, changes of 5 on x, 4 on y and 8 on z sum to 9, and 8 * 0.5 = 4 is
                // below 5, so this reading counts. A z change of 12 gives 6, which is not below
                // either 5 or 4, so it sets isComplete instead.
                ++this.hitCount;
            }
            else {
                this.isComplete = true;
            }
        }
        return !this.isComplete && this.hitCount >= 1;
    }
    
    @Override
    public boolean matchesGesture(final ArrayList<ArrayList<PointF>> pathList) {
        // Three or more paths fail. A non-empty pathList is required, because get(0) follows.
        if (pathList.size() > 2) {
            return false;
        }
        final ArrayList<PointF> firstPath = pathList.get(0);
        // The start check uses the second point of the first path, truncated to int. It is skipped
        // when the path has one point or none.
        if (firstPath.size() > 1) {
            final float startX = firstPath.get(1).x;
            final float startY = firstPath.get(1).y;
            if (!this.area.contains((int) startX, (int) startY)) {
                return false;
            }
        }
        if (this.anyStrokeIn(pathList, this.area)) {
            // Only the first path is measured, and only its first and last points count, not the
            // stroke between them. The distance is cast to float and must reach 30.
            final ArrayList<PointF> path = pathList.get(0);
            final PointF startPoint = path.get(0);
            final PointF endPoint = path.get(path.size() - 1);
            final double distance = this.distance(startPoint, endPoint);
            if ((float) distance >= 30.0f) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void onComplete() {
        CommandTextures.loadSpin();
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
        this.mainSprite = CommandTextures.getSpinRegion();
        this.secondSprite = CommandTextures.getSpinDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
        return TextureHelper.getString(R.string.tutorial_spin_text);
    }
    
    @Override
    public void loadTutorial() {
        // Reuses the pull tutorial region as the main tutorial sprite, with the x-move spin region
        // as the extra one.
        TutorialTextures.loadPullTutorial();
        TutorialTextures.loadXMoveSpinTutorial();
        this.tutorialSprite = TutorialTextures.getPullRegion();
        this.extraSprite = TutorialTextures.getXMoveSpinRegion();
    }
}
