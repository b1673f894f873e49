// Stand-in for the 2D engine: sized shape (width and height; GL hooks are no-ops).
package org.anddev.andengine.d.b;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.a_2;

public abstract class a extends a_2 {
	/** Width. */
	protected float g;
	/** Height. */
	protected float h;
	/** Vertex buffer. */
	protected org.anddev.andengine.opengl.e.d i_4 = new org.anddev.andengine.opengl.e.a();
	private int blendSource = GL10.GL_SRC_ALPHA;
	private int blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

	public a(float x, float y, float width, float height) {
		super(x, y);
		this.g = width;
		this.h = height;
		e(width / 2f, height / 2f);
		c(width / 2f, height / 2f);
	}

	/** Width, unscaled. */
	public float f() {
		return this.g;
	}

	/** Height, unscaled. */
	public float g() {
		return this.h;
	}

	/** Scaled width. */
	public float h() {
		return this.g * q();
	}

	/** Scaled height. */
	public float i() {
		return this.h * r();
	}

	public void e(float width) {
		this.g = width;
	}

	public void f(float height) {
		this.h = height;
	}

	/** Blend function. */
	public void a(int source, int destination) {
		this.blendSource = source;
		this.blendDestination = destination;
	}

	public org.anddev.andengine.opengl.e.d e() {
		return this.i_4;
	}

	@Override
	public Object b() {
		return this.i_4;
	}

	/** Draw hook (no rendering headless). */
	protected void a(GL10 gl) {
	}

	/** Draw set-up hook (no rendering headless). */
	protected void b(GL10 gl) {
	}

	/** Draw hook (no rendering headless). */
	protected void a(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
	}

	/** Vertex buffer update hook. */
	protected void c() {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at (" + o() + ", " + p() + ") size " + f() + "x" + g()
				+ " scale " + q() + " alpha " + u() + (m() ? "" : " hidden");
	}
}
