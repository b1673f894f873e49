// Stand-in for the 2D engine: base of the modifiers that run for a duration and interpolate linearly.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.f.a.e;

public abstract class TimedModifier implements e {
	private final float duration;
	@SuppressWarnings("rawtypes")
	private final i listener;
	private float elapsed;
	private boolean started;
	private boolean finished;

	@SuppressWarnings("rawtypes")
	protected TimedModifier(float duration, i listener) {
		this.duration = duration;
		this.listener = listener;
	}

	/** Applies the state at progress 0..1 to the entity. */
	protected abstract void apply(a_2 entity, float progress);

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
		this.elapsed += secondsElapsed;
		if (this.elapsed < this.duration) {
			apply(entity, this.elapsed / this.duration);
			return 0f;
		}
		float left = this.elapsed - this.duration;
		this.elapsed = this.duration;
		apply(entity, 1f);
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
		this.elapsed = 0f;
		this.started = false;
		this.finished = false;
	}

	protected static float lerp(float from, float to, float progress) {
		return from + (to - from) * progress;
	}
}
