package com.zalvebex.ads.adapters;

import com.apptracker.android.listener.AppModuleListener;

import java.util.Iterator;

class LeadBoltListener$1 implements Runnable {
	final LeadBoltListener outer;
	final String location;

	LeadBoltListener$1(LeadBoltListener outer, String location) {
		this.outer = outer;
		this.location = location;
	}

	/**
	 * Runs on the main looper and sends the cached location to every registered adapter.
	 */
	public void run() {
		Iterator listeners = this.outer.listeners.iterator();
		while (listeners.hasNext()) {
			AppModuleListener listenerObject = (AppModuleListener) listeners.next();
			listenerObject.onModuleCached(this.location);
		}
	}
}
