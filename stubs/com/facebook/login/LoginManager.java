// Stand-in for the Facebook SDK: the login manager. Logging in "opens the login screen", which
// finishes at once for the local user (LocalUser): its result (request code 64206, RESULT_OK) is
// handed to the activity's onActivityResult on the main looper; the activity passes it to the
// callback manager, where the callback registered here makes a new access token and reports
// onSuccess. Logging out clears the token. No network.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.LocalUser;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

public class LoginManager {
	static final int REQUEST_CODE = 64206;

	private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private static LoginManager instance;

	private LoginBehavior behavior;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/** Sets the login behaviour. */
	public void setLoginBehavior(LoginBehavior behavior) {
		this.behavior = behavior;
	}

	/** Logs in with publish permissions: the login screen's result reaches the activity later. */
	public void logInWithPublishPermissions(final Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent());
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	/** Registers the login callback with the callback manager. */
	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public boolean onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK) {
					AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), LocalUser.id(),
							new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
					AccessToken.setCurrentAccessToken(token);
					callback.onSuccess(new LoginResult(token));
				} else {
					callback.onCancel();
				}
				return true;
			}
		});
	}

	/** Logs out. */
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
