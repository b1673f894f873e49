package com.velteno.bopit.andorid.gplay1.b;

/**
 * Simple callback interface.
 */
public interface Callback {
	/**
	 * Triggers this callback.
	 */
	void trigger();
}
