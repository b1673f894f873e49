/*
 * When run, removes the captured view from the activity's P field by calling removeView.
 */
package com.zalvebex.ac;

import android.view.View;

class AdColonyOverlay$1 implements Runnable {
	final ACOActivity activity;
	final View view;

	AdColonyOverlay$1(ACOActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void run() {
		this.activity.P.removeView(this.view);
	}
}
