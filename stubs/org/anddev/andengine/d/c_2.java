// Stand-in for the 2D engine: entity interface.
package org.anddev.andengine.d;

public interface c_2 {
	/** Visibility. */
	void b(boolean visible);
}
