/*
 * Callback receiving the query result and the owned purchases, possibly empty.
 */
package com.velteno.bopit.andorid.gplay1.billing;

public interface InventoryListener {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
