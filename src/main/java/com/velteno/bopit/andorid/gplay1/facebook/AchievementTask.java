/*
 * Posts an achievement to the Graph API path /me/achievements with the current access token. The
 * value comes from FacebookHelper.achievementUrl, and the request runs asynchronously with
 * AchievementCallback receiving its result.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

class AchievementTask implements Runnable {
	final FacebookHelper manager;
	final String achievementId;

	AchievementTask(FacebookHelper manager, String achievementId) {
		super();
		this.manager = manager;
		this.achievementId = achievementId;
	}
	
	@Override
	public void run() {
		String achievement = manager.achievementUrl(achievementId);
		// Java turns a concatenated null into the text "null", so a value ending that way is
		// skipped along with a plain null.
		if(achievement!=null&&!achievement.endsWith("null"))
		{
		Bundle postParams =  new Bundle();
        postParams.putString("achievement", achievement);
		Log.d("facebook", "---achievement---"+achievement);
		

		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		GraphRequest request = new GraphRequest(accessToken, "/me/achievements", postParams,
				HttpMethod.POST, new AchievementCallback(this));
		request.executeAsync();
		}
		
	}
}
