// Stand-in for the 2D engine: texture region.
package org.anddev.andengine.opengl.c.d;

public class b_2 extends a_2 {
	public b_2(org.anddev.andengine.opengl.c.a.a.a_2 atlas, String assetPath, int x, int y, int width, int height) {
		super(atlas, assetPath, x, y, width, height);
	}
}
