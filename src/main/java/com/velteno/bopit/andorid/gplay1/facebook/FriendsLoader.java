/*
 * Parses a Graph friends response in the background into manager.gameFriends and appends the user
 * as the last entry. It then builds id parameters and fetches friend scores through
 * FacebookHelper, storing them in manager.fetchedScores and returning that list. On the UI thread,
 * onPostExecute hides the progress dialog. When scores exist, it also sends message 5 with
 * manager.friendScores to ScoreScene's handler.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.os.Message;

import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;
import android.os.AsyncTask;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsLoader extends AsyncTask<GraphResponse, Void, List> {
	final FacebookHelper manager;

	FriendsLoader(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public List doInBackground(GraphResponse... responses) {
		Logger.log("getUserFriends().... getUserId() = "
				+ manager.getUserId());
		try {
			// A fresh list on each run keeps repeated loads from adding duplicates of earlier
			// friends.
			manager.gameFriends = new ArrayList<FriendInfo>();
			JSONObject friendsJson = responses[0].getJSONObject();
			JSONArray dataArray = friendsJson.optJSONArray("data");
			// A response without a "data" array gives a count of zero, so only the self entry is
			// added.
			int count = dataArray != null ? dataArray.length() : 0;
			Logger.log("facebook",
					"FriendsRequestListener  JSONArray= " + dataArray
							+ " length = " + count);
			for (int i = 0; i < count; i++) {
				// getString throws JSONException when an entry lacks "name" or "id". That ends the
				// whole parse and skips the self entry and the score fetch.
				JSONObject friendJson = dataArray.getJSONObject(i);
				String friendName = friendJson.getString("name");
				String friendId = friendJson.getString("id");
				FriendInfo friendInfo = new FriendInfo(manager);
				friendInfo.friendId = friendId;
				friendInfo.friendName = friendName;
				manager.gameFriends.add(friendInfo);
			}
			FriendInfo selfInfo = new FriendInfo(manager);
			selfInfo.friendId = manager.getUserId();
			selfInfo.friendName = manager.getUsername();
			if (selfInfo.friendName == null) {
				if (manager.getUsername() != null)
					selfInfo.friendName = manager.getUsername();
				else
					selfInfo.friendName = "me";
			}
			manager.gameFriends.add(selfInfo);

			for (FriendInfo info : manager.gameFriends) {
				Logger.log("facebook", "friends id = " + info.friendId
						+ "friends name = " + info.friendName);
			}

			manager.friendIdParams = manager.buildFriendIds();

			manager.fetchedScores = manager.fetchFriendScores(manager.friendIdParams);
			for (Map map : manager.friendScores) {
				Logger.log("facebook",
						"map id = " + map.get("id") + " score = "
								+ map.get("score") + " fb_id= "
								+ map.get("fb_id") + " name = "
								+ map.get("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After an exception, this returns whatever fetchedScores held before.
		return manager.fetchedScores;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// A cancelled AsyncTask never reaches onPostExecute, so the dialog has to be hidden here
		// instead.
		manager.showProgress(false);
	}
	
	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		if (manager.fetchedScores.size() > 0) {
			manager.showProgress(false);
			Message message = new Message();
			message.obj = manager.friendScores;
			// Code 5, logged as a friend refresh, carries friendScores rather than the list passed
			// in as result.
			message.what = 5;
			Logger.log("facebook", "refresh friend");
			ScoreScene.getInstance().handler.sendMessage(message);
		} else {
			manager.showProgress(false);
		}
	}
	
}
