// Stand-in for the 2D engine: GL state helper (no-ops headless).
package org.anddev.andengine.opengl.d;

import javax.microedition.khronos.opengles.GL10;

public class b {
	public static void j(GL10 gl) {
	}

	public static void d(GL10 gl) {
	}
}
