/*
 * Callback interface that receives one string per onMessage call.
 */
package com.velteno.bopit.andorid.gplay1.scene;

public interface MessageListener {
	public void onMessage(String message);

}
