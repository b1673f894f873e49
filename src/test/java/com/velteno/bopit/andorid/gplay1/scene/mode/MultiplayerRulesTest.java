/*
 * Checks PassItGame's grading by the time fraction of a pass, and how HeadToHeadGame decides which
 * player a touch belongs to. Setup creates the engine and textures and fixes the static screen
 * metrics at height 800 and scale 1, so halves and bands fall at known coordinates. A helper
 * builds a tap as one stroke of two identical points. The bop test makes a HeadToHeadGame the
 * current scene, so BopItCommand.checkPattern writes the touch region into it.
 */
package com.velteno.bopit.andorid.gplay1.scene.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.tutorial.BopItCommand;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timing of a pass, and the halves and bop bands that tell the two head-to-head players apart. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerRulesTest {

    @Before
    public void screen() {
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        MainActivity.engine = new org.anddev.andengine.c.a_2(null);
        TextureHelper.init(MainActivity.engine, MainActivity.appContext);
        // With a height of 800, y 600 and y 100 fall in different halves of the screen.
        ScreenMetrics.height = 800;
        ScreenMetrics.scale = 1;
    }

    /**
     * A tap is a single stroke of two equal points, with no movement.
     */
    private static ArrayList<ArrayList<PointF>> tap(float x, float y) {
        ArrayList<ArrayList<PointF>> strokes = new ArrayList<ArrayList<PointF>>();
        strokes.add(new ArrayList<PointF>(Arrays.asList(new PointF(x, y), new PointF(x, y))));
        return strokes;
    }

    @Test
    public void aPassIsPerfectAtMidTimeAndEarlierOrLaterScoresLess() {
        PassItGame passIt = new PassItGame();
        // A pass at 0.5 or 0.65 of its time scores 3; one at 0.25 scores 2; one as early as 0.1 or
        // as late as 0.9 scores 1.
        assertEquals(3, passIt.grade(0.5f));
        assertEquals(3, passIt.grade(0.65f));
        assertEquals(2, passIt.grade(0.25f));
        assertEquals(1, passIt.grade(0.1f));
        assertEquals(1, passIt.grade(0.9f));
    }

    @Test
    public void aTouchCountsForThePlayerWhoseHalfItStartsIn() {
        HeadToHeadGame h2h = new HeadToHeadGame();
        // The stroke starts at y 600, which beforeCheck puts in region 0.
        h2h.strokes = tap(200, 600);
        h2h.beforeCheck();
        assertEquals(0, h2h.touchRegion);
        // Region 0 owns the answer while the turn is the starting one.
        assertTrue(h2h.ownsAnswer());
        h2h.turn = 1;
        // With turn 1, a touch in region 0 no longer owns the answer.
        assertFalse(h2h.ownsAnswer());
        // A touch at y 100, in the other half, owns the answer on turn 1.
        h2h.strokes = tap(200, 100);
        h2h.beforeCheck();
        assertTrue(h2h.ownsAnswer());
    }

    @Test
    public void aBopTellsThePlayersApartByItsBands() {
        HeadToHeadGame h2h = new HeadToHeadGame();
        // The bop reads the current scene to record its touch region, so the head-to-head game
        // must be set as that scene.
        GameState.getInstance().currentScene = h2h;
        BopItCommand bop = new BopItCommand();
        // The bop area covers the whole 450 by 800 screen, so these points are never rejected for
        // lying outside it.
        bop.area = new RectF(0, 0, 450, 800);
        // y 350 is accepted and gives region 1; y 400 gives region 0; x 350, y 450 and x 200, y
        // 600 give -1.
        assertTrue(bop.checkPattern(tap(200, 350)));
        assertEquals(1, h2h.touchRegion);
        bop.checkPattern(tap(200, 400));
        assertEquals(0, h2h.touchRegion);
        bop.checkPattern(tap(350, 450));
        assertEquals(-1, h2h.touchRegion);
        bop.checkPattern(tap(200, 600));
        assertEquals(-1, h2h.touchRegion);
    }
}
