// Stand-in for the 2D engine: entity modifier.
package org.anddev.andengine.f.a;

import org.anddev.andengine.d.a_2;

public interface e {
	/** Advances the modifier on the entity; returns the seconds left over once it has finished. */
	float update(float secondsElapsed, a_2 entity);

	boolean isFinished();

	/** Back to the start, so the modifier can run again. */
	void reset();
}
