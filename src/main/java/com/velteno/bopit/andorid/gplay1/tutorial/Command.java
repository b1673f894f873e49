/*
 * Base class for commands: it holds timing arrays, sound and sprite handles, the screen area, hit
 * and completion state, and no-op or false defaults for every hook. The constructor calls reset(),
 * which dispatches to the subclass override before the subclass constructor body runs.
 * start(index) binds the command to the GameView's command view at that index, passes it the
 * sprites and position, and takes the view's computed rectangle as area. The stroke helpers test
 * touch paths against that area. Per-command counts are read and written in GameState under the
 * key "<name> count".
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.scene.GameView;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.util.ArrayList;

import org.anddev.andengine.c.a_2;

public class Command implements Interactive
{
    private static final String TAG = Command.class.getSimpleName();
    
    public int step = 1;
    
    public int[] rhythm;
    
    public int[] values;

    public int[] weights;
    
    public int duration;
    
    public long interval;
    
    public int timeout;

    public int[] sequence;

    public int[] pattern;
    
    String name;
    public String label;
    int limit;
    public boolean isComplete;
    public boolean isHandled;
    public int index;
    public RectF area;
    public String soundPath;
    public String promptSoundPath;
    public float volume;
    public org.anddev.andengine.a.b.a callSound;
    public org.anddev.andengine.a.b.a promptSound;
    public org.anddev.andengine.opengl.c.d.d mainSprite;

    public PointF position;
    PointF scale;
    public org.anddev.andengine.opengl.c.d.d secondSprite;
    public org.anddev.andengine.opengl.c.d.d tutorialSprite;
    public org.anddev.andengine.opengl.c.d.d extraSprite;
    
    public boolean isActive;
    public int count;
    public int delay;
    public String iconPath;
    public long latency;
    public boolean isLocked;
    public String actionKey;
    boolean repeatable;
    public boolean isLoaded;
    public boolean isReady;
    
    public int timesCalled;

    int hitCount;

    /**
     * Field initializers run before the constructor body, so engine, context and voiceFolder are
     * already set when a subclass reset() uses them; voiceFolder keeps the value GameState held at
     * construction.
     */
    a_2 engine = MainActivity.engine;
    Context context = MainActivity.appContext;

    String voiceFolder = GameState.getInstance().voiceFolder;

    public Command()
    {
        // This is a virtual call, so the subclass reset() runs here, before the subclass's own
        // constructor statements.
        this.reset();
    }

    public static double distance(PointF p1, PointF p2)
    {
        // Euclidean distance, e.g. (0,0) and (3,4) give 5.
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * Follows the stroke from startIndex in the given direction
     * (0 up, 1 down, 2 right, 3 left) and returns the index of the turning
     * point once the stroke has moved 30 units past it, or -1.
     */
    public int findNextPoint(int direction, ArrayList<PointF> stroke, int startIndex)
    {
        int count = stroke.size();
        int result = -1;

        if (startIndex >= count)
        {
            return -1;
        }

        float offsetX = 0;
        float offsetY = 0;
        // The turn must be confirmed by 30 units of travel past the extreme point.
        float DELTA = 30;

        switch (direction)
        {
        case 0:
            offsetY = -DELTA;
            break;
        case 1:
            offsetY = DELTA;
            break;
        case 2:
            offsetX = DELTA;
            break;
        case 3:
            offsetX = -DELTA;
            break;
        }

        PointF p = stroke.get(startIndex);
        float testX = p.x;
        float testY = p.y;
        result = startIndex;

        // Tracks the point furthest opposite the requested direction and returns its index once a
        // later point passes it by more than 30; for direction 2 from x 100, points at x 90, 80
        // and 115 move the extreme to index 2, and 115 > 110 returns 2.
        for (int index = result + 1; index < count; index++)
        {
            PointF point = stroke.get(index);

            if (offsetX > 0)
            {
                if (point.x > testX + offsetX)
                {
                    return result;
                }
                else if (point.x < testX)
                {
                    testX = point.x;
                    result = index;
                }
            }
            else if (offsetX < 0)
            {
                if (point.x < testX + offsetX)
                {
                    return result;
                }
                else if (point.x > testX)
                {
                    testX = point.x;
                    result = index;
                }
            }
            else if (offsetY > 0)
            {
                if (point.y > testY + offsetY)
                {
                    return result;
                }
                else if (point.y < testY)
                {
                    testY = point.y;
                    result = index;
                }
            }
            else if (offsetY < 0)
            {
                if (point.y < testY + offsetY)
                {
                    return result;
                }
                else if (point.y > testY)
                {
                    testY = point.y;
                    result = index;
                }
            }
        }

        // Also reached for any direction outside 0 to 3, because all offsets stay 0 and no branch
        // runs.
        return -1;
    }

    public void reset()
    {
        this.name = "Unknown Command";
        this.label = "UnKnown Command";

        this.delay = 0;
        this.soundPath = "VO_Bop.wav";
        this.promptSoundPath = "SFX_Bop_R.wav";
        this.volume = 0.30f;
        // Six is the value resolveLimit treats as unset, falling back to the caller's max.
        this.limit = 6;
        this.isLoaded = false;

        // Each reset replaces position and scale with new objects, so subclasses must set their
        // offset after calling super.reset().
        this.position = new PointF();

        this.isComplete = false;
    	
        this.scale = new PointF(1f, 1f);
    }

    public void update(float dt)
    {
        final GameView gameView = GameState.getInstance().currentScene.gameView;
        
        // Only in scene state 0 is the command view at index bound to this command again.
        if (GameState.getInstance().currentScene.state == 0)
        {
            // Rebinding on every update while state is 0 pushes sprite changes, such as those from
            // loadAltSprites, to the view.
            final CommandView s = gameView.getCommandView(index);
            
            s.setCommand(this);
            s.setAnimImages(mainSprite, position, secondSprite);
        }
    }

    public void start(int index)
    {
        final GameView gameView = GameState.getInstance().currentScene.gameView;
        this.index = index;

        final CommandView s = gameView.getCommandView(this.index);

        Logger.info(TAG, this.getClass().getSimpleName());
        Logger.info(TAG, s.animPrefix);
        Logger.log(secondSprite + "");

        s.setCommand(this);
        s.setAnimImages(mainSprite, position, secondSprite);
        // Area stays null until this runs, so gesture checks that use area need start to have been
        // called first.
        this.area = s.computeRect(this.index);
        gameView.setCommandVisible(true, this.index);
    }

    @Override
    public boolean onTouch(float x, float y)
    {
        return false;
    }

    @Override
    public boolean onTouchEvent(AccelerometerEvent e)
    {
        return false;
    }

    public boolean matchesGesture(ArrayList<ArrayList<PointF>> paths)
    {
        return false;
    }

    public boolean anyPointIn(ArrayList<PointF> stroke, RectF rect)
    {
        for (int i = 0; i < stroke.size(); i++)
        {
            PointF p = stroke.get(i);

            // RectF.contains includes the left and top edges but not the right and bottom edges,
            // after truncating the point to int.
            if (rect.contains((int) p.x, (int) p.y))
            {
                return true;
            }
        }

        return false;
    }

    public int resolveLimit(int max)
    {
        // For example, BopItCommand's limit of 4 returns 4; the default 6 returns max.
        return this.limit != 6 ? this.limit : max;
    }

    public void onComplete()
    {
    }

    public void playCallSound(float delay)
    {
        // This stays null when sound loading failed or never ran.
        if (callSound == null)
            return;

        callSound.c();

        Logger.debug(TAG, "playCallSound" + delay);
        
		// The delay argument and GameState's current soundVolume are handed over on every call, so
		// volume changes take effect at the next play.
		callSound.b(delay);
		callSound.a(GameState.getInstance().soundVolume);
		callSound.f();
    }

    public boolean isRecognized(ArrayList<ArrayList<PointF>> paths)
    {
        return false;
    }

    public boolean anyStrokeIn(ArrayList<ArrayList<PointF>> paths, RectF rect)
    {
        int count = paths.size();

        // The first stroke with a point inside rect returns true; an empty list gives false.
        for (int index = 0; index < count; index++)
        {
            if (anyPointIn(paths.get(index), rect))
            {
                return true;
            }
        }

        return false;
    }

    public boolean canStart()
    {
        return true;
    }

    public boolean isUnlocked()
    {
        // It simply mirrors canStart, so overrides such as BrushItCommand's unlock check apply
        // here too.
        return canStart();
    }

    public boolean checkPattern(ArrayList<ArrayList<PointF>> paths)
    {
        return false;
    }

    public boolean checkAlternate(ArrayList<ArrayList<PointF>> paths)
    {
        return false;
    }

    public void loadSprites()
    {

    }

    public boolean isInArea(ArrayList<PointF> stroke)
    {
    	return anyPointIn(stroke, area);
    }

    public boolean anyInArea(ArrayList<ArrayList<PointF>> paths)
    {
        int count = paths.size();

        for (int index = 0; index < count; index++)
        {
            if (isInArea(paths.get(index)))
            {
                return true;
            }
        }

        return false;
    }
    
    //TUTORIAL METHODS
    public String getTutorialText() {
    	return "";
    }
    
    public void loadTutorial() {
    	
    }

    public int loadCount()
    {
    	// For example, Bop It reads "Bop It count", with 0 if the key was never saved.
    	count = GameState.getInstance().getInt(String.format("%s count", name), 0);
        return count;
    }

    public void saveCount()
    {
    	Logger.log(String.format("%s count", name) + "----->" + count);
    	// This writes the same key loadCount reads, so name must not change between the two calls.
    	GameState.getInstance().putInt(String.format("%s count", name), count);
    }

    public String getDescription() {
        return "Command:" + name;
    }

    public void resetHits()
    {
        hitCount = 0;
        isComplete = false;
    }

    public void playSuccess()
    {
        Logger.info(TAG, "startSuccess");
        final CommandView s = GameState.getInstance().currentScene.gameView
        .getCommandView(index);
        
        s.startAnimation();
    }

    public boolean hasHit() {
        // This becomes true after the first counted hit since the last resetHits.
        return hitCount >= 1;
    }

    public boolean updateRepeatable() {

        Logger.info("test", "numberOfTimesCalled = " + timesCalled);
        // Values 0, 1 and 2 of timesCalled give true and 3 or more give false; timesCalled is not
        // changed here.
        if (timesCalled <= 2) {

            repeatable = true;
        } else {

            repeatable = false;
        }

        return repeatable;
    }
    
    public void playPromptSound() {
    	if (promptSound != null) {
    		promptSound.c();
    	  
    		promptSound.a(GameState.getInstance().soundVolume);
    		promptSound.f();
    	}
    }
    
    public void stopCallSound() {
    	if (callSound != null) {
    		callSound.c();
    	}
    }
    
}
