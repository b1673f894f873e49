// Stand-in for the Facebook SDK: GraphResponse, the answer of a graph request (a JSON body, or an
// error with no body).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject body;
	private final String error;

	GraphResponse(JSONObject body, String error) {
		this.body = body;
		this.error = error;
	}

	public JSONObject getJSONObject() {
		return body;
	}

	@Override
	public String toString() {
		return "{Response: graphObject: " + body + ", error: " + error + "}";
	}
}
