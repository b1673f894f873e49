// Stand-in for the 2D engine: touch event (MotionEvent action code and scene coordinates).
package org.anddev.andengine.e.a;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** Action code, as MotionEvent.getActionMasked(). */
	public int e() {
		return this.action;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}
}
