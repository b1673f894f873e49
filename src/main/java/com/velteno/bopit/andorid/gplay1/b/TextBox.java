/*
 * Groups a touchable background sprite with one or more text lines placed over it, and reports
 * sizes taken from the background. The single-text constructor centres one text, while the
 * multi-text constructor stacks lines and uses a different background class. Both constructors
 * finish by passing the background's s() and t() to e().
 */
package com.velteno.bopit.andorid.gplay1.b;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class TextBox extends a_2 {
	/**
	 * Set in each constructor before any text is laid out, because text placement reads its f()
	 * and g().
	 */
	public org.anddev.andengine.d.e.b background;
	/**
	 * After the multi-line constructor this holds only the last line.
	 */
	public org.anddev.andengine.d.f.a text;
	
	
	public TextBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String _pText) {
		this(_pTextureRegion, _pFont, _pText, org.anddev.andengine.f.d.LEFT);
	}
	
	public TextBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String _pText, org.anddev.andengine.f.d _pAlignment) {
		super();
		
		background = new PrimaryTouchArea(this, 0f, 0f, _pTextureRegion);
		
		text = new org.anddev.andengine.d.f.a(0, 0, _pFont, _pText, _pAlignment, _pText.length() - org.anddev.andengine.f.i.a(_pText, '\n'));
		
		text.a_((background.f() - text.f()) / 2f, (background.g() - text.g()) / 2f);
		b(background);
		b(text);
		
		e(background.s(), background.t());
	}

	public TextBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String[] _pTexts) {
		this(_pTextureRegion, _pFont, _pTexts, org.anddev.andengine.f.d.LEFT);
	}
	
	public TextBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String[] _pTexts, org.anddev.andengine.f.d _pAlignment) {
		super();
		
		background = new SecondaryTouchArea(this, 0f, 0f, _pTextureRegion);
		
		b(background);
		float lastTextY = 0;
		int textCount = _pTexts.length;
		for (int i = 0; i < textCount; i++) {
			String s = _pTexts[i];
			int maxChars = s.length() - org.anddev.andengine.f.i.a(s, '\n');

			text = new org.anddev.andengine.d.f.a(0, 0, _pFont, s, _pAlignment,
					maxChars);
			
			if (i == 0) {
				float fullTextHeight = text.g() * textCount;
				lastTextY = p() + (getBackgroundHeight() - fullTextHeight) / 2;
				
				// Example: two lines with g() 20 on a background with g() 80 start at p() + 20 +
				// 5, and the next line sits 20 - 5 lower, at p() + 40.
				lastTextY += (textCount % 2 != 0 ? 10 : 5);

			} else {
				lastTextY = lastTextY + text.g() - 5;
			}
			float textX = (getBackgroundWidth() - text.f()) / 2f;

			text.a_(textX, lastTextY);
			b(text);
		}
		e(background.s(), background.t());
	}
	
	

	public float getBackgroundWidth() {
		return background.f();
	}

	/**
	 * Uses the same 10 and 20 margins as DialogBox, but measured on the background.
	 */
	protected boolean isInside(float _pX, float _pY) {
		return _pX > 10 && _pY > 10 && _pX < (getBackgroundWidth() - 20) && _pY < (getBackgroundHeight() - 20);
	}
	
	public float getScaledWidth() {
		return getBackgroundWidth() * q();
	}
	
	public float getBackgroundHeight() {
		return background.g();
	}
	
	public float getScaledHeight() {
		return getBackgroundHeight() * r();
	}

}
