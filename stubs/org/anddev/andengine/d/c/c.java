// Stand-in for the 2D engine: area-touch listener of a scene.
package org.anddev.andengine.d.c;

public interface c {
	boolean a(org.anddev.andengine.e.a.a_2 event, e area, float localX, float localY);
}
