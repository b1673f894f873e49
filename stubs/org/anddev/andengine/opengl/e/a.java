// Stand-in for the 2D engine: rectangle vertex buffer (no vertices headless).
package org.anddev.andengine.opengl.e;

public class a extends d {
	/** Update to a size (no-op headless). */
	public void a(float width, float height) {
	}
}
