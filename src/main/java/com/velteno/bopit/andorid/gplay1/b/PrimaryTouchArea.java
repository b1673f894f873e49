/*
 * Background sprite for the single-text TextBox. It turns touch events into press and release
 * feedback on its owner, using the owner's isInside margins.
 */
package com.velteno.bopit.andorid.gplay1.b;

import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.util.ButtonFeedback;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

class PrimaryTouchArea extends org.anddev.andengine.d.e.b {
	final TextBox owner;
	
	PrimaryTouchArea(TextBox textBox, float pX, float pY, b_2 _pTextureRegion) {
		super(pX, pY, _pTextureRegion);
		owner = textBox;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Logger.log("" + pSceneTouchEvent.e());

		// Handle button animations
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			// owner.background is this same sprite for the single-text box, so the feedback lands
			// on the touched object.
			ButtonFeedback.press(owner.background);
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
			Logger.log(pTouchAreaLocalX + "," + pTouchAreaLocalY);
			Logger.log("" + owner.background.o());
			Logger.log("" + owner.background.p());
			if (!owner.isInside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				ButtonFeedback.release(owner.background);
			}
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
			ButtonFeedback.release(owner.background);
		}
		// The superclass still handles every event, whatever the feedback branch did.
		return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
}
