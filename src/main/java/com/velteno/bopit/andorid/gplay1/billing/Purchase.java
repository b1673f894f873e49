package com.velteno.bopit.andorid.gplay1.billing;

/**
 * One owned SKU and its purchase token.
 */
public class Purchase {
	final BillingHelper helper;
	final String sku;
	final String token;

	Purchase(BillingHelper helper, String sku, String token) {
		this.helper = helper;
		this.sku = sku;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	/**
	 * Uses the purchase up, so it is no longer owned.
	 */
	public void consume() {
		helper.consume(this);
	}

	@Override
	public String toString() {
		return "Purchase(sku:" + sku + " token:" + token + ")";
	}
}
