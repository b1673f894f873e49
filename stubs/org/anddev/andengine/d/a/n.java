// Stand-in for the 2D engine: uniform scale modifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class n extends TimedModifier {
	private final float from;
	private final float to;

	public n(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	@SuppressWarnings("rawtypes")
	public n(float duration, float from, float to, i listener) {
		super(duration, listener);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(a_2 entity, float progress) {
		entity.b(lerp(this.from, this.to, progress));
	}
}
