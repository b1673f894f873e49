/*
 * Checks each touch command's checkPattern with synthetic strokes in the Basic middle box, 25,115
 * to 425,715. at gives a command that box and a slot index, and stroke builds a point list by
 * interpolating between given corners. strokes gathers point lists into the list-of-strokes form
 * checkPattern takes. Setup creates the engine and textures and installs a Basic game in GameState
 * before every test.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBasicGame;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each command's touch rule, fed stroke lists directly (the middle box of a Basic round,
 * 25,115 to 425,715).
 */
@RunWith(RobolectricTestRunner.class)
public class CommandRecognitionTest {
	/**
	 * The box is 400 wide and 600 tall, with its centre at 225,415.
	 */
	static final RectF AREA = new RectF(25, 115, 425, 715);

	@Before
	public void engine() {
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		MainActivity.engine = new org.anddev.andengine.c.a_2(null);
		TextureHelper.init(MainActivity.engine, MainActivity.appContext);
		GameState.getInstance().setGame(new SoloBasicGame());
	}

	/**
	 * The same command is returned, so it can be built, placed and used in one expression.
	 */
	static <T extends Command> T at(T command, int slot) {
		command.area = AREA;
		command.index = slot;
		return command;
	}

	/** A stroke through the given points, 10 steps between each two. */
	static ArrayList<PointF> stroke(float... xy) {
		// A stroke holds 1 + 10 × (corners − 1) points; stroke(200, 400, 218, 424) gives 11 points
		// stepping by 1.8 and 2.4.
		ArrayList<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(xy[0], xy[1]));
		for (int i = 2; i < xy.length; i += 2) {
			for (int step = 1; step <= 10; step++) {
				float f = step / 10f;
				// Each step adds a tenth of the segment, so step 10 lands exactly on the next
				// corner.
				points.add(new PointF(xy[i - 2] + (xy[i] - xy[i - 2]) * f, xy[i - 1] + (xy[i + 1] - xy[i - 1]) * f));
			}
		}
		return points;
	}

	@SafeVarargs
	static ArrayList<ArrayList<PointF>> strokes(ArrayList<PointF>... strokes) {
		ArrayList<ArrayList<PointF>> list = new ArrayList<ArrayList<PointF>>();
		for (ArrayList<PointF> stroke : strokes) {
			list.add(stroke);
		}
		return list;
	}

	/**
	 * TAP is 11 identical points at 200,400, inside the box; TAP_OUTSIDE sits at x 10, left of the
	 * box's edge at 25.
	 */
	static final ArrayList<PointF> TAP = stroke(200, 400, 200, 400);
	static final ArrayList<PointF> TAP_OUTSIDE = stroke(10, 400, 10, 400);

	@Test
	public void tapCommandsTakeUpToTwoStrokesStartingInTheArea() {
		for (Command command : new Command[] {at(new BopItCommand(), 4), at(new NailCommand(), 4), at(new ShoutCommand(), 4)}) {
			// The description is passed as the assertion message, so a failure names the command.
			assertTrue(command.getDescription(), command.checkPattern(strokes(TAP)));
			// This stroke ends inside the box but starts outside it, at x 10, and is rejected.
			assertFalse(command.getDescription(), command.checkPattern(strokes(stroke(10, 400, 200, 400))));
			// Three strokes are one more than a tap command takes.
			assertFalse(command.getDescription(), command.checkPattern(strokes(TAP, TAP, TAP)));
		}
	}

	@Test
	public void brushNeedsAStrokeOfThirtyFromInside() {
		BrushItCommand brush = at(new BrushItCommand(), 4);
		// The stroke moves 18 across and 24 down, a length of √(324 + 576) = 30, which is
		// accepted.
		assertTrue(brush.checkPattern(strokes(stroke(200, 400, 218, 424))));
		assertFalse(brush.checkPattern(strokes(TAP)));
		// A long stroke is still rejected when it starts outside the box.
		assertFalse(brush.checkPattern(strokes(stroke(10, 400, 200, 400))));
	}

	@Test
	public void flickAndSpinNeedTheSecondPointInsideAndAStrokeOfThirty() {
		for (Command command : new Command[] {at(new FlickCommand(), 4), at(new SpinCommand(), 4)}) {
			// A 100-long horizontal stroke inside the box is accepted.
			assertTrue(command.getDescription(), command.checkPattern(strokes(stroke(200, 400, 300, 400))));
			assertFalse(command.getDescription(), command.checkPattern(strokes(TAP)));
			// The first point, x 0, and the second, x 1, both lie outside the box, though the
			// stroke ends inside it.
			assertFalse(command.getDescription(), command.checkPattern(strokes(stroke(0, 400, 10, 400, 200, 400))));
		}
	}

	@Test
	public void pullTurnsDownInTheMiddleSlotAndUpInTheFirst() {
		// In slot 4 a stroke down, from y 300 to 500, is a pull and a stroke up is not; in slot 0
		// the upward stroke is accepted.
		assertTrue(at(new PullCommand(), 4).checkPattern(strokes(stroke(200, 300, 200, 500))));
		assertFalse(at(new PullCommand(), 4).checkPattern(strokes(stroke(200, 500, 200, 300))));
		assertTrue(at(new PullCommand(), 0).checkPattern(strokes(stroke(200, 500, 200, 300))));
	}

	@Test
	public void shakeNeedsATurnBackAndForth() {
		ShakeCommand shake = at(new ShakeCommand(), 4);
		// Both a vertical reversal (up, then down past the start) and a horizontal one count as a
		// shake.
		assertTrue(shake.checkPattern(strokes(stroke(200, 400, 200, 300, 200, 450))));
		assertTrue(shake.checkPattern(strokes(stroke(200, 400, 300, 400, 150, 400))));
		// A stroke in one direction without turning back is not a shake.
		assertFalse(shake.checkPattern(strokes(stroke(200, 400, 200, 300))));
	}

	@Test
	public void crankNeedsACircleFromInside() {
		CrankCommand crank = at(new CrankCommand(), 4);
		// A circle of radius 60 around 225,400, from the bottom through the left, top and right,
		// is a crank.
		assertTrue(crank.checkPattern(strokes(stroke(225, 460, 165, 400, 225, 340, 285, 400))));
		assertFalse(crank.checkPattern(strokes(stroke(225, 460, 225, 340))));
		// The same circle fails when its first point is moved outside the box to x 10.
		assertFalse(crank.checkPattern(strokes(stroke(10, 460, 165, 400, 225, 340, 285, 400))));
	}

	@Test
	public void twistNeedsExactlyTwoStrokesThatTurn() {
		TwistCommand twist = at(new TwistCommand(), 4);
		// A tap plus a 200-long horizontal or vertical stroke is accepted.
		assertTrue(twist.checkPattern(strokes(TAP, stroke(125, 400, 325, 400))));
		assertTrue(twist.checkPattern(strokes(TAP, stroke(225, 300, 225, 500))));
		assertFalse(twist.checkPattern(strokes(stroke(125, 400, 325, 400))));
		// Two taps do not turn, and one stroke alone is not two.
		assertFalse(twist.checkPattern(strokes(TAP, TAP)));
	}

	@Test
	public void squeezeNeedsTwoFingersCloserByTwenty() {
		SqueezeCommand squeeze = at(new SqueezeCommand(), 4);
		// The fingers start 250 apart and end 50 apart, 200 closer.
		assertTrue(squeeze.checkPattern(strokes(stroke(100, 400, 200, 400), stroke(350, 400, 250, 400))));
		// Here they start 250 apart and end 230 apart; 20 closer is not enough.
		assertFalse(squeeze.checkPattern(strokes(stroke(100, 400, 110, 400), stroke(350, 400, 340, 400))));
		assertFalse(squeeze.checkPattern(strokes(stroke(100, 400, 200, 400))));
	}

	@Test
	public void pokeNeedsOneStrokeInEachHalf() throws Exception {
		PokeCommand poke = at(new PokeCommand(), 4);
		for (String name : new String[] {"leftRect", "rightRect"}) {
			// leftRect and rightRect are private, so reflection sets them to the box's two halves,
			// split at x 225.
			Field field = PokeCommand.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(poke, name.equals("leftRect") ? new RectF(25, 115, 225, 715) : new RectF(225, 115, 425, 715));
		}
		// One tap in each half is a poke; two in the left half or a single tap is not.
		assertTrue(poke.checkPattern(strokes(stroke(100, 400, 100, 400), stroke(300, 400, 300, 400))));
		assertFalse(poke.checkPattern(strokes(stroke(100, 400, 100, 400), stroke(150, 400, 150, 400))));
		assertFalse(poke.checkPattern(strokes(stroke(100, 400, 100, 400))));
	}
}
