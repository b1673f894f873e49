package com.zalvebex.as.controller.command;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalvebex.as.utils.AerServLog;

/**
 * Opens an address the ad navigates to in the browser (or the app that handles it).
 */
public class LaunchBrowserCommand implements Command {
	private final Context context;
	private final String url;

	public LaunchBrowserCommand(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void execute() {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			AerServLog.e(getClass().getName(), "Nothing opens " + url, e);
		}
	}
}
