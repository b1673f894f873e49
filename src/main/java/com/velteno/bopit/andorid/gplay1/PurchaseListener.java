/*
 * Handles the result of an in-app purchase for MainActivity. It stops early if the activity has no
 * billing helper or the result is a failure. Otherwise it asks the activity to consume the
 * purchase and then acts on the SKU. The remove-ads SKU stores a VIP flag in preferences, logs
 * analytics events and posts a message to a screen's handler, chosen by the current game mode from
 * GameState. Two other SKUs only show a thank-you alert.
 */
package com.velteno.bopit.andorid.gplay1;

import android.util.Log;

import com.velteno.bopit.andorid.gplay1.scene.screen.BasicEndGameScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.PassItEndGameScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.BlitzScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.HeadToHeadEndScreen;
import com.velteno.bopit.andorid.gplay1.billing.PurchaseFinishedListener;
import com.velteno.bopit.andorid.gplay1.billing.BillingResult;
import com.velteno.bopit.andorid.gplay1.billing.Purchase;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.flurry.android.FlurryAgent;

class PurchaseListener implements PurchaseFinishedListener {
    /**
     * The owning activity, set once in the constructor, which supplies iabHelper, consumePurchase,
     * logError and showAlert.
     */
    final MainActivity activity;

    PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
        Log.d(MainActivity.TAG, "Purchase finished: " + result + ", purchase: "
                + purchase);

        // With no billing helper on the activity, the result is dropped after the debug line
        // above, before the failure check or any consumption.
        if (  activity .iabHelper == null) {
            return;
        }
        if (result.isFailure()  ) {
            Logger.log("Purchase failure ,response Code is " +result.getMessage() );
            return;
        }
        // The boolean from consumePurchase alone decides success here. On false the error goes
        // through the activity and no SKU branch runs, so no VIP flag, analytics event or alert
        // follows.
        if (!activity.consumePurchase(purchase)) {
            activity .logError("Error purchasing. Authenticity verification failed." );
            return;
        } else {
            Log.d(MainActivity.TAG, "Purchase successful.");
            if (purchase.getSku().equals("com.velteno.bopit.android.gplay1.removeads")) {
                // remove-ads purchase: mark the user as VIP and hide the button on the current end screen
                Log.d(MainActivity.TAG, "Purchase is gas. Starting gas consumption.");
                Logger.log("Purchase successfyl ,response Code is "+ result.getMessage());
                // The flag is written to the "config" preferences with the static
                // MainActivity.instance as context, not through the activity field.
                Preferences.put(MainActivity.instance , "config","isVIP" , true);
                FlurryAgent.logEvent("bought_removeads");
                FlurryAgent. logEvent ("uniquePayingUser");

                Logger.log("Purchase successfyly ,set it to vip");
                // Modes are matched with case-sensitive equals. An unmatched mode still stores VIP
                // but sends no message, and a null mode throws NullPointerException here.
                String _mode = GameState.getInstance().gameConfig.mode;
                if (_mode.equals("KSolodBasicMode")){
                    // The basic and extreme solo modes both post to BasicEndGameScreen, told apart
                    // only by the what code (100 or 101). The receiving handler decides what each
                    // code does.
                    BasicEndGameScreen.getInstance().handler.sendEmptyMessage( 100 ) ;
                    Logger.log("send message to BasicEndGame to hide remove ads button");

                } else if(_mode.equals("kSoloExtremeMode")){
                    BasicEndGameScreen.getInstance().handler.sendEmptyMessage( 101 ) ;
                    Logger.log("send message to ExtremeEndGame to hide remove ads button");


                } else if(_mode.equals("kMultiPassItMode")){
                    PassItEndGameScreen.getInstance().handler.sendEmptyMessage( 102 ) ;
                    Logger.log("send message to PASSITEndGame to hide remove ads button");

                } else if(_mode.equals("kMultiH2HMode")){
                    HeadToHeadEndScreen.getInstance().handler.sendEmptyMessage( 103 ) ;
                    Logger.log("send message to PASSITEndGame to hide remove ads button");

                } else if(_mode.equals("kSoloBlitzMode")){
                    BlitzScreen.getInstance().handler.sendEmptyMessage( 104 ) ;
                    Logger.log("send message to BLITZ to hide remove ads button");
                }


            } else if (purchase.getSku().equals("premium")) {
                // bought the premium upgrade!
                Log.d(MainActivity.TAG, "Purchase is premium upgrade. Congratulating user.");
                activity. showAlert("Thank you for upgrading to premium!");
            } else if (purchase.getSku().equals("infinite_gas")) {
                // bought the infinite gas subscription
                Log.d(MainActivity.TAG, "Infinite gas subscription purchased.");
                activity.    showAlert("Thank you for subscribing to infinite gas!");
            }
        }
    }


}
