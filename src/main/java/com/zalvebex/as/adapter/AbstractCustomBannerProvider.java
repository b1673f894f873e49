/*
 * Base class for banner adapters that watch a partner ad load by polling instead of waiting for
 * callbacks. configureRequest must run first, because it takes the required viewGroup from the
 * request properties. requestAd then starts an AdWorker timer and calls loadPartnerAd. The worker
 * checks the subclass's loaded and failed flags, or the timeout, and reports the outcome through
 * onAdLoaded or onAdFailed. Those methods notify providerListener and fire events keyed by
 * controllerId. Click and dismiss events from the partner are passed on through onAerServEvent.
 */
package com.zalvebex.as.adapter;

import android.view.ViewGroup;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.AerServEventListener;
import com.zalvebex.as.controller.listener.AerServEventListenerLocator;
import com.zalvebex.as.utils.AerServLog;

import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractCustomBannerProvider extends AbstractCustomProvider implements AerServEventListener   {
	
	static final String LOG_TAG = AbstractCustomBannerProvider.class.getName();
	
	public ViewGroup viewGroup = null;
	
	long timeoutMillis;
	
	/**
	 * Polls a provider every 500 ms until the first outcome is reached; the callback for that
	 * outcome then runs once.
	 */
	abstract static class AdWorker {
		private Timer timer;
		final AbstractCustomBannerProvider provider;
		long startTime;
		
		AdWorker(AbstractCustomBannerProvider provider) {
			this.provider = provider;
			startTime = 0;
			timer = null;
		}
		
		final void stop() {
			if (timer != null) { 
				timer.cancel();
				timer = null;
			}
		}
		
		protected abstract boolean hasTaskFailed();
		protected abstract boolean hasTaskSucceeded();
		protected void onTaskTimedOut() { }
		protected void onTaskSuccess() { }
		protected void onTaskFailed() { }
		
		protected void start() {
			final TimerTask task = new TimerTask() {
				@Override
				public void run() {
					try {
						final long millis = System.currentTimeMillis();
						// The elapsed time must exceed the timeout, not just equal it. With 6000
						// ms, the check at the 6000 ms tick is not over the limit, so the timeout
						// fires at about the 6500 ms tick.
						final boolean hasTimedOut = ((millis - startTime) > provider.timeoutMillis);
						
						// Success is checked before failure and timeout, so an ad that loaded by a
						// late tick still counts as loaded.
						if (hasTaskSucceeded()) {
							// The timer is cancelled before the callback so later ticks cannot
							// report a second outcome.
							stop();
							onTaskSuccess();
						} else if (hasTaskFailed()) {
							stop();
							onTaskFailed();
						} else if (hasTimedOut) {
							stop();
							onTaskTimedOut();
						}
					} catch (Exception e) {
						AerServLog.e(LOG_TAG, "Exception caught", e);
					}
				}
			};

			timer = new Timer();
			// startTime is set before scheduling, so the first check, which runs with zero delay,
			// measures from here.
			startTime = System.currentTimeMillis();
			timer.scheduleAtFixedRate(task, 0, 500);
		}
	}
	
	protected AbstractCustomBannerProvider(final String partnerName, final long millis) {
		super("AS" + partnerName);
		// A zero or negative timeout falls back to 6000 ms, so the worker's timeout check always
		// uses a positive limit.
		this.timeoutMillis = (millis > 0) ? millis : 6000;
	}
	
	protected abstract void initializePartnerAd();
	protected abstract void loadPartnerAd();
	protected abstract boolean hasPartnerAdLoaded();
	protected abstract boolean hasPartnerAdFailedToLoad();
	protected abstract void terminatePartnerAd();
	
	@Override
	protected void configureRequest(final Properties props) {
		super.configureRequest(props);
		// The request fails before any partner code runs if no viewGroup is supplied.
		if (props.get("viewGroup") == null)
			throw new IllegalArgumentException("properties does not contain viewGroup");
		viewGroup = (ViewGroup) props.get("viewGroup");
	}
	
	@Override
	protected void initExistingInstance(Properties props) {
		// An existing instance only reconfigures; the partner ad is initialized only for a new
		// instance.
		configureRequest(props);
	}

	@Override
	protected void initNewInstance(Properties props) {
		configureRequest(props);
		try { 
			initializePartnerAd();
		} catch (Exception e) {
			AerServLog.e(LOG_TAG, "Exception caught", e);
		}
	}
		
	final void onAdLoaded() {
		try {
			if (providerListener != null)
				providerListener.onProviderImpression();
			AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_IMPRESSION);
		} catch (Exception e) {
			AerServLog.e(LOG_TAG, "Exception caught", e);
		}
	}
	
	final void onAdFailed() {
		try {
			if (providerListener != null)
				providerListener.onProviderFailure();
		} catch (Exception e) {
			AerServLog.e(LOG_TAG, "Exception caught", e);
		}
	}
	
	@Override
	public void requestAd() {
		final AdWorker worker = new AdWorker(this) {
			@Override
			protected boolean hasTaskFailed() { 
				return provider.hasPartnerAdFailedToLoad(); 
			}
			
			@Override
			protected boolean hasTaskSucceeded() { 
				return provider.hasPartnerAdLoaded(); 
			}
			
			@Override
			protected void onTaskTimedOut() { 
				AerServLog.d(LOG_TAG, "Partner's ad showing timed out after " + provider.timeoutMillis + " millis");
				// Only the timeout path terminates the partner ad; the success and failure paths
				// leave it in place.
				provider.onAdFailed(); 
				provider.terminatePartnerAd();
			}
			
			@Override
			protected void onTaskSuccess() { 
				provider.onAdLoaded();
			}
			
			@Override
			protected void onTaskFailed() { 
				provider.onAdFailed();
			}
			
		};
		// The worker starts before the load, so the timeout also covers the load call. If
		// loadPartnerAd throws, polling goes on until a flag changes or the timeout is reached.
		worker.start();
		try {
			loadPartnerAd();
		} catch (Exception e) {
			AerServLog.e(LOG_TAG, "Exception caught", e);
		}
	}
	
	@Override
	public void onAerServEvent(final AerServEvent event, List objs) {
		try {
			switch (event) {
				case AD_CLICKED:
					AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_CLICKED);
					break;
				// A dismissal also tells the provider listener that the provider is finished;
				// events not listed here are only logged.
				case AD_DISMISSED:
					AerServEventListenerLocator.fireEvent(controllerId, AerServEvent.AD_DISMISSED);
					if (providerListener != null)
						providerListener.onProviderFinished();
					break;
				default:
					AerServLog.d(LOG_TAG, "Our adapter currently does not handle event " + event.name() + ".  It will be ignored.");
			}
		} catch (Exception e) {
			AerServLog.e(LOG_TAG, "Exception caught", e);
		}
	}
	
	/**
	 * This method helps you log when the partner's ad event cannot be mapped to an AerServ ad event.
	 */
	public void onUnsupportedPartnerEvent(final String eventDescription) {
		try {
			AerServLog.i(LOG_TAG, "The following ad event by our partner cannot be mapped to AerServ ad events and will be ignored: " + eventDescription);
		} catch (Exception e) {
			AerServLog.e(LOG_TAG, "Exception caught", e);
		}	
	}
	
	
}
