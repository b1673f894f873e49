// Stand-in for the 2D engine: texture atlas (records its size and options).
package org.anddev.andengine.opengl.c.a.a;

import org.anddev.andengine.opengl.c.f;

public class a_2 {
	private final int width;
	private final int height;
	private final f options;

	public a_2(int width, int height, f options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Options. */
	public f e() {
		return this.options;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
