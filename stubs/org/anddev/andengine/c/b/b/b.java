// Stand-in for the 2D engine: one-shot timer handler.
package org.anddev.andengine.c.b.b;

import org.anddev.andengine.c.b.a_2;

public class b implements a_2 {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean fired;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	/** Fires the callback once, when the accumulated time reaches the duration; inert afterwards. */
	@Override
	public void onUpdate(float secondsElapsed) {
		if (this.fired) {
			return;
		}
		this.elapsed += secondsElapsed;
		if (this.elapsed >= this.seconds) {
			this.fired = true;
			this.callback.a(this);
		}
	}
}
