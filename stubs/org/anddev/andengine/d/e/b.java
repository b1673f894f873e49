// Stand-in for the 2D engine: sprite (a shape sized by its texture region; a touch area).
package org.anddev.andengine.d.e;

import org.anddev.andengine.opengl.c.d.a_2;

public class b extends org.anddev.andengine.d.b.a implements org.anddev.andengine.d.c.e {
	private final a_2 region;

	public b(float x, float y, a_2 region) {
		super(x, y, region.b(), region.c());
		this.region = region;
	}

	public a_2 getRegion() {
		return this.region;
	}

	/** Touch on this area; not handled by default. */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		return false;
	}

	public void setVisible(boolean visible) {
		b(visible);
	}

	@Override
	public String toString() {
		return super.toString() + " " + this.region;
	}
}
