// Stand-in for the 2D engine: delay modifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class b extends TimedModifier {
	public b(float duration) {
		super(duration, null);
	}

	@Override
	protected void apply(a_2 entity, float progress) {
	}
}
