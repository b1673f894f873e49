/*
 * Defines the Pull It command, which can be satisfied in two ways. onTouchEvent judges
 * accelerometer deltas and keeps hitCount and isComplete across calls. matchesGesture judges touch
 * paths through area, anyStrokeIn and findNextPoint, and checkPattern and checkAlternate both
 * delegate to it. reset reloads the name, sounds, delay and counter. loadTutorial loads two
 * tutorial regions, a main one and an extra one.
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

public class PullCommand extends Command
{
    
    public PullCommand() {
        this.sequence = new int[] { 1, 2, 3 };
        this.rhythm = new int[] { 1, 2, 3, 4, 4, 3, 2, 1 };
        this.duration = 33;
        this.timeout = 33;
        this.values = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
        // 1100 / 10 gives an interval of exactly 110. The latency below is 2100 / 37 weights,
        // which truncates to 56.
        this.interval = 1100 / this.values.length;
        this.weights = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1 };
        this.latency = 2100 / this.weights.length;
        this.isLocked = false;
        this.isActive = false;
    }
    
    @Override
    public void reset() {
        super.reset();
        this.position = new PointF(-95.0f, -95.0f);
        this.name = "Pull It";
        if (GameState.getInstance().voiceMode == 0) {
            this.soundPath = String.format("raw/%s/%s", this.voiceFolder, "VO_Pull.wav");
        }
        else {
            this.soundPath = String.format("raw/%s", "SFX_Pull_C.wav");
        }
        this.iconPath = "soloInGame_calloutPullit.png";
        this.promptSoundPath = String.format("raw/%s", "SFX_Pull_R.wav");
        this.volume = 0.3f;
        // If the first load throws, neither sound is updated in this call; if the second throws,
        // only callSound is. reset then continues with delay, label and count.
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
        this.delay = 180;
        this.label = "Pulls";
        this.loadCount();
    }
    
    @Override
    public boolean onTouchEvent(final AccelerometerEvent event) {
        // A strong movement along x rules the pull out
        if (Math.abs(event.x - event.lastX) > 10.0f) {
            // This method never sets isComplete back to false. Once any branch sets it, every
            // later call returns false unless other code clears it.
            this.isComplete = true;
            this.hitCount = 0;
        }
        // A y movement above 10 counts as a pull only when z moved at most twice as much and the
        // side x reading is no larger in magnitude than side y; otherwise the pull is ruled out.
        // For example, a y change of 12 with a z change of 20 gives 10 <= 12, a hit, while a z
        // change of 30 gives 15 > 12 and sets isComplete.
        final double diffz = Math.abs(event.z - event.lastZ);
        final double diffy = Math.abs(event.y - event.lastY);
        if (diffy > 10.0) {
            if (diffz * 0.5 <= diffy && Math.abs(event.sideX) <= Math.abs(event.sideY)) {
                ++this.hitCount;
            }
            else {
                this.isComplete = true;
            }
        }
        // Returning true needs at least one counted hit and no ruling-out so far.
        return !this.isComplete && this.hitCount >= 1;
    }
    
    @Override
    public boolean matchesGesture(final ArrayList<ArrayList<PointF>> pathList) {
        // More than two paths fail. At least one path is required, because get(0) follows.
        if (pathList.size() > 2) {
            return false;
        }
        final ArrayList<PointF> firstPath = pathList.get(0);
        // The start check uses the second point of the first path with float coordinates. A path
        // with one point or none skips the check.
        if (firstPath.size() > 1) {
            final float startX = firstPath.get(1).x;
            final float startY = firstPath.get(1).y;
            if (!this.area.contains(startX, startY)) {
                return false;
            }
        }
        if (this.anyStrokeIn(pathList, this.area)) {
            final String mode = GameState.getInstance().scene.mode;
            // startIndex is 1 for any command whose index is not 0. For index 0 it is 1 only in
            // kMultiPassItMode, and otherwise 0. It is passed as the first argument to
            // findNextPoint, and a result of 0 or more counts as found.
            int startIndex = 0;
            if (this.index != 0) {
                startIndex = 1;
            }
            else if (mode.equals("kMultiPassItMode")) {
                startIndex = 1;
            }
            // The second path is searched only when it exists, so a single-path gesture is judged
            // on its first path alone.
            return this.findNextPoint(startIndex, pathList.get(0), 0) >= 0 || (pathList.size() > 1 && this.findNextPoint(startIndex, pathList.get(1), 0) >= 0);
        }
        return false;
    }
    
    @Override
    public void onComplete() {
        CommandTextures.loadPull();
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
        this.mainSprite = CommandTextures.getPullRegion();
        this.secondSprite = CommandTextures.getPullDanceRegion();
    }
    
    @Override
    public String getTutorialText() {
        return TextureHelper.getString(R.string.tutorial_pull_text);
    }
    
    @Override
    public void loadTutorial() {
        // Both regions are loaded before they are read. The pull region becomes the main tutorial
        // sprite and the x-move pull region the extra one.
        TutorialTextures.loadPullTutorial();
        TutorialTextures.loadXMovePullTutorial();
        this.tutorialSprite = TutorialTextures.getPullRegion();
        this.extraSprite = TutorialTextures.getXMovePullRegion();
    }
}
