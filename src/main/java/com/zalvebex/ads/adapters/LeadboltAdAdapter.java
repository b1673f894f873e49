/*
 * Drives the AppTracker singleton through an explicit State machine for one location: "video" when
 * isVideo is set, otherwise "inapp". loadAd starts the shared session once, moves to Loading and
 * caches the module. displayAd moves to Displaying and shows it. Every event arrives through the
 * static LeadBoltListener and reaches all instances. Each instance acts only when the location and
 * current state match, then moves state and notifies its listener. onSettingsUpdated must run
 * before loading, because it supplies the location, activity and api key.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.zalvebex.ads.APIVersion;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

public class LeadboltAdAdapter extends AdAdapter implements AppModuleListener {
	private final static String TAG = "LeadboltAdAdapter";
	public final static String name = "Leadbolt";
	private static final String VIDEO_LOCATION = "video";
	private static final String STATIC_LOCATION = "inapp";

	/**
	 * One object shared by all instances and handed to AppTracker as its module listener, so every
	 * adapter receives every module event.
	 */
	private static LeadBoltListener leadboltListener = new LeadBoltListener();
	private static boolean initialized = false; // AppTracker is a singleton.
												// This flag tracks if we have
												// initialized it

	private String apiKey = null;
	private String leadboltLocation;
	/**
	 * Starts as Idle, from which the only allowed move is to Loading.
	 */
	private State state = State.Idle;
	private Activity activity;

	public LeadboltAdAdapter(Context context, int index) {
		super(context, index);
		// Registers as soon as the adapter is built, before any settings exist; the static set
		// keeps a reference to every instance created.
		leadboltListener.addListener(this);
		this.checkForExternalWritePermissions();
	}

	@Override
	public APIVersion minimumAPIVersion() {
		return new APIVersion(2, 1, 0);
	}

	@Override
	public APIVersion adapterVersion() {
		return new APIVersion(2, 0, 0);
	}

	@Override
	public APIVersion providerVersion() {
		return new APIVersion(6, 0);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isCapableOfLoading() {
		// Both values are set only by onSettingsUpdated.
		return apiKey != null && activity != null;
	}

	@Override
	public boolean loadAd() {
		boolean didStartLoading = false;
		if (this.isCapableOfLoading() == false) {
			FuseLog.d(TAG, "Not capable of loading");
		} else if (this.state.canTransitionTo(State.Loading) == false) {
			FuseLog.d(TAG, "Cannot load when state is: " + this.state.toString());
		} else {
			this.error = null;
			
			// The class lock guards the static initialized flag, so the session starts once. It
			// uses the activity and api key of whichever instance loads first; keys given to later
			// instances are not passed to startSession.
			synchronized (this.getClass()) {
				if (initialized == false) {
					AppTracker.setModuleListener(leadboltListener);
					AppTracker.startSession(this.activity, this.apiKey);
					initialized = true;
				}
			}

			didStartLoading = true;
			// The state is set before caching starts, so an onModuleCached that arrives
			// immediately still finds Loading.
			this.transitionToState(State.Loading);
			AppTracker.loadModuleToCache(this.activity, this.leadboltLocation);
		}
		return didStartLoading;
	}

	@Override
	public boolean isAdAvailable() {
		boolean didFindAdToDisplay = false;

		// Requires Available, so once display begins this is false until a new load completes.
		if (this.activity != null && this.state == State.Available && initialized == true) {
			didFindAdToDisplay = AppTracker.isAdReady(this.leadboltLocation);
		}

		return didFindAdToDisplay;
	}

	@Override
	public boolean displayAd() {
		boolean didStartDisplay = false;
		if (this.isAdAvailable() == false) {
			this.error = FuseProviderError.PROVIDER_NO_FILL;
		} else {
			didStartDisplay = true;
			// Set before loadModule, so that onModuleLoaded can move Displaying to Displayed.
			this.transitionToState(State.Displaying);
			AppTracker.loadModule(this.activity, this.leadboltLocation);
		}
		return didStartDisplay;
	}

	@Override
	public void onModuleCached(String location) {
		// Cached events for the other location, or arriving outside Loading, are ignored.
		if (location.equals(this.leadboltLocation) && this.state == State.Loading) {
			this.transitionToState(State.Available);
			this.listener.onAdAvailable(this);
		}
	}

	@Override
	public void onModuleClicked(String location) {
		// Clicks count only after onModuleLoaded has moved the state to Displayed.
		if (location.equals(this.leadboltLocation) && this.state == State.Displayed) {
			this.listener.onAdClicked(this);
		}
	}

	@Override
	public void onModuleClosed(String location) {
		if (location.equals(this.leadboltLocation) && this.state == State.Displayed) {
			this.transitionToState(State.Idle);
			this.listener.onAdClosed(this);
		}
	}

	@Override
	public void onMediaFinished(boolean wasSuccessful) {
		// The event carries no location, so every adapter in Displayed reports completion, and a
		// reward too when rewarded.
		if (this.state == State.Displayed && wasSuccessful == true) {
			this.listener.onAdCompleted(this);
			if (this.isRewarded == true) {
				this.listener.onRewardedVideoCompleted(this);
			}
		} 
	}

	@Override
	public void onModuleFailed(String location, String message, boolean wasLoad) {
		FuseLog.d(TAG, "Error: " + message);
		if (location.equals(this.leadboltLocation)) {
			// A failure while Loading is no fill, and a failure while Displaying or Displayed is
			// an adapter error. Any failure for this location returns to Idle, even in states that
			// send no callback.
			if (wasLoad == true && this.state == State.Loading) {
				this.error = FuseProviderError.PROVIDER_NO_FILL;
				this.listener.onAdFailedToLoad(this);
			} else if (this.state == State.Displaying || this.state == State.Displayed) {
				this.error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
				this.listener.onAdFailedToDisplay(this);
			}
			this.transitionToState(State.Idle);
		}
	}

	@Override
	public void onModuleLoaded(String location) {
		if (location.equals(this.leadboltLocation)) {
			if (this.state == State.Displaying) {
				this.transitionToState(State.Displayed);
				this.listener.onAdDisplayed(this);
			}
		}
	}

	@Override
	public void onResume() {
		// A resume while still Displayed destroys the module and returns to Idle without calling
		// onAdClosed.
		if (this.state == State.Displayed) {
			FuseLog.d(TAG, "onResume called while ad is still displaying. Forcing cleanup of Leadbolt.");
			AppTracker.destroyModule();
			this.transitionToState(State.Idle);
		}
	}

	@Override
	public void onSettingsUpdated(Activity activity, HashMap<String, String> settings) {
		// Recomputed on every settings update, so a change to isVideo takes effect on the next
		// load.
		this.leadboltLocation = this.isVideo == true ? VIDEO_LOCATION : STATIC_LOCATION;

		if (activity != null) {
			this.activity = activity;
		}

		if (settings != null) {
			String api = settings.get("leadbolt_api_key");
			if (api != null) {
				this.apiKey = api;
			}
		}
	}

	/**
	 * An invalid transition is only logged; the new state is applied anyway.
	 */
	public void transitionToState(State newState) {
		if (this.state.canTransitionTo(newState) == false) {
			FuseLog.w(TAG, "Provider Error trying to transition from " + this.state.toString() + " to " + newState.toString());
		}
		this.state = newState;
	}

	public enum State {
		Loading, Available, Displaying, Displayed, Idle;

		/**
		 * Allowed moves: Idle to Loading; Loading to Available or Idle; Available to Loading,
		 * Displaying or Idle; Displaying to Displayed or Idle; Displayed to Idle. No state may
		 * move to itself.
		 */
		public boolean canTransitionTo(State otherState) {
			boolean validTransition = false;
			if (this == Loading) {
				validTransition = otherState == Idle || otherState == Available;
			} else if (this == Available) {
				validTransition = otherState == Loading || otherState == Displaying || otherState == Idle;
			} else if (this == Displaying) {
				validTransition = otherState == Displayed || otherState == Idle;
			} else if (this == Displayed) {
				validTransition = otherState == Idle;		
			} else {
				validTransition = otherState == Loading;
			}
			return validTransition;
		}
	}
}
