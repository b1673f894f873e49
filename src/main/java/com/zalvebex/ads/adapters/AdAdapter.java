package com.zalvebex.ads.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

/**
 * One ad network in the mediation core's waterfall. The core creates it with its position, gives it
 * the network's settings, then loads and displays through it; the adapter answers through the
 * listener and leaves the cause of a failure in error.
 */
public abstract class AdAdapter {
	private static final String TAG = "AdAdapter";

	protected final Context context;
	public final int index;

	public FuseProviderError error;
	protected AdAdapterListener listener;
	public boolean isRewarded;
	public boolean isVideo;

	public AdAdapter(Context context, int index) {
		this.context = context;
		this.index = index;
	}

	public AdAdapterListener getListener() {
		return listener;
	}

	public void setListener(AdAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * Some networks cache their ads on external storage; without the permission they may fail.
	 */
	protected void checkForExternalWritePermissions() {
		if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			FuseLog.w(TAG, getName() + " may need " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	public void onResume() {
	}

	public abstract APIVersion minimumAPIVersion();

	public abstract APIVersion adapterVersion();

	public abstract APIVersion providerVersion();

	public abstract String getName();

	public abstract boolean isCapableOfLoading();

	public abstract boolean loadAd();

	public abstract boolean isAdAvailable();

	public abstract boolean displayAd();

	public abstract void onSettingsUpdated(Activity activity, HashMap<String, String> settings);
}
