/*
 * Callback that receives the outcome of billing setup as a BillingResult.
 */
package com.velteno.bopit.andorid.gplay1.billing;

public interface BillingSetupListener {
	void onSetupFinished(BillingResult result);
}
