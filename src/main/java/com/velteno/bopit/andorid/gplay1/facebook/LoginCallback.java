/*
 * Handles the outcome of a Facebook login. On success it stores the token, its expiry in
 * milliseconds and the user id in GameState, then shows loading. It then passes the saved
 * loginRequestCode to onLoginResult. Cancel does nothing and errors are only logged.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.util.Log;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
	final FacebookHelper manager;

	LoginCallback(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void onCancel() {
		
	}
	@Override
	public void onSuccess(LoginResult result) {
		Log.d("facebook", "onSuccess");
		// LogoutTask reads this flag to choose between its success and failure toasts.
		manager.loggingOut = true;
		manager.showLoading();
		AccessToken accessToken = result.getAccessToken();
		GameState.getInstance().setAccessToken(accessToken.getToken());
		GameState.getInstance().setExpiry(accessToken.getExpires().getTime());
		GameState.getInstance().putString("userid", accessToken.getUserId());
		manager.onLoginResult(manager.loginRequestCode);
	}

	@Override
	public void onError(FacebookException error) {
		Log.d("facebook", "onError" + error);
	}
	
}
