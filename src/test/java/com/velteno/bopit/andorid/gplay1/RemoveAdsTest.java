/*
 * Loses a Quick Play round to reach the result screen and taps Remove Ads twice, first with
 * BillingService.paid false and then true. After each tap it reads the VIP flag from the config
 * preferences; after the paid tap it also checks the remove-ads button and the ad state in
 * AdManager and FuseSDK.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velteno.billingservice.BillingService;
import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.zalvebex.FuseSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remove Ads on a result screen; unpaid nothing changes, paid the player is VIP and ads stop. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anUnpaidPurchaseGrantsNothingAPaidOneRemovesTheAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        app = new AppDriver().toLanding();
        assertFalse(Preferences.getBoolean(context, "config", "isVIP"));
        app.tap(318, 279);
        app.waitSeconds(3);
        app.loseRound();
        app.tap(225, 760);
        app.waitSeconds(1);
        assertFalse(Preferences.getBoolean(context, "config", "isVIP"));
        assertTrue(app.shows("Remove_Ads"));

        // With the static flag set, the same tap completes the purchase, which sets isVIP and
        // removes the button.
        BillingService.paid = true;
        app.tap(225, 760);
        app.waitSeconds(1);
        assertTrue(Preferences.getBoolean(context, "config", "isVIP"));
        assertFalse(app.shows("Remove_Ads"));
        app.tap(310, 530);
        app.waitSeconds(3);
        // Once VIP, the tap into the next round shows no ad zone.
        assertFalse(AdManager.getInstance().tutorialMode);
        assertTrue(FuseSDK.shownZones.isEmpty());
        assertTrue(app.shows("\"Start\""));
    }
}
