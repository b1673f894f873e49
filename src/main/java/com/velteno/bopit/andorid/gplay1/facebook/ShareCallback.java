/*
 * Maps share dialog outcomes onto FacebookHelper. Success calls showShareSuccess(true), while
 * cancel and error both call showShareResult(true, ...) with "Canceled" or the error's text.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result> {
	final FacebookHelper manager;

	ShareCallback(FacebookHelper manager) {
		super();
		this.manager = manager;
	}
	@Override
	public void onCancel() {
		Log.d("facebook", "Canceled");
		manager.showShareResult(true, "Canceled");
	}

	@Override
	public void onSuccess(Sharer.Result result) {
		Log.d("facebook", "Success!");
		manager.showShareSuccess(true);
	}

	@Override
	public void onError(FacebookException error) {
		// The same error text is logged and passed on for display.
		Log.d("facebook", String.format("Error: %s", error.toString()));
		manager.showShareResult(true, error.toString());
	}
	
}
