/*
 * Receives the Graph friend-list response and hands it to the UI thread, where FriendsUiTask
 * starts a FriendsLoader with it.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.app.Activity;
import android.util.Log;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class FriendsCallback implements GraphRequest.Callback {
	final FacebookHelper manager;

	FriendsCallback(FacebookHelper manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		Log.d("facebook", "getFriends response   =" + response);
		// MainActivity.appContext must hold an Activity here, or the cast throws
		// ClassCastException.
		Activity appActivity = (Activity) MainActivity.appContext;
		appActivity.runOnUiThread(new FriendsUiTask(this, response));
		
	}

}
