// Stand-in for the Leadbolt AppTracker SDK: AppModuleListener, hears the ad modules of each
// location (e.g. "inapp", "video").
package com.apptracker.android.listener;

public interface AppModuleListener {
	void onModuleCached(String location);

	void onModuleLoaded(String location);

	void onModuleClicked(String location);

	void onMediaFinished(boolean wasSuccessful);

	void onModuleClosed(String location);

	void onModuleFailed(String location, String error, boolean wasLoad);
}
