/*
 * Drives each network adapter and partner provider once in sequence, then a play-video command,
 * each with its own printing Core so every relayed line shows under its name. Waits are bounded
 * and their results ignored, so a missing callback only shortens the output without stopping the
 * run; nothing is asserted.
 */
package com.zalvebex;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zalvebex.ads.adapters.AdAdapter;
import com.zalvebex.ads.adapters.InMobiAdAdapter;
import com.zalvebex.ads.adapters.LeadboltAdAdapter;
import com.zalvebex.ads.adapters.NativeXAdAdapter;
import com.zalvebex.as.adapter.Provider;
import com.zalvebex.as.adapter.asapplovin.ASAppLovinInterstitialProvider;
import com.zalvebex.as.adapter.aschartboost.ASChartboostInterstitialProvider;
import com.zalvebex.as.adapter.asfacebook.ASFacebookBannerProvider;
import com.zalvebex.as.adapter.asfacebook.ASFacebookInterstitialProvider;
import com.zalvebex.as.adapter.asmopubsdk.ASMoPubSdkBannerProvider;
import com.zalvebex.as.adapter.asmopubsdk.ASMoPubSdkInterstitialProvider;
import com.zalvebex.as.adapter.asyahoo.ASYahooBannerProvider;
import com.zalvebex.as.adapter.asyahoo.ASYahooInterstitialProvider;
import com.zalvebex.as.controller.command.PlayVideoCommand;

import java.util.HashMap;
import java.util.Properties;
import java.util.TreeSet;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mediation core's part, played once: each network adapter and partner provider is made with its
 * settings, asked to load and show an ad from its network's stand-in, and what it relays is printed.
 * Run by its own name: mvn -q test -Dtest=MediationExample
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout bannerGroup = new FrameLayout(activity);

    /**
     * Settings arrive as key, value pairs. The listener is set before settings and load so the
     * load's callbacks reach the Core. The method then prints the load result, waits up to 2 s for
     * "available", displays, and waits up to 2 s for "closed".
     */
    private void adapter(AdAdapter adapter, String... settings) throws Exception {
        Core core = new Core(adapter.getName(), true);
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < settings.length; i += 2) {
            map.put(settings[i], settings[i + 1]);
        }
        adapter.setListener(core);
        adapter.onSettingsUpdated(activity, map);
        System.out.println(adapter.getName() + " adapter " + map + ": loadAd " + adapter.loadAd());
        core.await("available", 2);
        System.out.println(adapter.getName() + " adapter: displayAd " + adapter.displayAd());
        core.await("closed", 2);
    }

    /**
     * getInstance builds the provider from the request properties. last names the line that ends
     * its run, "finished" for interstitials and "AD_IMPRESSION" for banners, and is waited for up
     * to 3 s.
     */
    private void provider(String name, Function<Properties, Provider> getInstance, String last, Object... settings) throws Exception {
        Core core = new Core(name, true);
        Properties request = core.request(activity, settings);
        // A TreeSet prints the property keys sorted, so the output does not follow the hash
        // table's order.
        System.out.println(name + " provider " + new TreeSet<Object>(request.keySet()) + ": requestAd");
        getInstance.apply(request).requestAd();
        core.await(last, 3);
    }

    @Test
    public void run() throws Exception {
        adapter(new InMobiAdAdapter(activity, 0), "inmobi_account_id", "account", "inmobi_placement_id", "1234");
        adapter(new LeadboltAdAdapter(activity, 1), "leadbolt_api_key", "key");
        adapter(new NativeXAdAdapter(activity, 2), "app_id", "app", "api_key", "key");
        provider("AppLovin", ASAppLovinInterstitialProvider::getInstance, "finished", "AppLovinSdkKey", "key");
        provider("Chartboost", ASChartboostInterstitialProvider::getInstance, "finished", "ChartboostAppId", "id", "ChartboostAppSignature", "signature");
        provider("Facebook", ASFacebookInterstitialProvider::getInstance, "finished", "FacebookPlacementId", "placement");
        provider("MoPub", ASMoPubSdkInterstitialProvider::getInstance, "finished", "MoPubAdUnit", "unit");
        provider("Yahoo", ASYahooInterstitialProvider::getInstance, "finished", "YahooApiKey", "key", "YahooAdSpace", "space");
        // Banners need a "viewGroup" entry; all three share bannerGroup.
        provider("FacebookBanner", ASFacebookBannerProvider::getInstance, "AD_IMPRESSION", "viewGroup", bannerGroup, "FacebookPlacementId", "placement");
        provider("MoPubBanner", ASMoPubSdkBannerProvider::getInstance, "AD_IMPRESSION", "viewGroup", bannerGroup, "MoPubAdUnit", "unit");
        provider("YahooBanner", ASYahooBannerProvider::getInstance, "AD_IMPRESSION", "viewGroup", bannerGroup, "YahooApiKey", "key", "YahooAdSpace", "space");

        Core video = new Core("PlayVideo", true);
        System.out.println("PlayVideo command: execute");
        // The "ad" property carries a JSON object naming the video to play; the run waits up to 2
        // s for the dismissal event.
        new PlayVideoCommand(video.request(activity, "ad", "{\"video\":\"http://127.0.0.1/video.mp4\"}")).execute();
        video.await("AD_DISMISSED", 2);
    }
}
