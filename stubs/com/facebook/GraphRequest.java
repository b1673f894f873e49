// Stand-in for the Facebook SDK: GraphRequest. Answers from the local user (LocalUser) with no
// network: GET /{user}/friends (or /me/friends) gives {"data":[{"id","name"},...]}; a POST (the game
// posts /me/scores and /me/achievements) is kept in POSTED and answered {"success":true}. Without an
// access token, or for another path, the answer is an error with no body. The callback runs later,
// on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	/** Every POST request run so far, in order (tests read and clear it). */
	public static final List<GraphRequest> POSTED = Collections.synchronizedList(new ArrayList<GraphRequest>());

	public final AccessToken accessToken;
	public final String path;
	public final Bundle parameters;
	public final String method;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String path, Bundle parameters, HttpMethod method, Callback callback) {
		this(accessToken, path, parameters, method.name(), callback);
	}

	private GraphRequest(AccessToken accessToken, String path, Bundle parameters, String method, Callback callback) {
		this.accessToken = accessToken;
		this.path = path;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.method = method;
		this.callback = callback;
	}

	/** Runs the request; the callback is called later on the main looper. */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphResponse response = respond();
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private GraphResponse respond() {
		if ("POST".equals(method)) {
			POSTED.add(this);
		}
		if (accessToken == null) {
			return new GraphResponse(null, "An active access token must be used to query information about the current user.");
		}
		try {
			if ("POST".equals(method)) {
				return new GraphResponse(new JSONObject().put("success", true), null);
			}
			if (path.equals("/me/friends") || path.equals("/" + accessToken.getUserId() + "/friends")) {
				return new GraphResponse(new JSONObject().put("data", LocalUser.data().getJSONArray("friends")), null);
			}
		} catch (JSONException e) {
			return new GraphResponse(null, e.toString());
		}
		return new GraphResponse(null, "Unknown path " + path);
	}

	@Override
	public String toString() {
		return "{Request: " + method + " " + path + " " + parameters + "}";
	}
}
