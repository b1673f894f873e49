/*
 * Draws a single texture region as a sprite, sized from the region's b() and c(). It switches to
 * premultiplied-alpha blending factors when the region's f().e().o flag is set.
 */
package com.velteno.bopit.andorid.gplay1.b;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.c.d.a_2;

public class TextureSprite extends org.anddev.andengine.d.b.a {
	protected a_2 textureRegion;
	protected boolean visible = true;
	protected boolean blendEnabled = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextureSprite(final float pX, final float pY, final a_2 _pTextureRegion) {
		super(pX, pY, _pTextureRegion.b(), _pTextureRegion.c());
		this.textureRegion = _pTextureRegion;
		enableBlendIfNeeded();
	}

	private void enableBlendIfNeeded() {
		if (this.textureRegion.f().e().o) {
			this.a(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setTextureRegion(final a_2 _pTextureRegion) {
		// The field is assigned first because the resizing calls and enableBlendIfNeeded both read
		// this.textureRegion rather than the parameter.
		this.textureRegion = _pTextureRegion;

		this.e(this.textureRegion.b());
		this.f(this.textureRegion.c());

		enableBlendIfNeeded();
	}

	// Override class methods...
	// =========================================================
	// SUPER CLASS
	// =========================================================

	// =========================================================
	// Draw

	@Override
	protected void a(final GL10 pGL) {
		super.a(pGL);
		// There is no null check because the constructor already dereferences the region, so a
		// region is expected here.
		textureRegion.a(pGL);
	}

	@Override
	protected void b(final GL10 pGL) {
		super.b(pGL);
		org.anddev.andengine.opengl.d.b.j(pGL);
		org.anddev.andengine.opengl.d.b.d(pGL);
	}

}
