// Stand-in for the 2D engine: texture region buffer (nothing is loaded on a GPU headless).
package org.anddev.andengine.opengl.c.d.a;

public class a {
	/** Loaded on the GPU. */
	public boolean a() {
		return false;
	}

	/** Unload from the GPU. */
	public void f() {
	}
}
