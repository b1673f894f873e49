package com.zalvebex.debug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;

/**
 * Calls a static method on the main thread, leaves its answer in the handler's returnValues under
 * the request id and releases the waiting caller.
 */
class MainThreadCall implements Runnable {
	private final FuseBridgeHandler handler;
	private final Method method;
	private final Object[] params;
	private final int reqID;
	private final Semaphore callDone;

	MainThreadCall(FuseBridgeHandler handler, Method method, Object[] params, int reqID, Semaphore callDone) {
		this.handler = handler;
		this.method = method;
		this.params = params;
		this.reqID = reqID;
		this.callDone = callDone;
	}

	public void run() {
		String result;
		try {
			result = FuseBridgeHandler.responseCodes.get(200) + handler.resultFromObject(method.invoke(null, params));
		} catch (InvocationTargetException e) {
			result = FuseBridgeHandler.responseCodes.get(597) + String.valueOf(e.getCause());
		} catch (Exception e) {
			result = FuseBridgeHandler.responseCodes.get(598) + e.toString();
		}
		handler.arrayLock.acquireUninterruptibly();
		handler.returnValues.put(reqID, result);
		handler.arrayLock.release();
		callDone.release();
	}
}
