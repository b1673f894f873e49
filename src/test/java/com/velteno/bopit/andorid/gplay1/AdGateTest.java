/*
 * Each test gets a fresh AdManager and drives its gates directly. It sets values in
 * FuseAPI.gameConfiguration, reloads them with loadAdConfig, and sets the session and game
 * counters in Preferences. It then reads canShowAd, the parsed limits or the zones the SDK was
 * asked to show.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.zalvebex.FuseSDK;
import com.zalvebex.fuseapi.FuseAPI;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad gates: sessions, games, flood control, the configuration's values, VIP, the start-up video. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    private Context context;
    private AdManager ads;

    /**
     * Clears the singleton's static instance by reflection, so that each test starts from a new
     * AdManager with no earlier show time or limits.
     */
    @Before
    public void newManager() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MainActivity.appContext = context;
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ads = AdManager.getInstance();
        FuseAPI._ss = true;
        FuseSDK.shownZones.clear();
        configure("0", "0", "0");
        // Both counters start at 1, which passes the zero limits that configure sets.
        Preferences.setInt(context, "config", "startedTime", 1);
        Preferences.setInt(context, "config", "gamePlayTime", 1);
    }

    /**
     * Writes the three gate values and reloads them; tests that change other keys must call
     * loadAdConfig again.
     */
    private void configure(String floodSeconds, String sessions, String games) {
        FuseAPI.gameConfiguration.put("interstitial_floodcontrol_seconds", floodSeconds);
        FuseAPI.gameConfiguration.put("interstitial_sessions_before_firstad", sessions);
        FuseAPI.gameConfiguration.put("interstitial_games_before_firstad", games);
        ads.loadAdConfig();
    }

    @Test
    public void noAdBeforeTheConfiguredSessionsAndGames() {
        // With 2 sessions and 1 game required, the gate passes only when both counts exceed them.
        // Sessions 2 fails, 3 passes, and games falling back to 1 fails again.
        configure("0", "2", "1");
        Preferences.setInt(context, "config", "startedTime", 2);
        Preferences.setInt(context, "config", "gamePlayTime", 2);
        assertFalse(ads.canShowAd());
        Preferences.setInt(context, "config", "startedTime", 3);
        assertTrue(ads.canShowAd());
        Preferences.setInt(context, "config", "gamePlayTime", 1);
        assertFalse(ads.canShowAd());
    }

    @Test
    public void noAdWithinTheFloodControlSecondsAfterTheLast() throws Exception {
        configure("1", "0", "0");
        FuseAPI.zoneAvailability.put("bopit_interstitial_static", true);
        // This show records the time that the one-second flood window counts from.
        ads.showInterstitialNow();
        assertEquals(1, FuseSDK.shownZones.size());
        assertFalse(ads.canShowAd());
        // 1100 ms leaves a margin past the one-second window.
        Thread.sleep(1100);
        assertTrue(ads.canShowAd());
    }

    @Test
    public void valuesThatAreNotWholeNumbersAreIgnored() {
        // The values "yes" and "-1" must be rejected, so startupAdLimit stays 1 and
        // sessionsBeforeFirstAd stays 2 from the earlier loads.
        configure("0", "2", "0");
        FuseAPI.gameConfiguration.put("interstitial_at_startup", "1");
        ads.loadAdConfig();
        FuseAPI.gameConfiguration.put("interstitial_at_startup", "yes");
        FuseAPI.gameConfiguration.put("interstitial_sessions_before_firstad", "-1");
        ads.loadAdConfig();
        assertEquals(1, ads.startupAdLimit);
        assertEquals(2, ads.sessionsBeforeFirstAd);
    }

    @Test
    public void aVipPlayerIsAskedForNoAd() {
        // A VIP flag in Preferences must stop showAd2 before any request is made.
        Preferences.putBoolean(context, "config", "isVIP", true);
        ads.showAd2("pressMenuFullScreenAd");
        assertFalse(ads.adRequested);
    }

    @Test
    public void theStartupVideoShowsOnlyWhenAvailableAndOnce() {
        // isStartUp is static, so it is set here. The video zone is shown only when available, and
        // only once across repeated calls.
        AdManager.isStartUp = true;
        FuseAPI.zoneAvailability.put("bopit_interstitial_video", false);
        ads.showStartupAd();
        assertTrue(FuseSDK.shownZones.isEmpty());
        FuseAPI.zoneAvailability.put("bopit_interstitial_video", true);
        ads.showStartupAd();
        ads.showStartupAd();
        assertEquals(1, FuseSDK.shownZones.size());
    }
}
