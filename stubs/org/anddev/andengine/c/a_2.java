// Stand-in for the 2D engine: engine (update loop on the main looper, scene, touch, managers; no rendering).
package org.anddev.andengine.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;

public class a_2 implements View.OnTouchListener {
	/** Milliseconds between two updates of the running engine. */
	private static final long TICK_MS = 16;

	private final org.anddev.andengine.c.c.a_2 options;
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new ArrayList<org.anddev.andengine.c.b.a_2>();
	private final SoundManager soundManager = new SoundManager();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private org.anddev.andengine.d.c.b scene;
	private MultiTouchController touchController;
	private Handler handler;
	private boolean running;
	private long lastTickTime;
	private SensorEventListener sensorListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastTickTime) / 1000f;
			lastTickTime = now;
			update(seconds);
			if (running) {
				handler.postDelayed(this, TICK_MS);
			}
		}
	};

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	/** Registers an engine-level update handler. */
	public void a(org.anddev.andengine.c.b.a_2 handler) {
		this.updateHandlers.add(handler);
	}

	/** Unregisters an engine-level update handler. */
	public void b(org.anddev.andengine.c.b.a_2 handler) {
		this.updateHandlers.remove(handler);
	}

	public void a(MultiTouchController controller) {
		this.touchController = controller;
	}

	/** Current scene. */
	public org.anddev.andengine.d.c.b c() {
		return this.scene;
	}

	/** Sets the current scene. */
	public void a(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
	}

	public SoundManager g() {
		return this.soundManager;
	}

	public TextureManager i() {
		return this.textureManager;
	}

	public FontManager j() {
		return this.fontManager;
	}

	/** Starts the update tick on the main looper. */
	public void start() {
		if (this.running) {
			return;
		}
		if (this.handler == null) {
			this.handler = new Handler(Looper.getMainLooper());
		}
		this.running = true;
		this.lastTickTime = SystemClock.uptimeMillis();
		this.handler.postDelayed(this.tick, TICK_MS);
	}

	/** Stops the update tick. */
	public void b() {
		this.running = false;
		if (this.handler != null) {
			this.handler.removeCallbacks(this.tick);
		}
	}

	/** One engine update: engine-level handlers, then the current scene. */
	public void update(float seconds) {
		for (org.anddev.andengine.c.b.a_2 h : new ArrayList<org.anddev.andengine.c.b.a_2>(this.updateHandlers)) {
			if (this.updateHandlers.contains(h)) {
				h.onUpdate(seconds);
			}
		}
		if (this.scene != null) {
			this.scene.onEngineUpdate(seconds);
		}
	}

	/** Dispatches a touch at scene coordinates (x, y) with a MotionEvent action code to the current scene. */
	public boolean touch(float x, float y, int action) {
		if (this.scene == null) {
			return false;
		}
		return this.scene.dispatchTouch(new org.anddev.andengine.e.a.a_2(action, x, y));
	}

	/** Touches on the render view: view pixels are mapped onto the camera. */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		org.anddev.andengine.c.a.a_2 camera = this.options.getCamera();
		float x = event.getX();
		float y = event.getY();
		if (camera != null && view.getWidth() > 0 && view.getHeight() > 0) {
			x = camera.getX() + x * camera.getWidth() / view.getWidth();
			y = camera.getY() + y * camera.getHeight() / view.getHeight();
		}
		touch(x, y, event.getActionMasked());
		return true;
	}

	/** Delivers accelerometer readings (x, y, z) to the listener through the SensorManager. */
	public boolean enableAccelerometer(Context context, final AccelerometerListener listener) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		disableAccelerometer(context);
		this.sensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				listener.onAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
			}

			@Override
			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
		return manager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void disableAccelerometer(Context context) {
		if (this.sensorListener != null) {
			SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			manager.unregisterListener(this.sensorListener);
			this.sensorListener = null;
		}
	}

	/** Receives accelerometer readings enabled by enableAccelerometer. */
	public interface AccelerometerListener {
		void onAccelerometerChanged(float x, float y, float z);
	}

	/** Sound manager: keeps the sounds it created. */
	public static class SoundManager {
		private final List<org.anddev.andengine.a.b.a> sounds = new ArrayList<org.anddev.andengine.a.b.a>();

		public void add(org.anddev.andengine.a.b.a sound) {
			this.sounds.add(sound);
		}

		public List<org.anddev.andengine.a.b.a> getSounds() {
			return this.sounds;
		}
	}

	/** Texture manager: keeps the set of loaded atlases. */
	public static class TextureManager {
		private final List<org.anddev.andengine.opengl.c.a.a.a_2> loaded = new ArrayList<org.anddev.andengine.opengl.c.a.a.a_2>();

		/** Load. */
		public void a(org.anddev.andengine.opengl.c.a.a.a_2 atlas) {
			if (!this.loaded.contains(atlas)) {
				this.loaded.add(atlas);
			}
		}

		/** Unload. */
		public void b(org.anddev.andengine.opengl.c.a.a.a_2 atlas) {
			this.loaded.remove(atlas);
		}

		public boolean isLoaded(org.anddev.andengine.opengl.c.a.a.a_2 atlas) {
			return this.loaded.contains(atlas);
		}
	}

	/** Font manager: keeps the loaded fonts. */
	public static class FontManager {
		private final List<org.anddev.andengine.opengl.b.a> loaded = new ArrayList<org.anddev.andengine.opengl.b.a>();

		/** Load. */
		public void a(org.anddev.andengine.opengl.b.a font) {
			if (!this.loaded.contains(font)) {
				this.loaded.add(font);
			}
		}

		public boolean isLoaded(org.anddev.andengine.opengl.b.a font) {
			return this.loaded.contains(font);
		}
	}
}
