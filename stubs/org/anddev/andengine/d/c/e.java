// Stand-in for the 2D engine: touch area.
package org.anddev.andengine.d.c;

public interface e {
	boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
}
