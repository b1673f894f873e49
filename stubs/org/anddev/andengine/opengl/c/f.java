// Stand-in for the 2D engine: texture options.
package org.anddev.andengine.opengl.c;

public class f {
	public static final f b = new f(false);
	public static final f f = new f(false);
	public static final f i = new f(false);

	/** Premultiplied alpha. */
	public final boolean o;

	private f(boolean premultipliedAlpha) {
		this.o = premultipliedAlpha;
	}
}
