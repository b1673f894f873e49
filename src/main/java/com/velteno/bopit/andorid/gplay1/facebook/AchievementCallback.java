/*
 * Receives the result of the achievement POST started by AchievementTask and only logs the
 * response under the "facebook" tag.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class AchievementCallback implements GraphRequest.Callback {
	final AchievementTask task;

	AchievementCallback(AchievementTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		Log.d("facebook", "publishAchievement onCompleted" + response);
	}

}
