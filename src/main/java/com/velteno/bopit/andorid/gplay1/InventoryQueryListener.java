/*
 * Handles the result of the billing inventory query. For each of three SKUs it looks up the
 * purchase and passes it to MainActivity.consumePurchase, whose boolean decides the outcome.
 * Premium and infinite-gas results go to fields on MainActivity. The remove-ads SKU is stored as
 * the isVIP preference that AdManager reads before each ad decision.
 */
package com.velteno.bopit.andorid.gplay1;

import android.util.Log;

import com.velteno.bopit.andorid.gplay1.billing.BillingResult;
import com.velteno.bopit.andorid.gplay1.billing.Inventory;
import com.velteno.bopit.andorid.gplay1.billing.InventoryListener;
import com.velteno.bopit.andorid.gplay1.billing.Purchase;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.Preferences;

class InventoryQueryListener implements InventoryListener {
	final MainActivity mainActivity;

	InventoryQueryListener(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		Log.d(MainActivity.TAG, "Query inventory finished.");
		// When iabHelper is null the whole result is dropped, including failure logging.
		if (mainActivity.iabHelper != null) {
			if (result.isFailure()) {
				mainActivity.logError(new StringBuilder("Failed to query inventory: ").append(result).toString());
				return;
			}

			Log.d(MainActivity.TAG, "Query inventory was successful.");

			Purchase purchase = inventory.getPurchase("premium");
			// Short-circuit: consumePurchase runs only when a purchase exists, so a missing SKU
			// sets the flag false without calling it.
			mainActivity.isPremium = ((purchase != null) && (mainActivity.consumePurchase(purchase)));
			Log.d(MainActivity.TAG,
					new StringBuilder("User is ").append(mainActivity.isPremium ? "PREMIUM" : "NOT PREMIUM").toString());

			purchase = inventory.getPurchase("infinite_gas");
			mainActivity.hasInfiniteGas = ((purchase != null) && (mainActivity.consumePurchase(purchase)));
			Log.d(
					MainActivity.TAG,
					new StringBuilder("User ").append(mainActivity.hasInfiniteGas ? "HAS" : "DOES NOT HAVE")
							.append(" infinite gas subscription.").toString());

			purchase = inventory.getPurchase("com.velteno.bopit.android.gplay1.removeads");
			Log.d(MainActivity.TAG, "gasPurchase SKU_REMOVE_ADS is = " + purchase);
			// This only ever writes true. A missing or rejected purchase does not clear an earlier
			// true value, so VIP status persists in preferences.
			if ((purchase != null) && (mainActivity.consumePurchase(purchase))) {
				Log.d(MainActivity.TAG, "We have gas. Don't Consuming it.");
				Logger.log("query google success...has purcharsed = true ");
				Preferences.putBoolean(MainActivity.instance, "config", "isVIP", true);
				Logger.log("on Query Google Inventory Finished.. set isVIP = true");
			} else {
				Log.d(MainActivity.TAG, "Query inventory was successful.");

				Log.d(MainActivity.TAG, "Initial inventory query finished; enabling main UI.");
			}
		}
	}
}
