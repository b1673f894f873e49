package com.velteno.bopit.andorid.gplay1.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases owned when the inventory was queried, by SKU.
 */
public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * Null when the SKU is not owned.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
