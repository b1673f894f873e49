// Stand-in for the 2D engine: entity (transform, colour, visibility, children, modifiers, update handlers).
package org.anddev.andengine.d;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements c_2 {
	private a_2 parent;
	private final List<a_2> children = new ArrayList<a_2>();
	private final List<org.anddev.andengine.f.a.e> modifiers = new ArrayList<org.anddev.andengine.f.a.e>();
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new ArrayList<org.anddev.andengine.c.b.a_2>();
	private boolean visible = true;
	private float x;
	private float y;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private float scaleCenterX;
	private float scaleCenterY;
	private float rotation;
	private float rotationCenterX;
	private float rotationCenterY;
	private float alpha = 1f;
	private float red = 1f;
	private float green = 1f;
	private float blue = 1f;
	private boolean flag;

	public a_2() {
		this(0f, 0f);
	}

	protected a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// ---- visibility

	@Override
	public void b(boolean visible) {
		this.visible = visible;
	}

	public boolean m() {
		return this.visible;
	}

	// ---- position

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void c(PointF position) {
		a_(position.x, position.y);
	}

	public float o() {
		return this.x;
	}

	public float p() {
		return this.y;
	}

	public float getY() {
		return p();
	}

	// ---- scale

	public void b(float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
	}

	public void setScale(float scale) {
		b(scale);
	}

	public float q() {
		return this.scaleX;
	}

	public float r() {
		return this.scaleY;
	}

	/** Scale centre in local coordinates. */
	public void e(float centerX, float centerY) {
		this.scaleCenterX = centerX;
		this.scaleCenterY = centerY;
	}

	public float s() {
		return this.scaleCenterX;
	}

	public float t() {
		return this.scaleCenterY;
	}

	// ---- rotation

	/** Rotation centre in local coordinates. */
	public void c(float centerX, float centerY) {
		this.rotationCenterX = centerX;
		this.rotationCenterY = centerY;
	}

	/** Rotation in degrees. */
	public void c(float degrees) {
		this.rotation = degrees;
	}

	// ---- colour

	public void d(float alpha) {
		this.alpha = alpha;
	}

	public float u() {
		return this.alpha;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Flag with no visible effect headless. */
	public void c(boolean flag) {
		this.flag = flag;
	}

	/** Reference value (vertex buffer on shapes); only printed by callers. */
	public Object b() {
		return null;
	}

	// ---- children

	/** Attaches a child on top of the others. */
	public void b(c_2 child) {
		a_2 entity = (a_2) child;
		if (entity.parent != null) {
			entity.parent.children.remove(entity);
		}
		entity.parent = this;
		this.children.add(entity);
	}

	/** Detaches a child. */
	public void c(c_2 child) {
		a_2 entity = (a_2) child;
		if (this.children.remove(entity)) {
			entity.parent = null;
		}
	}

	/** Child by attach index. */
	public a_2 c(int index) {
		return this.children.get(index);
	}

	/** Child count. */
	public int v() {
		return this.children.size();
	}

	public a_2 getParent() {
		return this.parent;
	}

	// ---- modifiers

	/** Registers an entity modifier; it starts on the next update. */
	public void a(org.anddev.andengine.f.a.e modifier) {
		this.modifiers.add(modifier);
	}

	public void b(org.anddev.andengine.f.a.e modifier) {
		this.modifiers.remove(modifier);
	}

	/** Clears all modifiers. */
	public void w() {
		this.modifiers.clear();
	}

	public void clearModifiers() {
		w();
	}

	// ---- update handlers

	public void a(org.anddev.andengine.c.b.a_2 handler) {
		this.updateHandlers.add(handler);
	}

	public void b(org.anddev.andengine.c.b.a_2 handler) {
		this.updateHandlers.remove(handler);
	}

	// ---- update

	/** Entry for the engine: runs the overridable update hook. */
	public void onEngineUpdate(float secondsElapsed) {
		a(secondsElapsed);
	}

	/** Update hook: update handlers, then modifiers, then children (each over a copy, so callbacks may change the lists). */
	protected void a(float secondsElapsed) {
		for (org.anddev.andengine.c.b.a_2 h : new ArrayList<org.anddev.andengine.c.b.a_2>(this.updateHandlers)) {
			if (this.updateHandlers.contains(h)) {
				h.onUpdate(secondsElapsed);
			}
		}
		for (org.anddev.andengine.f.a.e m : new ArrayList<org.anddev.andengine.f.a.e>(this.modifiers)) {
			if (this.modifiers.contains(m)) {
				m.update(secondsElapsed, this);
				if (m.isFinished()) {
					this.modifiers.remove(m);
				}
			}
		}
		for (a_2 child : new ArrayList<a_2>(this.children)) {
			if (this.children.contains(child)) {
				child.a(secondsElapsed);
			}
		}
	}

	// ---- touch mapping

	/** Maps a point in scene coordinates through the parent chain into local coordinates; null at a zero scale. */
	public float[] toLocal(float px, float py) {
		float[] point = { px, py };
		if (this.parent != null) {
			point = this.parent.toLocal(px, py);
			if (point == null) {
				return null;
			}
		}
		if (this.scaleX == 0f || this.scaleY == 0f) {
			return null;
		}
		point[0] = this.scaleCenterX + (point[0] - this.x - this.scaleCenterX) / this.scaleX;
		point[1] = this.scaleCenterY + (point[1] - this.y - this.scaleCenterY) / this.scaleY;
		return point;
	}
}
