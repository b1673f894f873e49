// Stand-in for the 2D engine: scene touch listener (touches that no touch area handled, in scene coordinates).
package org.anddev.andengine.d.c;

public interface d {
	boolean a(b scene, org.anddev.andengine.e.a.a_2 event);
}
