/*
 * Builds a dialog sprite from a texture region, lays one or more text lines over it, and gives
 * press and release feedback while it is touched. The single-text constructor offsets its text by
 * half the difference of the box's and the text's f() and g() values. The multi-text constructor
 * stacks lines from a computed top offset, and setText and setTexts rewrite the lines later.
 */
package com.velteno.bopit.andorid.gplay1.b;

import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.util.ButtonFeedback;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class DialogBox extends org.anddev.andengine.d.e.b {
	/**
	 * In the multi-line constructor this ends up holding only the last line created, so setText
	 * changes that line alone.
	 */
	public org.anddev.andengine.d.f.a text;
	
	public DialogBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String _pText) {
		this(_pTextureRegion, _pFont, _pText, org.anddev.andengine.f.d.LEFT);
	}
	
	public DialogBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String _pText, org.anddev.andengine.f.d _pAlignment) {
		this(_pTextureRegion, _pFont, _pText, _pAlignment, _pText.length() - org.anddev.andengine.f.i.a(_pText, '\n'));
	}
	
	public DialogBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String _pText, org.anddev.andengine.f.d _pAlignment, int _pMaxChars) {
		super(0f, 0f, _pTextureRegion);
		
		text = new org.anddev.andengine.d.f.a(0, 0, _pFont, _pText, _pAlignment, _pMaxChars);
		
		text.a_((this.f() - text.f()) / 2f, (this.g() - text.g()) / 2f);
		b(text);
	}

	public DialogBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String[] _pTexts) {
		this(_pTextureRegion, _pFont, _pTexts, org.anddev.andengine.f.d.LEFT);
	}
	
	private boolean isPlayAgain(String[] _pTexts) {
		return (_pTexts.length > 1) && _pTexts[0].equals("play") && _pTexts[1].equals("again");
	}
	
	public DialogBox(b_2 _pTextureRegion, org.anddev.andengine.opengl.b.a _pFont, String[] _pTexts, org.anddev.andengine.f.d _pAlignment) {
		super(0f, 0f, _pTextureRegion);
		
		float lastTextY = 0;
		int textCount = _pTexts.length;
		for (int i = 0; i < textCount; i++) {
			String s = _pTexts[i];
			int maxChars = s.length() - org.anddev.andengine.f.i.a(s, '\n');

			text = new org.anddev.andengine.d.f.a(0, 0, _pFont, s, _pAlignment,
					maxChars);
			
			if (i == 0) {
				float fullTextHeight = text.g() * textCount;
				// Example: three lines with g() 20 in a box with g() 100 start at p() + 20 + 15.
				// Each further line moves down 20 - 10, to p() + 45 and then p() + 55.
				lastTextY = p() + (this.g() - fullTextHeight) / 2;

				// An array starting with "play" and "again" uses its own offsets: +5 at the top
				// and 20 - 5 per following line.
				if (isPlayAgain(_pTexts))
					lastTextY += 5;
				else
					lastTextY += (textCount % 2 != 0 ? 15 : 10);

			} else {
				lastTextY += text.g();
				if (isPlayAgain(_pTexts))
					lastTextY -= 5;
				else
					lastTextY -= 10;
			}
			float textX = (this.f() - text.f()) / 2f;

			text.a_(textX, lastTextY);
			b(text);
		}
	}

	public void setText(String _pNewText) {
		text.a(_pNewText);
		text.a_((this.f() - text.f()) / 2f, (this.g() - text.g()) / 2f);
	}

	public void setLabel(String _pNewText) {
		setText(_pNewText);
	}

	public void setTexts(String[] _pTexts) {
		// Every child up to v() is cast to the text class, so the box must hold only text
		// children. Lines beyond the given array are emptied, and each line keeps its y while its
		// x is recentred.
		for (int i = 0; i < v(); i++) {
			org.anddev.andengine.d.f.a t = (org.anddev.andengine.d.f.a) c(i);
			if (i < _pTexts.length) {
				t.a(_pTexts[i]);
			}else {
				t.a("");
			}
			t.a_((this.f() - t.f()) / 2f, t.p());
		}
	}
	
	protected boolean isInside(float pX, float pY) {
		// The inner area excludes 10 units at the left and top and 20 at the right and bottom;
		// with f() 200, x must lie strictly between 10 and 180.
		return pX > 10 && pY > 10 && pX < (this.f() - 20) && pY < (this.g() - 20);
	}
	
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Logger.log(""+pSceneTouchEvent.e());

		// Handle button animations
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			ButtonFeedback.press(this);
		}
		else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
			// Moving out of the inner area releases the feedback early, but moving back in does
			// not press it again.
			if (!isInside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				ButtonFeedback.release(this);
			}
		}
		else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
			ButtonFeedback.release(this);
		}
		return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
