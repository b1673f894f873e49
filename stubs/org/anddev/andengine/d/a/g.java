// Stand-in for the 2D engine: fade-out modifier (alpha 1 to 0).
package org.anddev.andengine.d.a;

public class g extends a {
	public g(float duration) {
		super(duration, 1f, 0f);
	}
}
