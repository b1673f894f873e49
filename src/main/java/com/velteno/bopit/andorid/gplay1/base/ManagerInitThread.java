package com.velteno.bopit.andorid.gplay1.base;

import android.os.Handler;

import com.velteno.bopit.andorid.gplay1.b.Callback;

/**
 * Runs the callback on a worker thread, then sends doneWhat to the handler.
 */
public class ManagerInitThread extends Thread {
	private final Handler handler;
	private final int doneWhat;
	private final Callback callback;

	public ManagerInitThread(Handler handler, int doneWhat, Callback callback) {
		this.handler = handler;
		this.doneWhat = doneWhat;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.trigger();
		handler.sendEmptyMessage(doneWhat);
	}
}
