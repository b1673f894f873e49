/*
 * Implements BillingListener while only holding a MainActivity reference; it declares no methods
 * of its own.
 */
package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.billing.BillingListener;

class MainBillingListener implements BillingListener {
	final MainActivity mainActivity;

	MainBillingListener(MainActivity activity) {
		mainActivity = activity;
	}
}
