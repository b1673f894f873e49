// Stand-in for the 2D engine: texture region base (asset, place in the atlas, size).
package org.anddev.andengine.opengl.c.d;

import javax.microedition.khronos.opengles.GL10;

public abstract class a_2 {
	private final org.anddev.andengine.opengl.c.a.a.a_2 atlas;
	private final String assetPath;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	/**
	 * The buffer here holds no texture coordinates and is never loaded, unlike the engine's region
	 * buffer, which is filled from the region's atlas position.
	 */
	private final org.anddev.andengine.opengl.c.d.a.a buffer = new org.anddev.andengine.opengl.c.d.a.a();

	protected a_2(org.anddev.andengine.opengl.c.a.a.a_2 atlas, String assetPath, int x, int y, int width, int height) {
		this.atlas = atlas;
		this.assetPath = assetPath;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public int b() {
		return this.width;
	}

	/** Height. */
	public int c() {
		return this.height;
	}

	/** The atlas. */
	public org.anddev.andengine.opengl.c.a.a.a_2 f() {
		return this.atlas;
	}

	/** Binds the texture (no rendering headless). */
	public void a(GL10 gl) {
	}

	public org.anddev.andengine.opengl.c.d.a.a g() {
		return this.buffer;
	}

	public String getAssetPath() {
		return this.assetPath;
	}

	@Override
	public String toString() {
		return "texture " + this.assetPath + " (" + this.width + "x" + this.height + " at " + this.x + "," + this.y + ")";
	}
}
