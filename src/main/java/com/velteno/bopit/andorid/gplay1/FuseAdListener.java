/*
 * Receives callbacks from the SDK session that AdManager.initAds starts, and forwards the few that
 * matter to AdManager. Session start preloads the video zone, and configuration arrival calls
 * loadAdConfig. Both ad close and display failure call onAdClosed, so the one-shot dismiss
 * listener fires either way. The interface requires every other callback to be implemented; here
 * they are empty or only log.
 */
package com.velteno.bopit.andorid.gplay1;

import android.util.Log;

import com.zalvebex.FuseError;
import com.zalvebex.FuseSDK;
import com.zalvebex.FuseSDKListener;
import com.zalvebex.IAPOfferInfo;
import com.zalvebex.RewardedInfo;
import com.zalvebex.VGOfferInfo;

import java.util.ArrayList;
import java.util.Date;

class FuseAdListener implements FuseSDKListener {
	final AdManager adManager;
   FuseAdListener(AdManager manager){
	   adManager = manager;
   }
		        @Override
		        public void friendsListError(FuseError error) {
	            }
	 
	            @Override
	            public void friendsListUpdated(ArrayList friendsWhoLoggedInAgain) {
	            }   
	             
	            @Override
	            public void sessionLoginError(FuseError error) {
	            }
	             
	            @Override
	            public void sessionStartReceived() {
	            	Log.d("ADSManager", "sessionStartReceived");
	            	// This literal must equal AdManager's video zone id, because showStartupAd
	            	// checks availability for that zone.
	            	FuseSDK.preloadAdForZoneID("bopit_interstitial_video");
	            }
	
	            @Override
	            public void gameConfigurationReceived() {
	            	Log.d("ADSManager", "gameConfigurationReceived");
	            	// Until this runs, canShowAd compares the stored counts and elapsed time
	            	// against zeros.
	            	adManager.loadAdConfig();
	            }
	
	            @Override
	            public void timeUpdated(Date newDate) {
	            	Log.d("ADSManager", "timeUpdated");	           
	            }
	
	            @Override
	            public void adDidShow(int adType, int zoneID) {
	            }
	
	            @Override
	            public void adWillClose() {
	            	Log.d("ADSManager", "adWillClose");	
	            	// AdManager runs the dismiss listener if one is set, then clears it.
	            	adManager.onAdClosed();
	            }
	
	            @Override
	            public void adFailedToDisplay() {
	            	Log.d("ADSManager", "adFailedToDisplay");	 
	            	// A display failure is treated like a close, so code waiting on onAdDismissed
	            	// continues even when no ad appears.
	            	adManager.onAdClosed();
	            }
	
	            @Override
	            public void adAvailabilityResponse(boolean bIsAdAvailable, int i) {
	            	// Availability answers are only logged; AdManager queries
	            	// FuseAPI.isAdAvailable directly when it decides.
	            	Log.d("ADSManager", "adAvailabilityResponse="+bIsAdAvailable+"   i="+i);	
	            }
	
	            @Override
	            public void notificationAction(String triggerActionType) {
	            	
	            }
	
	            @Override
	            public void notificationWillClose() {
	            }

	    		@Override
	    		public void virtualGoodsOfferAcceptedWithObject(VGOfferInfo offerInfo)
	    		{
	    		}



			@Override
			public void IAPOfferAcceptedWithObject(IAPOfferInfo offerInfo) {
				
			}



		@Override
		public void purchaseVerification(int ID, String receipt,
				String signature) {
		}



		@Override
		public void rewardedAdCompleteWithObject(RewardedInfo rewardedInfo) {
			// Rewarded completions grant nothing here; they are only logged.
			Log.d("ADSManager", "rewardedAdCompleteWithObject");
		}



		@Override
		public void friendRemoved(String networkUserId, FuseError error) {
		}



		@Override
		public void friendRejected(String networkUserId, FuseError error) {
		}



		@Override
		public void friendAdded(String networkUserId, FuseError error) {
		}



		@Override
		public void friendAccepted(String networkUserId, FuseError error) {
		}



		@Override
		public void friendsMigrated(String networkId, FuseError error) {
		}



		@Override
		public void accountLoginComplete(int opCode, String cookieString) {
		}



		@Override
		public void accountLoginError(String networkID, FuseError error) {
		}



		@Override
		public void didRecieveGCMRegistrationToken(String gcmToken) {
		}
	
}
