/*
 * Background sprite created by the multi-text TextBox constructor. It gives the same feedback:
 * press on down, and release on up or when a move leaves the owner's inner area.
 */
package com.velteno.bopit.andorid.gplay1.b;

import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.util.ButtonFeedback;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

class SecondaryTouchArea extends org.anddev.andengine.d.e.b {
	final TextBox owner;
	
	SecondaryTouchArea(TextBox textBox, float pX, float pY, b_2 _pTextureRegion) {
		super(pX, pY, _pTextureRegion);
		owner = textBox;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Logger.log("" + pSceneTouchEvent.e());

		// Handle button animations
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			ButtonFeedback.press(owner.background);
		}
		else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
			Logger.log("" + pTouchAreaLocalX + "," + pTouchAreaLocalY);
			Logger.log("" + owner.background.o());
			Logger.log("" + owner.background.p());
			// The coordinates are local to this sprite and are checked against the owner's
			// background sizes, which are this sprite's own, so the margins line up.
			if (!owner.isInside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				ButtonFeedback.release(owner.background);
			}
		}
		else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
			ButtonFeedback.release(owner.background);
		}
		return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
}
