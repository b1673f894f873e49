package com.velteno.bopit.andorid.gplay1.scene.mode;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.scene.VoiceListener;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.ArrayList;

/**
 * The game's input dispatcher: touches no button took (as strokes, lists of points from down to
 * up), accelerometer readings and microphone peaks, handed to the game being played.
 */
public class GameInput implements org.anddev.andengine.d.c.d, org.anddev.andengine.c.a_2.AccelerometerListener {
	private static GameInput instance;

	final Handler handler = new Handler(Looper.getMainLooper());
	ArrayList<PointF> stroke;

	public static GameInput getInstance() {
		if (instance == null) {
			instance = new GameInput();
		}
		return instance;
	}

	@Override
	public boolean a(org.anddev.andengine.d.c.b scene, org.anddev.andengine.e.a.a_2 event) {
		Game game = GameState.getInstance().mode;
		if (game == null) {
			return false;
		}
		PointF point = new PointF(event.getX(), event.getY());
		switch (event.e()) {
			case MotionEvent.ACTION_DOWN:
				stroke = new ArrayList<PointF>();
				stroke.add(point);
				game.onTouchDown();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (stroke != null) {
					stroke.add(point);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (stroke != null) {
					ArrayList<PointF> done = stroke;
					stroke = null;
					done.add(point);
					game.onStroke(done);
				}
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onAccelerometerChanged(float x, float y, float z) {
		Game game = GameState.getInstance().mode;
		if (game != null) {
			game.onMotion(x, y, z);
		}
	}

	/**
	 * Called on the microphone's thread when it hears a peak; the game gets the level on the main
	 * thread.
	 */
	public void onPeakDetected() {
		final float level = VoiceListener.getInstance().getLevel();
		final float peak = VoiceListener.getInstance().getPeakPower();
		handler.post(new Runnable() {
			@Override
			public void run() {
				Game game = GameState.getInstance().mode;
				if (game != null) {
					game.onShout(level, peak);
				}
			}
		});
	}
}
