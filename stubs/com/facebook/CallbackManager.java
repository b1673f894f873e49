// Stand-in for the Facebook SDK: the callback manager and its factory. Routes an activity result to
// the callback registered for its request code (the login manager registers for 64206).
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
	public interface Callback {
		boolean onActivityResult(int resultCode, Intent data);
	}

	public static final class Factory {
		private Factory() {
		}

		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

	public void registerCallback(int requestCode, Callback callback) {
		callbacks.put(requestCode, callback);
	}

	/** Hands an activity result on; false when nothing is registered for the request code. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Callback callback = callbacks.get(requestCode);
		return callback != null && callback.onActivityResult(resultCode, data);
	}
}
