// Stand-in for the 2D engine: fade-in modifier (alpha 0 to 1).
package org.anddev.andengine.d.a;

public class f extends a {
	public f(float duration) {
		super(duration, 0f, 1f);
	}
}
