package com.velteno.bopit.andorid.gplay1.billing;

public interface PurchaseFinishedListener {
	/**
	 * purchase is null when the result is a failure.
	 */
	void onIabPurchaseFinished(BillingResult result, Purchase purchase);
}
