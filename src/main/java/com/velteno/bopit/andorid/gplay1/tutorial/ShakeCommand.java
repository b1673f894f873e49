/*
 * Defines the Shake It command with two detectors. onTouchEvent reports a shake from a single
 * accelerometer reading by comparing each axis with its last value, and it keeps no state between
 * calls. matchesGesture checks touch paths through anyInArea and pairs of findNextPoint lookups,
 * and checkPattern and checkAlternate delegate to it. canStart defers to GameState for the shake
 * action, and reset reloads the name, sounds and counter and sets a delay of 90.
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

public class ShakeCommand extends Command
{
    
    public ShakeCommand() {
        this.sequence = new int[] { 1, 2, 3 };
        this.rhythm = new int[] { 1, 2, 3, 4, 5, 6 };
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1 };
        // 1100 / 19 values truncates to an interval of 57. The latency is 2100 / 37 weights, which
        // truncates to 56.
        this.interval = 1100 / this.values.length;
        this.weights = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 8, 7, 6, 5, 4, 3, 2, 1 };
        this.latency = 2100 / this.weights.length;
        this.isLocked = false;
        this.isActive = false;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.name = "Shake It";
        this.position = new PointF(-65.0f, -65.0f);
        if (GameState.getInstance().voiceMode == 0) {
            this.soundPath = String.format("raw/%s/%s", this.voiceFolder, "VO_Shake.wav");
        }
        else {
            this.soundPath = String.format("raw/%s", "SFX_Shake_C.wav");
        }
        this.iconPath = "soloInGame_calloutShakeit.png";
        this.promptSoundPath = String.format("raw/%s", "SFX_Shake_R.wav");
        this.volume = 0.43f;
        // A throw from the first load leaves both sound fields unchanged in this call, and a throw
        // from the second leaves promptSound unchanged. reset still goes on to set label, count,
        // delay and actionKey.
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
        this.label = "Shakes";
        this.loadCount();
        this.delay = 90;
        this.actionKey = SHAKE_ACTION;
    }
    
    @Override
    public boolean onTouchEvent(final AccelerometerEvent event) {
        // Every threshold is strict. Changes of 6, 6 and 0 on x, y and z pass through the first
        // pair, while a change of 6 on x alone, or exactly 5 on two axes, fails.
        final float xdiff = Math.abs(event.x - event.lastX);
        final float ydiff = Math.abs(event.y - event.lastY);
        final float zdiff = Math.abs(event.z - event.lastZ);
        // A shake needs movement on at least two axes at once
        return (xdiff > 5.0f && ydiff > 5.0f) || (xdiff > 5.0f && zdiff > 5.0f) || (ydiff > 5.0f && zdiff > 5.0f);
    }
    
    @Override
    public boolean matchesGesture(final ArrayList<ArrayList<PointF>> pathList) {
        // Three or more paths fail, and pathList must not be empty because get(0) follows. A first
        // path of one point skips the start check; otherwise the check tests the path's second
        // point.
        if (pathList.size() > 2) {
            return false;
        }
        final ArrayList<PointF> firstPath = pathList.get(0);
        if (firstPath.size() > 1) {
            final float startX = firstPath.get(1).x;
            final float startY = firstPath.get(1).y;
            if (!this.area.contains(startX, startY)) {
                return false;
            }
        }
        // anyInArea receives only the paths. When it fails, the method returns false without
        // making any findNextPoint lookup.
        if (this.anyInArea(pathList)) {
            // Each path is tried against two pairs of findNextPoint first arguments: 0 with 1,
            // then 3 with 2. Both lookups of a pair must return 0 or more. The first path is tried
            // before the second, and the first pair that succeeds returns true.
            if (this.findNextPoint(0, pathList.get(0), 0) >= 0 && this.findNextPoint(1, pathList.get(0), 0) >= 0) {
                return true;
            }
            if (this.findNextPoint(3, pathList.get(0), 0) >= 0 && this.findNextPoint(2, pathList.get(0), 0) >= 0) {
                return true;
            }
            // The second path is searched only when it is present.
            if (pathList.size() > 1) {
                if (this.findNextPoint(0, pathList.get(1), 0) >= 0 && this.findNextPoint(1, pathList.get(1), 0) >= 0) {
                    return true;
                }
                if (this.findNextPoint(3, pathList.get(1), 0) >= 0 && this.findNextPoint(2, pathList.get(1), 0) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public void onComplete() {
        CommandTextures.loadShake();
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
        this.mainSprite = CommandTextures.getShakeRegion();
        this.secondSprite = CommandTextures.getShakeDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
        return TextureHelper.getString(R.string.tutorial_shake_text);
    }
    
    @Override
    public void loadTutorial() {
        // Both regions are loaded before they are read. The x-move shake region becomes the main
        // tutorial sprite and the shake region the extra one.
        TutorialTextures.loadXMoveShakeTutorial();
        TutorialTextures.loadShakeTutorial();
        this.tutorialSprite = TutorialTextures.getXMoveShakeRegion();
        this.extraSprite = TutorialTextures.getShakeRegion();
    }
}
