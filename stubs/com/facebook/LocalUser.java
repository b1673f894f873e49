// Stand-in for the Facebook account behind the SDK: the one local user, read from local-user.json
// beside this file (its id, name and friends). No network.
package com.facebook;

import java.io.InputStream;

import org.json.JSONObject;

public final class LocalUser {
	private static JSONObject data;

	private LocalUser() {
	}

	public static synchronized JSONObject data() {
		if (data == null) {
			try {
				InputStream in = LocalUser.class.getResourceAsStream("local-user.json");
				try {
					data = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
				} finally {
					in.close();
				}
			} catch (Exception e) {
				throw new IllegalStateException("local-user.json could not be read", e);
			}
		}
		return data;
	}

	public static String id() {
		return data().optString("id");
	}
}
