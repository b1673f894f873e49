/*
 * Sends a new best score to the game's score server over HTTP GET. When the server confirms, it
 * saves the score as "score" in GameState. The URL is apiUrl() plus a timestamp from
 * fetchTimestamp, "/update/", the user id and the score. manager.scoreUpdating is a busy flag, and
 * every exit that set it clears it again.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import org.json.JSONObject;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;

class ScoreUpdateTask implements Runnable {
	final FacebookHelper manager;
	final String score;

	ScoreUpdateTask(FacebookHelper manager, String score) {
		super();
		this.manager = manager;
		this.score = score;
	}
	
	@Override
	public void run() {
		try {
			// skipped while another update is still running
			if (!manager.scoreUpdating) {
				manager.scoreUpdating = true;				
				int currentScore = com.velteno.bopit.andorid.gplay1.util.GameState.getInstance().getInt("score", 0);
				// parseInt throws NumberFormatException for a non-numeric score, and the catch
				// then clears the flag.
				int scoreShouldSave = Integer.parseInt(score);
				// Only higher scores are sent: with 1200 saved, "1500" goes out and "900" does
				// not.
				if (scoreShouldSave > currentScore) {
					String timestamp = manager.fetchTimestamp();
					if (timestamp == null) {
						manager.scoreUpdating = false;
						return;
					}
					String userId = manager.getUserId();
					if (userId == null) {
						manager.scoreUpdating = false;
						return;
					}
					
					final String requestUrl = FacebookHelper.apiUrl()
							+ timestamp + "/update/" + userId + "/" + score;
					
					String responseStr = manager.httpGet(requestUrl);
					if (responseStr != null) {
						JSONObject json = new JSONObject(responseStr);
						// getBoolean throws if "status" is missing, and the saved score changes
						// only when it is true.
						boolean status = json.getBoolean("status");
						if (status) {
							Logger.log("facebook", "update success");
							
							String result = json.getString("result");
							// Both server results lead to saving the score; the text changes only
							// the log line.
							if (result.equals("User Added")) {
								Logger.log("facebook", "User Added");
							} else {
								Logger.log("facebook", "User score updated");
							}
							com.velteno.bopit.andorid.gplay1.util.GameState.getInstance().putInt("score", scoreShouldSave);
							
						} else {
							Logger.log("facebook", "update failed");
						}
					}
				}
				manager.scoreUpdating = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only this run can have thrown after taking the flag, so it lets the next update run.
			manager.scoreUpdating = false;
		} 
	}
}
