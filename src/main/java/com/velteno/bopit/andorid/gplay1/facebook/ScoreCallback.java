/*
 * Receives the result of ShareScoreTask's score POST. It logs the response and records a
 * "fb_posted_score" Flurry event without checking whether the request succeeded.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.flurry.android.FlurryAgent;

class ScoreCallback implements GraphRequest.Callback {
		final ShareScoreTask task;

		ScoreCallback(ShareScoreTask task) {
			super();
			this.task = task;
		}

		@Override
		public void onCompleted(GraphResponse response) {
			Log.d("facebook", "postScroesWithGraph onCompleted"
					+ response);
			FlurryAgent.logEvent("fb_posted_score");
		}

	}
