package com.velteno.bopit.andorid.gplay1.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velteno.billingservice.BillingService;

import java.util.Map;

/**
 * In-app billing helper: setup, inventory query, purchase flow and consumption against the
 * billing service. Results are handed to the listeners as they come back.
 */
public class BillingHelper {
	private static final String TAG = "BillingHelper";

	final String packageName;
	final String publicKey;
	boolean debugLogging;
	boolean setupDone;

	public BillingHelper(Context ctx, String base64Key) {
		packageName = ctx.getPackageName();
		publicKey = base64Key;
	}

	public void setDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(BillingSetupListener listener) {
		setupDone = BillingService.isBillingSupported(packageName);
		log("setup " + setupDone);
		listener.onSetupFinished(setupDone ? new BillingResult(BillingService.RESULT_OK, "Setup successful.")
				: new BillingResult(3, "Billing service unavailable on device."));
	}

	public void queryInventory(InventoryListener listener) {
		Inventory inventory = new Inventory();
		if (!setupDone) {
			listener.onQueryInventoryFinished(new BillingResult(6, "Billing helper is not set up."), inventory);
			return;
		}
		Map<String, String> owned = BillingService.getPurchases(packageName);
		for (Map.Entry<String, String> entry : owned.entrySet()) {
			inventory.purchases.put(entry.getKey(), new Purchase(this, entry.getKey(), entry.getValue()));
		}
		log("inventory " + owned.keySet());
		listener.onQueryInventoryFinished(new BillingResult(BillingService.RESULT_OK, "Inventory refresh successful."),
				inventory);
	}

	/**
	 * The answer comes back to the listener at once; a purchase that does not go through gives a
	 * failure and no purchase.
	 */
	public void startPurchase(Activity act, String sku, int requestCode, PurchaseFinishedListener listener,
			String payload) {
		String token = setupDone ? BillingService.buy(packageName, sku, payload) : null;
		log("purchase " + sku + " token " + token);
		if (token == null) {
			listener.onIabPurchaseFinished(new BillingResult(BillingService.RESULT_USER_CANCELED,
					"Purchase of " + sku + " did not go through."), null);
		} else {
			listener.onIabPurchaseFinished(new BillingResult(BillingService.RESULT_OK, "Success"),
					new Purchase(this, sku, token));
		}
	}

	/**
	 * No purchase flow waits for an activity result, so nothing is handled here.
	 */
	public boolean handleResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	void consume(Purchase purchase) {
		int response = BillingService.consume(packageName, purchase.token);
		log("consume " + purchase.sku + " response " + response);
	}

	void log(String msg) {
		if (debugLogging) {
			Log.d(TAG, msg);
		}
	}
}
