/*
 * Stand-in for the Google Play billing service: the in-app billing service an app binds to for its
 * purchases. Billing is supported, nothing is owned, and a purchase is refused. Only the static
 * switch "paid", which tests alone set, lets a purchase go through; what is bought that way is
 * owned until it is consumed.
 */
package com.velteno.billingservice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingService {

	/** Response codes as the billing service gives them. */
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	/** Test switch: false answers every purchase as not paid. */
	public static boolean paid = false;

	private static final Map<String, String> owned = new LinkedHashMap<String, String>();
	private static int nextToken = 1;

	public static boolean isBillingSupported(String packageName) {
		return true;
	}

	/** The SKUs owned now, each with its purchase token. */
	public static synchronized Map<String, String> getPurchases(String packageName) {
		return new LinkedHashMap<String, String>(owned);
	}

	/** Buys one SKU: the token of the new purchase, or null when it does not go through. */
	public static synchronized String buy(String packageName, String sku, String payload) {
		if (!paid) {
			return null;
		}
		String token = packageName + "." + sku + "." + nextToken++;
		owned.put(sku, token);
		return token;
	}

	/** Consumes an owned purchase by its token: RESULT_OK, or RESULT_ITEM_NOT_OWNED. */
	public static synchronized int consume(String packageName, String token) {
		List<String> skus = new ArrayList<String>(owned.keySet());
		for (String sku : skus) {
			if (owned.get(sku).equals(token)) {
				owned.remove(sku);
				return RESULT_OK;
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}
}
