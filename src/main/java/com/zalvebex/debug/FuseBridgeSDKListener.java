/*
 * Stands in for the game's listener as the SDK's callback receiver and turns every callback into
 * one JSON line handed to FuseBridgeHandler.logCallback. Each method passes its own name and its
 * arguments, in order, to log. Nothing is returned or changed, so the calls have no required order
 * and shared state exists only inside the handler.
 */
package com.zalvebex.debug;

import com.zalvebex.FuseError;
import com.zalvebex.FuseSDKListener;
import com.zalvebex.IAPOfferInfo;
import com.zalvebex.RewardedInfo;
import com.zalvebex.VGOfferInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the SDK's callbacks in place of the game's listener and logs each in the bridge handler as
 * { "callback":name, "args":[...] }.
 */
class FuseBridgeSDKListener implements FuseSDKListener {
	/**
	 * Receives every logged line; this listener keeps no other state.
	 */
	private final FuseBridgeHandler handler;

	FuseBridgeSDKListener(FuseBridgeHandler handler) {
		this.handler = handler;
	}

	/**
	 * Builds the line by string joining. The quoted callback name and a JSONArray over the
	 * arguments: adDidShow(2, 7) logs { "callback":"adDidShow", "args":[2,7] }.
	 */
	private void log(String callback, Object... args) {
		// JSONObject.quote escapes the name, and the varargs array becomes a list in argument
		// order.
		handler.logCallback("{ \"callback\":" + JSONObject.quote(callback) + ", \"args\":" + new JSONArray(Arrays.asList(args)) + " }");
	}

	public void friendsListError(FuseError error) {
		log("friendsListError", error);
	}

	public void friendsListUpdated(ArrayList friendsWhoLoggedInAgain) {
		log("friendsListUpdated", friendsWhoLoggedInAgain);
	}

	public void sessionLoginError(FuseError error) {
		log("sessionLoginError", error);
	}

	/**
	 * A callback with no arguments logs an empty array: "args":[].
	 */
	public void sessionStartReceived() {
		log("sessionStartReceived");
	}

	public void gameConfigurationReceived() {
		log("gameConfigurationReceived");
	}

	public void timeUpdated(Date newDate) {
		log("timeUpdated", newDate);
	}

	public void adDidShow(int adType, int zoneID) {
		log("adDidShow", adType, zoneID);
	}

	public void adWillClose() {
		log("adWillClose");
	}

	public void adFailedToDisplay() {
		log("adFailedToDisplay");
	}

	public void adAvailabilityResponse(boolean bIsAdAvailable, int i) {
		log("adAvailabilityResponse", bIsAdAvailable, i);
	}

	public void notificationAction(String triggerActionType) {
		log("notificationAction", triggerActionType);
	}

	public void notificationWillClose() {
		log("notificationWillClose");
	}

	public void virtualGoodsOfferAcceptedWithObject(VGOfferInfo offerInfo) {
		log("virtualGoodsOfferAcceptedWithObject", offerInfo);
	}

	public void IAPOfferAcceptedWithObject(IAPOfferInfo offerInfo) {
		log("IAPOfferAcceptedWithObject", offerInfo);
	}

	public void purchaseVerification(int ID, String receipt, String signature) {
		log("purchaseVerification", ID, receipt, signature);
	}

	public void rewardedAdCompleteWithObject(RewardedInfo rewardedInfo) {
		log("rewardedAdCompleteWithObject", rewardedInfo);
	}

	public void friendRemoved(String networkUserId, FuseError error) {
		log("friendRemoved", networkUserId, error);
	}

	public void friendRejected(String networkUserId, FuseError error) {
		log("friendRejected", networkUserId, error);
	}

	public void friendAdded(String networkUserId, FuseError error) {
		log("friendAdded", networkUserId, error);
	}

	public void friendAccepted(String networkUserId, FuseError error) {
		log("friendAccepted", networkUserId, error);
	}

	public void friendsMigrated(String networkId, FuseError error) {
		log("friendsMigrated", networkId, error);
	}

	public void accountLoginComplete(int opCode, String cookieString) {
		log("accountLoginComplete", opCode, cookieString);
	}

	public void accountLoginError(String networkID, FuseError error) {
		log("accountLoginError", networkID, error);
	}

	public void didRecieveGCMRegistrationToken(String gcmToken) {
		log("didRecieveGCMRegistrationToken", gcmToken);
	}
}
