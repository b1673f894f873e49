/*
 * Tests the partner providers the way the mediation core requests them. Each gets a Core whose
 * request Properties carry the context, controller id and partner settings, and the partner
 * libraries' answers come back through that Core as relayed lines. Interstitials go through
 * showsThenFails, which expects SHOWN and then a failure once the library's static hasAd flag is
 * off. AppLovin and MoPub add preload cases and banners add their view group. The last tests cover
 * missing settings and a missing Activity.
 */
package com.zalvebex.as.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.mopub.mobileads.MoPubInterstitial;
import com.zalvebex.Core;
import com.zalvebex.as.adapter.asapplovin.ASAppLovinInterstitialProvider;
import com.zalvebex.as.adapter.aschartboost.ASChartboostInterstitialProvider;
import com.zalvebex.as.adapter.asfacebook.ASFacebookBannerProvider;
import com.zalvebex.as.adapter.asfacebook.ASFacebookInterstitialProvider;
import com.zalvebex.as.adapter.asmopubsdk.ASMoPubSdkBannerProvider;
import com.zalvebex.as.adapter.asmopubsdk.ASMoPubSdkInterstitialProvider;
import com.zalvebex.as.adapter.asyahoo.ASYahooBannerProvider;
import com.zalvebex.as.adapter.asyahoo.ASYahooInterstitialProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The partner providers as the mediation core requests them; the stand-ins answer. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    /**
     * The lines an interstitial relays when shown, in order, ending with "finished"; BANNER_SHOWN
     * is the banner counterpart.
     */
    private static final List<String> SHOWN = Arrays.asList("AD_IMPRESSION", "AD_CLICKED", "AD_DISMISSED", "finished");
    private static final List<String> BANNER_SHOWN = Arrays.asList("impression", "AD_IMPRESSION");

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One view group shared by a test's banners, so its child count shows how many were added.
     */
    private final FrameLayout group = new FrameLayout(activity);

    /** An interstitial shows its ad; with the stand-in's network out of ads (hasAd) the next request fails. */
    private static void showsThenFails(Core core, Provider provider, Class<?> standIn) throws Exception {
        provider.requestAd();
        // Waiting for "finished" ensures all of SHOWN has arrived before the exact comparison.
        assertTrue(core.await("finished", 3));
        assertEquals(SHOWN, core.relayed);
        core.relayed.clear();
        // A public static field, hence the null target; the finally restores it so later requests
        // get ads.
        standIn.getField("hasAd").setBoolean(null, false);
        try {
            provider.requestAd();
            assertTrue(core.await("failure", 3));
            // The failing request must not relay an impression.
            assertFalse(core.relayed.contains("AD_IMPRESSION"));
        } finally {
            standIn.getField("hasAd").setBoolean(null, true);
        }
    }

    @Test
    public void appLovinShowsItsPreloadedAdsThenFailsWhenAPreloadFindsNone() throws Exception {
        Core core = new Core("applovin", false);
        Provider provider = ASAppLovinInterstitialProvider.getInstance(core.request(activity, "AppLovinSdkKey", "key"));
        provider.requestAd();
        assertTrue(core.await("finished", 3));
        assertEquals(SHOWN, core.relayed);
        // With no ads left, the second request still finishes on the ad loaded after the first,
        // and only the third fails.
        AppLovinSdk.hasAd = false;
        try {
            core.relayed.clear();
            provider.requestAd();
            assertTrue("the ad preloaded after the first", core.await("finished", 3));
            core.relayed.clear();
            provider.requestAd();
            assertTrue(core.await("failure", 3));
        } finally {
            AppLovinSdk.hasAd = true;
        }
    }

    @Test
    public void appLovinShowsOnANewActivityAndReportsAPreloadLostWithTheOldOne() throws Exception {
        Core core = new Core("applovinActivity", false);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ASAppLovinInterstitialProvider.getInstance(core.request(first.get(), "AppLovinSdkKey", "key")).requestAd();
        assertTrue(core.await("finished", 3));
        // The first host activity is torn down before the next request, which uses the test's own
        // activity.
        first.pause().stop().destroy();
        core.relayed.clear();
        ASAppLovinInterstitialProvider.getInstance(core.request(activity, "AppLovinSdkKey", "key")).requestAd();
        assertTrue("shown on the new activity", core.await("finished", 3));
        core.relayed.clear();
        // With isPreload the request loads without showing and relays PRELOAD_READY.
        ASAppLovinInterstitialProvider.getInstance(core.request(activity, "AppLovinSdkKey", "key", "isPreload", Boolean.TRUE)).requestAd();
        assertTrue(core.await("PRELOAD_READY", 3));
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // The preload was made for activity, so showing it from next fails.
        ASAppLovinInterstitialProvider.getInstance(core.request(next, "AppLovinSdkKey", "key")).requestAd();
        assertTrue("the show of a preload made for the old activity fails", core.await("failure", 3));
    }

    @Test
    public void chartboostFollowsItsActivityCachesShowsThenFailsWithoutAnAd() throws Exception {
        Core core = new Core("chartboost", false);
        Properties request = core.request(activity, "ChartboostAppId", "id", "ChartboostAppSignature", "signature");
        showsThenFails(core, ASChartboostInterstitialProvider.getInstance(request), Chartboost.class);
        // The provider forwarded its activity's resumed state to Chartboost.
        assertEquals("resumed", Chartboost.activityState);
        core.relayed.clear();
        // The same properties are reused after the failed load, with hasAd restored.
        ASChartboostInterstitialProvider.getInstance(request).requestAd();
        Thread.sleep(200); // the provider's first check comes before the network answers
        assertTrue("a failed load does not fail the next", core.await("finished", 3));
    }

    @Test
    public void facebookInterstitialShowsThenFailsWithoutAnAd() throws Exception {
        Core core = new Core("facebook", false);
        showsThenFails(core, ASFacebookInterstitialProvider.getInstance(core.request(activity, "FacebookPlacementId", "placement")),
                InterstitialAd.class);
    }

    @Test
    public void yahooInterstitialShowsThenFailsWithoutAnAd() throws Exception {
        Core core = new Core("yahoo", false);
        showsThenFails(core, ASYahooInterstitialProvider.getInstance(core.request(activity, "YahooApiKey", "key", "YahooAdSpace", "space")),
                FlurryAdInterstitial.class);
    }

    @Test
    public void moPubInterstitialPreloadsThenShowsOnTheNextRequestThenFailsWithoutAnAd() throws Exception {
        Core core = new Core("mopub", false);
        Properties preload = core.request(activity, "MoPubAdUnit", "unit", "isPreload", Boolean.TRUE);
        Properties plain = core.request(activity, "MoPubAdUnit", "unit");
        ASMoPubSdkInterstitialProvider.getInstance(preload).requestAd();
        // a show asked for before the preload is ready is ignored
        ASMoPubSdkInterstitialProvider.getInstance(plain).requestAd();
        assertTrue(core.await("PRELOAD_READY", 3));
        // No impression within a second shows the early plain request was dropped.
        assertFalse(core.await("AD_IMPRESSION", 1));
        core.relayed.clear();
        // Another preload is requested and awaited before the plain request inside showsThenFails.
        ASMoPubSdkInterstitialProvider.getInstance(preload).requestAd();
        assertTrue(core.await("PRELOAD_READY", 3));
        core.relayed.clear();
        showsThenFails(core, ASMoPubSdkInterstitialProvider.getInstance(plain), MoPubInterstitial.class);
    }

    @Test
    public void bannersLoadIntoTheirGroupAndMakeTheirImpression() throws Exception {
        Core facebook = new Core("facebookBanner", false);
        ASFacebookBannerProvider.getInstance(facebook.request(activity, "viewGroup", group, "FacebookPlacementId", "placement")).requestAd();
        Core moPub = new Core("mopubBanner", false);
        ASMoPubSdkBannerProvider.getInstance(moPub.request(activity, "viewGroup", group, "MoPubAdUnit", "unit")).requestAd();
        Core yahoo = new Core("yahooBanner", false);
        ASYahooBannerProvider.getInstance(yahoo.request(activity, "viewGroup", group, "YahooApiKey", "key", "YahooAdSpace", "space")).requestAd();
        for (Core core : new Core[] {facebook, moPub, yahoo}) {
            assertTrue(core.controllerId, core.await("AD_IMPRESSION", 3));
            // Each Core has its own list: "impression" from the provider, then the AD_IMPRESSION
            // event.
            assertEquals(BANNER_SHOWN, core.relayed);
        }
        // Each of the three banners added one child to the shared group.
        assertEquals(3, group.getChildCount());
    }

    @Test
    public void aBannerFailsWithoutAnAdOrItsPlacementAndNeedsItsViewGroup() throws Exception {
        Core noFill = new Core("noFill", false);
        // With the flag off, the Facebook banner fails for lack of fill; it is restored before the
        // next cases.
        AdView.hasAd = false;
        try {
            ASFacebookBannerProvider.getInstance(noFill.request(activity, "viewGroup", group, "FacebookPlacementId", "placement")).requestAd();
            assertTrue(noFill.await("failure", 3));
        } finally {
            AdView.hasAd = true;
        }
        Core noPlacement = new Core("noPlacement", false);
        // The request has no FacebookPlacementId, which also ends in failure.
        ASFacebookBannerProvider.getInstance(noPlacement.request(activity, "viewGroup", group)).requestAd();
        assertTrue(noPlacement.await("failure", 3));
        try {
            // Without a viewGroup entry, getInstance itself throws before any request is made; the
            // next line runs only if nothing was thrown.
            ASMoPubSdkBannerProvider.getInstance(noFill.request(activity, "MoPubAdUnit", "unit"));
            throw new AssertionError("no viewGroup");
        } catch (IllegalArgumentException expected) {
            assertEquals("properties does not contain viewGroup", expected.getMessage());
        }
    }

    @Test
    public void aBannerWithoutAnActivityFailsWhenItsWaitTimesOut() throws Exception {
        Core core = new Core("timeout", false);
        // the partner cannot build its view without an Activity; the wait ends after 6 s
        ASMoPubSdkBannerProvider.getInstance(core.request(activity.getApplication(), "viewGroup", group, "MoPubAdUnit", "unit")).requestAd();
        // The application context stands where an Activity would be passed. No failure within 5.5
        // s, then one within the next 1.5 s, brackets the 6 s wait.
        assertFalse(core.await("failure", 5.5));
        assertTrue(core.await("failure", 1.5));
        // The timeout relays exactly one line.
        assertEquals(Arrays.asList("failure"), core.relayed);
    }
}
