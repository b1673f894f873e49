// Stand-in for the 2D engine: scene (touch areas, listeners, child scene, user data).
package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.a_2;

public class b extends a_2 {
	private final List<e> touchAreas = new ArrayList<e>();
	private c areaTouchListener;
	private d sceneTouchListener;
	private b childScene;
	private boolean childModalDraw;
	private boolean childModalUpdate;
	private boolean childModalTouch;
	private Object userData;
	private boolean backgroundEnabled = true;
	private boolean locked;

	public b() {
	}

	/** Scene with that many empty layers attached as children. */
	public b(int layerCount) {
		for (int i = 0; i < layerCount; i++) {
			b(new a_2());
		}
	}

	/** Registers a touch area. */
	public void a(e area) {
		this.touchAreas.add(area);
	}

	/** Area-touch listener. */
	public void a(c listener) {
		this.areaTouchListener = listener;
	}

	/** Scene touch listener. */
	public void a(d listener) {
		this.sceneTouchListener = listener;
	}

	/** Sets the child scene (a pop-up over this scene). */
	public void a(b child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		this.childScene = child;
		this.childModalDraw = modalDraw;
		this.childModalUpdate = modalUpdate;
		this.childModalTouch = modalTouch;
	}

	/** Child scene or null. */
	public b e() {
		return this.childScene;
	}

	/** Clears the child scene. */
	public void f() {
		this.childScene = null;
	}

	/** User data. */
	public void a(String userData) {
		this.userData = userData;
	}

	public Object E() {
		return this.userData;
	}

	/** Background on or off. */
	public void a(boolean enabled) {
		this.backgroundEnabled = enabled;
	}

	/** A locked scene ignores touches. */
	public void lock() {
		this.locked = true;
	}

	public void unlock() {
		this.locked = false;
	}

	/** The child scene is updated; this scene too unless the child is modal for updates. */
	@Override
	protected void a(float secondsElapsed) {
		b child = this.childScene;
		if (child == null || !this.childModalUpdate) {
			super.a(secondsElapsed);
		}
		if (child != null) {
			child.a(secondsElapsed);
		}
	}

	/**
	 * Nothing while locked; child scene first; then the touch areas, last registered first, hit-tested in local coordinates
	 * (area first, then the area-touch listener); then the scene touch listener.
	 */
	public boolean dispatchTouch(org.anddev.andengine.e.a.a_2 event) {
		if (this.locked) {
			return false;
		}
		b child = this.childScene;
		if (child != null) {
			if (child.dispatchTouch(event)) {
				return true;
			}
			if (this.childModalTouch) {
				return false;
			}
		}
		List<e> areas = new ArrayList<e>(this.touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			e area = areas.get(i);
			if (!(area instanceof org.anddev.andengine.d.b.a)) {
				continue;
			}
			org.anddev.andengine.d.b.a shape = (org.anddev.andengine.d.b.a) area;
			float[] local = shape.toLocal(event.getX(), event.getY());
			if (local == null || local[0] < 0 || local[1] < 0 || local[0] >= shape.f() || local[1] >= shape.g()) {
				continue;
			}
			if (area.a(event, local[0], local[1])) {
				return true;
			}
			if (this.areaTouchListener != null && this.areaTouchListener.a(event, area, local[0], local[1])) {
				return true;
			}
		}
		if (this.sceneTouchListener != null) {
			return this.sceneTouchListener.a(this, event);
		}
		return false;
	}
}
