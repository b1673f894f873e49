package com.velteno.bopit.andorid.gplay1.util;

import com.velteno.bopit.andorid.gplay1.MainActivity;

/**
 * Switches the screen: the engine's current scene, and the Android views laid over the engine view
 * (MainActivity.contentLayout, R.id.content).
 */
public final class ViewUtils {
	private static org.anddev.andengine.c.a_2 engine;

	private ViewUtils() {
	}

	public static void bindEngine(org.anddev.andengine.c.a_2 e) {
		engine = e;
	}

	/**
	 * Makes the given scene the engine's current scene.
	 */
	public static void setScene(org.anddev.andengine.d.c.b scene) {
		engine.a(scene);
	}

	/**
	 * Removes the Android views left over the engine view, after a switch to a screen that has
	 * none.
	 */
	public static void refresh() {
		if (MainActivity.contentLayout != null) {
			MainActivity.contentLayout.removeAllViews();
		}
	}

	/**
	 * Lets go of the engine and the views when the activity finishes.
	 */
	public static void release() {
		refresh();
		engine = null;
	}
}
