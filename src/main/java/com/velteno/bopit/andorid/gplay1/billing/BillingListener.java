package com.velteno.bopit.andorid.gplay1.billing;

/**
 * Marker for objects that take part in the billing flow; it declares no callback.
 */
public interface BillingListener {
}
