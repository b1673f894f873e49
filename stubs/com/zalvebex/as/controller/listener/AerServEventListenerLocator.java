// Stand-in for the ad-mediation core: AerServEventListenerLocator, finds the app's listener of an
// ad controller. The core registers it under the controller id; fireEvent hands it the event on the
// caller's thread.
package com.zalvebex.as.controller.listener;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.AerServEventListener;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AerServEventListenerLocator {
	private static final Map<String, AerServEventListener> listeners = new ConcurrentHashMap<String, AerServEventListener>();

	public static void register(String controllerId, AerServEventListener listener) {
		listeners.put(controllerId, listener);
	}

	public static void fireEvent(String controllerId, AerServEvent event) {
		AerServEventListener listener = controllerId == null ? null : listeners.get(controllerId);
		if (listener != null) {
			listener.onAerServEvent(event, Collections.emptyList());
		}
	}
}
