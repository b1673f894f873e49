// Stand-in for the 2D engine: font (measures strings by its size: half the size per character, the size per line).
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

public class a {
	private final org.anddev.andengine.opengl.c.a.a.a_2 atlas;
	private final String assetPath;
	private final float size;
	private final boolean antialias;
	private final int color;

	a(org.anddev.andengine.opengl.c.a.a.a_2 atlas, String assetPath, Typeface typeface, float size, boolean antialias,
			int color) {
		this.atlas = atlas;
		this.assetPath = assetPath;
		this.size = size;
		this.antialias = antialias;
		this.color = color;
	}

	public String getAssetPath() {
		return this.assetPath;
	}

	public float getSize() {
		return this.size;
	}

	public int getColor() {
		return this.color;
	}

	public float getLineHeight() {
		return this.size;
	}

	/** Width of the longest line. */
	public float measureWidth(String text) {
		float width = 0f;
		for (String line : text.split("\n", -1)) {
			width = Math.max(width, line.length() * this.size / 2f);
		}
		return width;
	}

	/** Line count times line height. */
	public float measureHeight(String text) {
		return text.split("\n", -1).length * getLineHeight();
	}
}
