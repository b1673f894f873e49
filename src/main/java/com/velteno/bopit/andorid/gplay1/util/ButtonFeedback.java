package com.velteno.bopit.andorid.gplay1.util;

import org.anddev.andengine.d.a_2;

/**
 * Pressed look of the engine buttons: a pressed button is tinted darker until it is released.
 */
public final class ButtonFeedback {
	private static final float PRESSED = 0.7f;

	private ButtonFeedback() {
	}

	public static void press(a_2 button) {
		button.a(PRESSED, PRESSED, PRESSED);
	}

	public static void release(a_2 button) {
		button.a(1.0f, 1.0f, 1.0f);
	}
}
