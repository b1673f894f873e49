// Stand-in for the 2D engine: loop modifier (repeats its child forever; never finishes).
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.f.a.e;

public class j implements e {
	private final e child;

	public j(e child) {
		this.child = child;
	}

	@Override
	public float update(float secondsElapsed, a_2 entity) {
		float left = secondsElapsed;
		while (true) {
			float before = left;
			left = this.child.update(left, entity);
			if (!this.child.isFinished()) {
				return 0f;
			}
			this.child.reset();
			if (left >= before) {
				// A pass that took no time: go on with the next update.
				return 0f;
			}
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.child.reset();
	}
}
