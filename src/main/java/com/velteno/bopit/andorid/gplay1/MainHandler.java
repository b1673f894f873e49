/*
 * Turns message codes into calls on the MainActivity it holds: 1 finishes the activity, 2 calls
 * onLoadEnd and 3 calls onSplashEnd. Any other code is ignored.
 */
package com.velteno.bopit.andorid.gplay1;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity mainActivity;

	MainHandler(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 1:
			mainActivity.finish();
			break;
		case 2:
			mainActivity.onLoadEnd();
			break;
		case 3:
			this.mainActivity.onSplashEnd();
		}
	}
}
