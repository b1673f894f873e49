/*
 * Feeds accelerometer readings to command objects through one AccelerometerEvent and each
 * command's onTouchEvent, the way a round does. The helper returns only the answer to the last
 * reading. The tests pin the change thresholds for shake, bop, pull, spin, flick and twist. They
 * also check whether a command ends as a miss and that SmoothingFilter's output fades under a
 * steady reading.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.sensor.AccelerometerEvent;
import com.velteno.bopit.andorid.gplay1.sensor.SmoothingFilter;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The thresholds by which accelerometer readings meet or fail the motion commands. */
@RunWith(RobolectricTestRunner.class)
public class MotionRulesTest {

    @Before
    public void engine() {
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        MainActivity.engine = new org.anddev.andengine.c.a_2(null);
        TextureHelper.init(MainActivity.engine, MainActivity.appContext);
    }

    /** Feeds the readings (x, y, z each) to the command as a round does, one event for the call; the last answer. */
    private static boolean feed(Command command, float... xyz) {
        // One event takes all the readings of a call, so each reading follows the previous one on
        // the same event.
        AccelerometerEvent event = new AccelerometerEvent();
        boolean met = false;
        for (int i = 0; i < xyz.length; i += 3) {
            event.feed(xyz[i], xyz[i + 1], xyz[i + 2]);
            // Earlier answers are overwritten; the result is the command's answer to the final
            // reading.
            met = command.onTouchEvent(event);
        }
        return met;
    }

    @Test
    public void aShakeNeedsAChangeOverFiveOnTwoAxes() {
        // From 0,9.8,0 to 6,3,0, x changes by 6 and y by 6.8, two axes over 5.
        assertTrue(feed(new ShakeCommand(), 0, 9.8f, 0, 6, 3, 0));
        // y changes by 6.8 and z by 6, again two axes over 5.
        assertTrue(feed(new ShakeCommand(), 0, 9.8f, 0, 0, 3, 6));
        // Only x changes, by 9; one axis is not enough.
        assertFalse(feed(new ShakeCommand(), 0, 9.8f, 0, 9, 9.8f, 0));
        // Each axis changes by 4.9, which is not over 5.
        assertFalse(feed(new ShakeCommand(), 0, 9.8f, 0, 4.9f, 4.9f, 4.9f));
    }

    @Test
    public void aBopCompletesAfterMoreThanSevenChangesOverNineTenths() {
        BopItCommand bop = new BopItCommand();
        float[] jitter = new float[30];
        for (int i = 0; i < 10; i++) {
            // Ten readings with y alternating 0 and 0.8 give changes of 0.8, under nine tenths, so
            // the bop is not complete.
            jitter[i * 3 + 1] = i % 2 * 0.8f;
        }
        feed(bop, jitter);
        assertFalse(bop.isComplete);
        float[] taps = new float[27];
        for (int i = 0; i < 9; i++) {
            // Nine readings with z alternating 0 and 2 give eight changes of 2 on the new event,
            // more than seven.
            taps[i * 3 + 2] = i % 2 * 2;
        }
        feed(bop, taps);
        assertTrue(bop.isComplete);
    }

    @Test
    public void aPullCountsAlongYAndFailsWhenXOrZLeads() {
        // Moving y by 12 with z at 20 still counts as a pull.
        assertTrue(feed(new PullCommand(), 0, 0, 0, 0, 12, 20));
        PullCommand zLed = new PullCommand();
        // With z at 30 the pull fails; the command is complete without a hit, so it ends as a
        // miss.
        assertFalse(feed(zLed, 0, 0, 0, 0, 12, 30));
        assertTrue(zLed.isComplete && !zLed.hasHit());
        PullCommand xLed = new PullCommand();
        // An x change of 11 with y unchanged also ends the pull as a miss.
        assertFalse(feed(xLed, 0, 0, 0, 11, 0, 0));
        assertTrue(xLed.isComplete && !xLed.hasHit());
    }

    @Test
    public void aSpinNeedsMoreThanSevenOnXAndYWithoutZLeading() {
        // x 5, y 4 and z 8 pass; x 4 and y 3 do not.
        assertTrue(feed(new SpinCommand(), 0, 0, 0, 5, 4, 8));
        assertFalse(feed(new SpinCommand(), 0, 0, 0, 4, 3, 0));
        SpinCommand zLed = new SpinCommand();
        // With z at 12 the spin fails and is marked complete, so it ends rather than waiting.
        assertFalse(feed(zLed, 0, 0, 0, 5, 4, 12));
        assertTrue(zLed.isComplete);
    }

    @Test
    public void aFlickAndATwistFailOnASidewaysMove() {
        // A reading of 0,4,11 is a flick; 6,1,0, a sideways move, fails and completes it.
        assertTrue(feed(new FlickCommand(), 0, 4, 11));
        FlickCommand flick = new FlickCommand();
        assertFalse(feed(flick, 6, 1, 0));
        assertTrue(flick.isComplete);
        // z falling from 9.8 to 6 is a twist; x moving to −11 with z unchanged fails and completes
        // it.
        assertTrue(feed(new TwistCommand(), 0, 0, 9.8f, 0, 0, 6));
        TwistCommand twist = new TwistCommand();
        assertFalse(feed(twist, 0, 0, 9.8f, -11, 0, 9.8f));
        assertTrue(twist.isComplete);
    }

    @Test
    public void theSmoothingFilterLetsASteadyReadingFade() {
        // The filter is built with the arguments 10 and 50.
        SmoothingFilter filter = new SmoothingFilter(10, 50);
        filter.feed(0, 9.8f, 0);
        float first = filter.y;
        filter.feed(0, 9.8f, 0);
        filter.feed(0, 9.8f, 0);
        // After three identical readings the filtered y must be under a tenth of its first value;
        // the message prints both.
        assertTrue(filter.y + " after " + first, filter.y < first / 10);
    }
}
