/*
 * Records an owned remove-ads purchase in BillingService before launch, then accepts the terms and
 * checks that the config preferences mark the player VIP.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velteno.billingservice.BillingService;
import com.velteno.bopit.andorid.gplay1.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A remove-ads purchase the account already owns makes the player VIP at start-up. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anOwnedRemoveAdsPurchaseIsRestoredAtStartup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BillingService.paid = true;
        // The purchase exists before AppDriver launches, so start-up finds it already owned; paid
        // is set first so the buy completes.
        BillingService.buy(context.getPackageName(), "com.velteno.bopit.android.gplay1.removeads", "");
        app = new AppDriver().launch();
        app.click("Accept");
        app.waitSeconds(1);
        assertTrue(Preferences.getBoolean(context, "config", "isVIP"));
    }
}
