// Stand-in for the 2D engine: parallel modifier (all children at once; done when all are done).
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.f.a.e;

public class m implements e {
	private final e[] children;
	private boolean finished;

	public m(e... children) {
		this.children = children;
	}

	@Override
	public float update(float secondsElapsed, a_2 entity) {
		if (this.finished) {
			return secondsElapsed;
		}
		float left = secondsElapsed;
		boolean allFinished = true;
		for (e child : this.children) {
			if (!child.isFinished()) {
				left = Math.min(left, child.update(secondsElapsed, entity));
				if (!child.isFinished()) {
					allFinished = false;
				}
			}
		}
		if (!allFinished) {
			return 0f;
		}
		this.finished = true;
		return left;
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	@Override
	public void reset() {
		this.finished = false;
		for (e child : this.children) {
			child.reset();
		}
	}
}
