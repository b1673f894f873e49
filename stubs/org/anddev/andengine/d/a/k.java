// Stand-in for the 2D engine: move modifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class k extends TimedModifier {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public k(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	@SuppressWarnings("rawtypes")
	public k(float duration, float fromX, float toX, float fromY, float toY, i listener) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(a_2 entity, float progress) {
		entity.a_(lerp(this.fromX, this.toX, progress), lerp(this.fromY, this.toY, progress));
	}
}
