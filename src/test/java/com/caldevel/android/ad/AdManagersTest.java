/*
 * Checks the app open, banner and interstitial managers of a started MainActivity against served
 * and locally stored ad configs. Results are read two ways: through the listener calls gathered by
 * a Recorder, and through the ad_flow and ad_event events parsed by steps and loads. Timing cases
 * raise the static load delay of an SDK class, set a timeout in a stored config, and advance the
 * main looper clock with idleFor, which fixes the order of loads, timeouts and shows. store writes
 * a config straight into AdPreferencesManager for the manager to use, and the delays are reset
 * after each test.
 */
package com.caldevel.android.ad;

import static coin.boss.app.AppTestSupport.app;
import static coin.boss.app.AppTestSupport.events;
import static coin.boss.app.AppTestSupport.pointAppAtServer;
import static coin.boss.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import coin.boss.app.MainActivity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.caldevel.android.ad.app_open.AppOpenAdManager;
import com.caldevel.android.ad.banner.BannerAdManager;
import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.InterstitialAdManager;
import com.caldevel.android.ui.dagger.BaseComponent;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** App open, banner and interstitial ads from the running app, then the mediation rules. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    /**
     * Listener shared within a test; its ArrayList toString is the form that most assertions
     * compare.
     */
    private final Recorder calls = new Recorder();
    private Activity activity;
    private BaseComponent component;
    private AdPreferencesManager preferences;

    @Before
    public void startApp() {
        pointAppAtServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        component = app().provideBaseComponent();
        preferences = component.adPreferencesManager();
    }

    @After
    public void resetStandIns() {
        // These delays are static fields, so they are put back to zero to keep one test's delay
        // from carrying into the next.
        MobileAds.loadDelayMillis = 0;
        PAGSdk.loadDelayMillis = 0;
    }

    @Test
    public void appOpenAdIsPreloadedThenShown() {
        AppOpenAdManager manager = component.appOpenAdManager();
        manager.preloadAd("app_open_home");
        // Preloading fills the cache, so the show below logs cache_available instead of loading.
        waitFor(() -> manager.isReady("app_open_home"));

        manager.showAd(activity, "app_open_home", calls, "x");
        waitFor(() -> calls.contains("dismissed pangle true"));

        // The true is the isCompleted flag passed to the app open dismiss callback.
        assertEquals("[shown pangle x, clicked pangle, dismissed pangle true]", calls.toString());
        assertEquals("[start, cache_available, impression, click, dismiss]", steps("app_open_home"));
        assertTrue(loads("app_open_home").contains("ad_load_success pangle"));
    }

    @Test
    public void bannerIsShownInTheFrameAndReportsImpressionAndClick() {
        FrameLayout frame = new FrameLayout(activity);
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BannerAdManager manager = component.bannerAdManager();
        manager.preloadAd(activity, "banner_home");
        waitFor(() -> loads("banner_home").contains("ad_load_success ad_mob"));

        manager.showAd(activity, frame, "banner_home", calls, "x");
        waitFor(() -> steps("banner_home").contains("impression"));
        // Clicking the banner view, the frame's first child, is what reports the click.
        frame.getChildAt(0).performClick();

        // Banners report loaded rather than shown, and have no dismiss step.
        assertEquals("[loaded ad_mob x, clicked ad_mob]", calls.toString());
        assertEquals("[start, cache_available, impression, click]", steps("banner_home"));
    }

    @Test
    public void interstitialIsPreloadedThenShownFullScreen() {
        InterstitialAdManager manager = component.interstitialAdManager();
        manager.preloadAd(activity, "interstitial_home");
        waitFor(() -> loads("interstitial_home").contains("ad_load_success unity"));

        manager.showAd(activity, "interstitial_home", calls, "x");
        waitFor(() -> calls.contains("dismissed unity"));

        assertEquals("[shown unity x, clicked unity, dismissed unity]", calls.toString());
        assertEquals("[start, cache_available, impression, click, dismiss]", steps("interstitial_home"));
        // The interstitial's ad_flow events carry its format.
        assertTrue(events("ad_flow").toString().contains("format=interstitial_ad"));
    }

    @Test
    public void twoShowsWaitingForTheConfigEachReachTheirOwnListener() {
        Recorder first = new Recorder();
        AppOpenAdManager appOpen = component.appOpenAdManager();
        // Both shows start before any config has been fetched; each must still reach its own
        // listener, once, with its own extra.
        appOpen.showAd(activity, "app_open_home", first, "1");
        appOpen.showAd(activity, "app_open_home", calls, "2");
        waitFor(() -> first.contains("dismissed pangle true") && calls.contains("dismissed pangle true"));
        assertEquals("[shown pangle 1, clicked pangle, dismissed pangle true]", first.toString());

        Recorder firstBanner = new Recorder();
        Recorder secondBanner = new Recorder();
        BannerAdManager banner = component.bannerAdManager();
        banner.showAd(activity, new FrameLayout(activity), "banner_home", firstBanner, "1");
        banner.showAd(activity, new FrameLayout(activity), "banner_home", secondBanner, "2");
        waitFor(() -> !firstBanner.isEmpty() && !secondBanner.isEmpty());
        // Concatenating the two lists' strings checks that each listener received exactly one
        // call.
        assertEquals("[loaded ad_mob 1][loaded ad_mob 2]", firstBanner + "" + secondBanner);
    }

    @Test
    public void failedShowIsReportedAsDismissed() {
        InterstitialAdManager manager = component.interstitialAdManager();
        manager.preloadAd(activity, "interstitial_home");
        waitFor(() -> loads("interstitial_home").contains("ad_load_success unity"));

        // After this call the show fails, and the listener sees only a dismiss, with no shown or
        // clicked before it.
        UnityAds.initialize(activity, "");
        manager.showAd(activity, "interstitial_home", calls, "x");
        waitFor(() -> !calls.isEmpty());
        assertEquals("[dismissed unity]", calls.toString());
    }

    @Test
    public void unsupportedFirstPlatformFailsAndTheSecondIsDelivered() {
        // The served interstitial_fallback config lists an unsupported platform first, so its load
        // fails and the pangle slot is tried next.
        component.interstitialAdManager().showAd(activity, "interstitial_fallback", calls, "x");
        waitFor(() -> calls.contains("dismissed pangle"));

        assertEquals("[ad_load_start unsupported, ad_load_failure unsupported, ad_load_start pangle, ad_load_success pangle]",
                loads("interstitial_fallback").toString());
        assertTrue(events("ad_event").toString().contains("message=Unsupported platform for interstitial ads: unsupported"));
        // empty_cache followed by load_success: nothing was preloaded, so the show loads first and
        // then shows the second platform's ad.
        assertEquals("[start, empty_cache, load_success, impression, click, dismiss]", steps("interstitial_fallback"));
    }

    @Test
    public void laterSuccessWaitsForAnEarlierSlotThatIsStillLoading() {
        // Timeout 0 with ad_mob ahead of pangle; here the earlier slot is not cut off while it is
        // still loading.
        store("slow_first", 0, "ad_mob", "pangle");
        MobileAds.loadDelayMillis = 1000;
        component.interstitialAdManager().showAd(activity, "slow_first", calls, "x");
        waitFor(() -> loads("slow_first").contains("ad_load_success pangle"));
        // pangle has loaded, but nothing is shown while the higher-priority ad_mob slot is still
        // loading.
        assertEquals("[]", calls.toString());

        // Advancing the clock by the 1000 ms delay lets the ad_mob load finish; being first in
        // order, it is the ad that is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> calls.contains("dismissed ad_mob"));
        assertEquals("[shown ad_mob x, clicked ad_mob, dismissed ad_mob]", calls.toString());
    }

    @Test
    public void slotPastTheTimeoutCountsAsFailedAndItsLateAdIsParked() {
        InterstitialAdManager manager = component.interstitialAdManager();
        // A 1000 ms timeout against a 3000 ms ad_mob load: at 1000 ms the ad_mob slot counts as
        // failed and the already loaded pangle ad is shown.
        store("timeout", 1000, "ad_mob", "pangle");
        MobileAds.loadDelayMillis = 3000;
        manager.showAd(activity, "timeout", calls, "1");
        waitFor(() -> loads("timeout").contains("ad_load_success pangle"));
        assertEquals("[]", calls.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> calls.contains("dismissed pangle"));
        assertTrue(loads("timeout").contains("ad_load_timeout ad_mob"));

        // The late AdMob ad lands in the cache; the next show takes it without loading again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The clock now stands at 3000 ms, when the ad_mob load ends.
        manager.showAd(activity, "timeout", calls, "2");
        waitFor(() -> calls.contains("dismissed ad_mob"));
        assertEquals("[shown pangle 1, clicked pangle, dismissed pangle, shown ad_mob 2, clicked ad_mob, dismissed ad_mob]", calls.toString());
        // A single ad_mob load start in total shows that the second show used the parked ad.
        assertEquals(1, count(loads("timeout"), "ad_load_start ad_mob"));
    }

    @Test
    public void freshConfigIsNotFetchedAgainAndAnExpiredOneIs() {
        AppOpenAdManager manager = component.appOpenAdManager();
        manager.showAd(activity, "app_open_home", calls, "1");
        // The first show fetches the served config and stores it.
        waitFor(() -> count(calls, "dismissed pangle true") == 1);

        // A fetch would put the served config back in place of this one.
        preferences.setAdConfigWithPlacement("app_open_home", "{\"placement\":\"app_open_home\",\"format\":\"app_open_ad\","
                + "\"expired_period_in_millis\":600000,\"ad_infos\":[{\"platform\":\"pangle\",\"unit_id\":\"kept\"}]}");
        // An expired_period_in_millis of 600000 keeps this hand-written config fresh, so the
        // second show uses it as it is.
        manager.showAd(activity, "app_open_home", calls, "2");
        waitFor(() -> count(calls, "dismissed pangle true") == 2);
        assertEquals("kept", unitId("app_open_home"));

        // 600001 ms is one past that period, so the third show fetches again and the served unit
        // id replaces kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600001));
        manager.showAd(activity, "app_open_home", calls, "3");
        waitFor(() -> count(calls, "dismissed pangle true") == 3);
        assertEquals("stand-in-pangle-app-open", unitId("app_open_home"));
    }

    @Test
    public void stopLoadingCancelsTheShow() {
        AppOpenAdManager manager = component.appOpenAdManager();
        // Stopped while the config is fetched, then while the request is posted.
        manager.showAd(activity, "app_open_home", calls, "x");
        // Stopped right after the first show, while its config request is out, so that show
        // records only start and cancel.
        manager.stopLoading();
        // Waiting for the fetched config to be stored means the second show finds it and reaches
        // empty_cache before being stopped.
        waitFor(() -> preferences.getAdConfigWithPlacement("app_open_home") != null);
        manager.showAd(activity, "app_open_home", calls, "y");
        manager.stopLoading();
        // Ten seconds of looper time lets any posted load or show run; the expected lists confirm
        // that none reached the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("[canceled, canceled]", calls.toString());
        assertEquals("[start, cancel, start, empty_cache, cancel]", steps("app_open_home"));
    }

    @Test
    public void emptyConfigFails() {
        // No platforms gives an empty ad_infos array, so the show fails at once without any load
        // event.
        store("empty", 0);
        component.interstitialAdManager().showAd(activity, "empty", calls, "x");
        waitFor(() -> !calls.isEmpty());

        assertEquals("[failed x]", calls.toString());
        assertEquals("[]", loads("empty").toString());
    }

    private void store(String placement, int timeoutInMillis, String... platforms) {
        // Joins the entries with commas, and each entry's unit id is the placement name; for
        // example, store("t", 1000, "a", "b") gives two entries, both with unit_id t, and
        // timeout_in_millis 1000.
        StringBuilder adInfos = new StringBuilder();
        for (String platform : platforms) {
            adInfos.append(adInfos.length() == 0 ? "" : ",")
                    .append("{\"platform\":\"").append(platform).append("\",\"unit_id\":\"").append(placement).append("\"}");
        }
        preferences.setAdConfigWithPlacement(placement, "{\"placement\":\"" + placement + "\",\"format\":\"interstitial_ad\","
                + "\"timeout_in_millis\":" + timeoutInMillis + ",\"ad_infos\":[" + adInfos + "]}");
    }

    private String unitId(String placement) {
        // Unit id of the first entry in the config currently stored for the placement.
        return preferences.getAdConfigWithPlacement(placement).adInfos().get(0).unitId();
    }

    /** flow_step of each ad_flow event of the placement, in order. */
    private static String steps(String placement) {
        return pick("ad_flow", placement, "flow_step=(\\w+)").toString();
    }

    /** "event platform" of each ad_event of the placement, in order. */
    private static List<String> loads(String placement) {
        List<String> loads = new ArrayList<>();
        // Names and platforms are picked separately and paired by index, so every matching
        // ad_event must have both keys for the pairs to line up.
        List<String> names = pick("ad_event", placement, "event=(\\w+)");
        List<String> platforms = pick("ad_event", placement, "platform=(\\w+)");
        for (int i = 0; i < names.size(); i++) loads.add(names.get(i) + " " + platforms.get(i));
        return loads;
    }

    private static List<String> pick(String event, String placement, String regex) {
        List<String> values = new ArrayList<>();
        for (String params : events(event)) {
            // The key must follow a brace or a space, so flow_step= does not match inside a longer
            // key such as sub_flow_step=.
            Matcher matcher = Pattern.compile("[{ ]" + regex).matcher(params);
            // The placement must end at a comma or at the closing brace, so banner_home does not
            // match an event of banner_home_2.
            if (params.contains("placement=" + placement + ",") || params.endsWith("placement=" + placement + "}")) {
                // Only the first match in each event is taken.
                if (matcher.find()) values.add(matcher.group(1));
            }
        }
        return values;
    }

    private static int count(List<String> list, String value) {
        int count = 0;
        for (String item : list) if (item.equals(value)) count++;
        return count;
    }

    /** Records the calls of the three listeners as "what platform [extra]". */
    private static class Recorder extends ArrayList<String> implements AppOpenAdManager.AppOpenListener,
            BannerAdManager.BannerListener, InterstitialAdManager.InterstitialListener {

        @Override
        public void onAdLoaded(String placement, String sessionId, String extra, String platform) {
            add("shown " + platform + " " + extra);
        }

        /**
         * The banner overload also receives the ad wrapper and records loaded, while the app open
         * and interstitial overload records shown.
         */
        @Override
        public void onAdLoaded(IBannerAdWrapper adWrapper, String placement, String sessionId, String extra, String platform) {
            add("loaded " + platform + " " + extra);
        }

        @Override
        public void onAdLoadCanceled(String placement, String sessionId, String extra) {
            add("canceled");
        }

        @Override
        public void onAdLoadFailure(String placement, String sessionId, String extra) {
            add("failed " + extra);
        }

        @Override
        public void onAdClicked(String placement, String sessionId, String extra, String platform) {
            add("clicked " + platform);
        }

        /**
         * Only the app open dismiss carries isCompleted, so its entries end with true or false,
         * while interstitial entries end with the platform.
         */
        @Override
        public void onAdDismissed(String placement, String sessionId, String extra, String platform, boolean isCompleted) {
            add("dismissed " + platform + " " + isCompleted);
        }

        @Override
        public void onAdDismissed(String placement, String sessionId, String extra, String platform) {
            add("dismissed " + platform);
        }
    }
}
