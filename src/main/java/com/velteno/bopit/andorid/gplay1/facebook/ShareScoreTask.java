/*
 * Posts the score string to the Graph API path /me/scores with the current access token,
 * asynchronously, and ScoreCallback receives the outcome. The score is sent exactly as given, with
 * no numeric check.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

class ShareScoreTask implements Runnable {
	final FacebookHelper manager;
	final String score;

	ShareScoreTask(FacebookHelper manager, String score) {
		super();
		this.manager = manager;
		this.score = score;
	}
	
	@Override
	public void run() {
		Bundle postParams = new Bundle();
		postParams.putString("score", this.score);

		// The token is read when the task runs, not when it is created, so it reflects the login
		// state at that moment.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		Log.d("facebook", "accessToken=" + accessToken);
		GraphRequest request = new GraphRequest(accessToken, "/me/scores", postParams,
				HttpMethod.POST, new ScoreCallback(this));
		request.executeAsync();
		
	}
}
