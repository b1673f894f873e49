// Stand-in for the Facebook SDK: the share dialog and its mode. It can show any link content;
// showing it reports onSuccess to the registered callback on the main looper, or onCancel while
// cancelShare is set (a test sets it). No network.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	public enum Mode {
		FEED
	}

	/** When true, the user "cancels" the dialog. */
	public static boolean cancelShare;

	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	/** Registers the result callback. */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	/** Whether the dialog can show the content in that mode. */
	public boolean canShow(ShareLinkContent content, Mode mode) {
		return content != null;
	}

	/** Shows the dialog. */
	public void show(ShareLinkContent content, Mode mode) {
		final boolean cancelled = cancelShare;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (cancelled) {
					callback.onCancel();
				} else {
					callback.onSuccess(new Sharer.Result());
				}
			}
		});
	}
}
