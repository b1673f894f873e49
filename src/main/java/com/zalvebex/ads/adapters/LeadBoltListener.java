/*
 * Fans out AppTracker module events to every registered LeadboltAdAdapter, which each filter by
 * location and state. Only onModuleCached is posted to the main looper. All other events call the
 * listeners directly on the thread that delivered them. Because listeners are held in a HashSet,
 * adding the same adapter twice registers it once, and the order of delivery is unspecified.
 */
package com.zalvebex.ads.adapters;

import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;
import com.zalvebex.log.FuseLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LeadBoltListener implements AppModuleListener {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw set; each entry is cast to AppModuleListener when an event is forwarded.
     */
    Set listeners = new HashSet();
    private static final String TAG = "LeadBoltListener";
    
    public LeadBoltListener() {
    	
    }
    
    public void addListener(LeadboltAdAdapter listener) {
    	listeners.add(listener);
    }
    
	@Override
	public void onMediaFinished(boolean wasSuccessful) {
		// Runs synchronously on the caller's thread, unlike onModuleCached.
		for (Object listenerObject : listeners) {
			AppModuleListener listener = (AppModuleListener) listenerObject;
			listener.onMediaFinished(wasSuccessful);
		}
	}

	@Override
	public void onModuleCached(String location) {
		FuseLog.e(TAG, "CACHED: " + location);
		
		// Forward the cached event on the main thread
		handler.post(new Runnable() {
			public void run() {
				Iterator iterator = listeners.iterator();
				while (iterator.hasNext()) {
					AppModuleListener listener = (AppModuleListener) iterator.next();
					listener.onModuleCached(location);
				}
			}
		});		
	}

	@Override
	public void onModuleClicked(String location) {
		for (Object listenerObject : listeners) {
			AppModuleListener listener = (AppModuleListener) listenerObject;
			listener.onModuleClicked(location);
		}		
	}

	@Override
	public void onModuleClosed(String location) {
		for (Object listenerObject : listeners) {
			AppModuleListener listener = (AppModuleListener) listenerObject;
			listener.onModuleClosed(location);
		}
	}

	@Override
	public void onModuleFailed(String location, String errorMessage, boolean wasLoad) {
		for (Object listenerObject : listeners) {
			AppModuleListener listener = (AppModuleListener) listenerObject;
			listener.onModuleFailed(location, errorMessage, wasLoad);
		}
	}

	@Override
	public void onModuleLoaded(String location) {
		for (Object listenerObject : listeners) {
			AppModuleListener listener = (AppModuleListener) listenerObject;
			listener.onModuleLoaded(location);
		}
	}
    
}
