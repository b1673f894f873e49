// Stand-in for the 2D engine: engine options (records the values it is given).
package org.anddev.andengine.c.c;

import org.anddev.andengine.c.c.a.b;

/**
 * Keeps the options it is given, but only the camera can be read back; unlike AndEngine's own
 * EngineOptions, it returns neither the fullscreen, orientation, sound and music settings nor the
 * touch and render flags.
 */
public class a_2 {
	private final boolean fullScreen;
	private final org.anddev.andengine.c.c.b orientation;
	private final b resolutionPolicy;
	private final org.anddev.andengine.c.a.a_2 camera;
	private final TouchOptions touchOptions = new TouchOptions();
	private final RenderOptions renderOptions = new RenderOptions();
	private boolean soundNeeded;
	private boolean musicNeeded;

	public a_2(boolean fullScreen, org.anddev.andengine.c.c.b orientation, b resolutionPolicy,
			org.anddev.andengine.c.a.a_2 camera) {
		this.fullScreen = fullScreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** Sound needed. */
	public void a(boolean needed) {
		this.soundNeeded = needed;
	}

	/** Music needed. */
	public void b(boolean needed) {
		this.musicNeeded = needed;
	}

	public TouchOptions a() {
		return this.touchOptions;
	}

	public RenderOptions b() {
		return this.renderOptions;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return this.camera;
	}

	/** Touch options. */
	public static class TouchOptions {
		private boolean runOnUpdateThread;

		public TouchOptions a(boolean runOnUpdateThread) {
			this.runOnUpdateThread = runOnUpdateThread;
			return this;
		}
	}

	/** Render options. */
	public static class RenderOptions {
		private boolean extensionVertexBufferObjectsDisabled;

		public RenderOptions b() {
			this.extensionVertexBufferObjectsDisabled = true;
			return this;
		}
	}
}
