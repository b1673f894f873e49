/*
 * Starts a FriendsLoader for the response from within this Runnable, which FriendsCallback posts
 * to the UI thread.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import com.facebook.GraphResponse;

class FriendsUiTask implements Runnable {
		final FriendsCallback callback;
		final GraphResponse response;

		FriendsUiTask(FriendsCallback callback, GraphResponse response) {
			super();
			this.callback = callback;
			this.response = response;
		}

		@Override
		public void run() {
			new FriendsLoader(this.callback.manager).execute(response);
		}
	}
