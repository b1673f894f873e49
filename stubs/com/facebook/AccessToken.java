// Stand-in for the Facebook SDK: AccessToken. The current token is kept in memory and in the
// application's SharedPreferences (as the SDK caches it), and restored by FacebookSdk.sdkInitialize(Context).
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class AccessToken {
	private static final String PREFS = "com.facebook.AccessTokenManager.SharedPreferences";

	private static AccessToken current;

	private final String token;
	private final String userId;
	private final Date expires;

	public AccessToken(String token, String userId, Date expires) {
		this.token = token;
		this.userId = userId;
		this.expires = expires;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
		if (FacebookSdk.applicationContext != null) {
			SharedPreferences.Editor editor = FacebookSdk.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
			if (token == null) {
				editor.clear();
			} else {
				editor.putString("token", token.token).putString("userId", token.userId)
						.putLong("expires", token.expires.getTime());
			}
			editor.commit();
		}
	}

	static void load(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("token", null);
		current = token == null ? null
				: new AccessToken(token, prefs.getString("userId", null), new Date(prefs.getLong("expires", 0L)));
	}

	/** The token text. */
	public String getToken() {
		return token;
	}

	/** The expiry date. */
	public Date getExpires() {
		return expires;
	}

	/** The user id. */
	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "{AccessToken token:" + token + " userId:" + userId + " expires:" + expires + "}";
	}
}
