/*
 * Callback for the end of in-app billing setup. On failure it reports through
 * MainActivity.logError and stops. On success it asks iabHelper to query inventory with
 * MainActivity.billingListener, which continues the purchase check.
 */
package com.velteno.bopit.andorid.gplay1;

import android.util.Log;

import com.velteno.bopit.andorid.gplay1.billing.BillingResult;
import com.velteno.bopit.andorid.gplay1.billing.BillingSetupListener;

class BillingSetupFinishedListener implements BillingSetupListener {
	final MainActivity mainActivity;

	BillingSetupFinishedListener(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		Log.d(MainActivity.TAG, "Setup finished.");
		Log.d(MainActivity.TAG, "Setup finished.");
		if (!result.isSuccess()) {
			mainActivity.logError(new StringBuilder("Problem setting up in-app billing: ").append(result)
					.toString());
			return;
		}

		// The query is skipped when iabHelper is null, so no inventory result arrives in that
		// case.
		if (mainActivity.iabHelper != null) {
			Log.d(MainActivity.TAG, "Setup successful. Querying inventory.");
			mainActivity.iabHelper.queryInventory(mainActivity.billingListener);
		}
	}
}
