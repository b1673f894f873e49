// Stand-in for the 2D engine: update handler (called on every engine update).
package org.anddev.andengine.c.b;

public interface a_2 {
	void onUpdate(float secondsElapsed);
}
