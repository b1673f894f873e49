// Stand-in for the ad-mediation SDK: FuseSDKListener, the callbacks of the session, the game
// configuration and the ads.
package com.zalvebex;

import java.util.ArrayList;
import java.util.Date;

public interface FuseSDKListener {
	void friendsListError(FuseError error);

	void friendsListUpdated(ArrayList friendsWhoLoggedInAgain);

	void sessionLoginError(FuseError error);

	void sessionStartReceived();

	void gameConfigurationReceived();

	void timeUpdated(Date newDate);

	void adDidShow(int adType, int zoneID);

	void adWillClose();

	void adFailedToDisplay();

	void adAvailabilityResponse(boolean bIsAdAvailable, int i);

	void notificationAction(String triggerActionType);

	void notificationWillClose();

	void virtualGoodsOfferAcceptedWithObject(VGOfferInfo offerInfo);

	void IAPOfferAcceptedWithObject(IAPOfferInfo offerInfo);

	void purchaseVerification(int ID, String receipt, String signature);

	void rewardedAdCompleteWithObject(RewardedInfo rewardedInfo);

	void friendRemoved(String networkUserId, FuseError error);

	void friendRejected(String networkUserId, FuseError error);

	void friendAdded(String networkUserId, FuseError error);

	void friendAccepted(String networkUserId, FuseError error);

	void friendsMigrated(String networkId, FuseError error);

	void accountLoginComplete(int opCode, String cookieString);

	void accountLoginError(String networkID, FuseError error);

	void didRecieveGCMRegistrationToken(String gcmToken);
}
