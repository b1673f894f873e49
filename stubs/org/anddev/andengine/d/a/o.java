// Stand-in for the 2D engine: sequence modifier (children one after another, leftover time carried on).
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.f.a.e;

public class o implements e {
	@SuppressWarnings("rawtypes")
	private final i listener;
	private final e[] children;
	private int index;
	private boolean started;
	private boolean finished;

	public o(e... children) {
		this((i) null, children);
	}

	@SuppressWarnings("rawtypes")
	public o(i listener, e... children) {
		this.listener = listener;
		this.children = children;
	}

	@SuppressWarnings("unchecked")
	@Override
	public float update(float secondsElapsed, a_2 entity) {
		if (this.finished) {
			return secondsElapsed;
		}
		if (!this.started) {
			this.started = true;
			if (this.listener != null) {
				this.listener.b(this, (Object) entity);
			}
		}
		float left = secondsElapsed;
		while (this.index < this.children.length) {
			e child = this.children[this.index];
			left = child.update(left, entity);
			if (!child.isFinished()) {
				return 0f;
			}
			this.index++;
		}
		this.finished = true;
		if (this.listener != null) {
			this.listener.a(this, (Object) entity);
		}
		return left;
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	@Override
	public void reset() {
		this.index = 0;
		this.started = false;
		this.finished = false;
		for (e child : this.children) {
			child.reset();
		}
	}
}
