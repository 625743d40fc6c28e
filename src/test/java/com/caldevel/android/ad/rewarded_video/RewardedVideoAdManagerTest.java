/*
 * Runs the rewarded video ad manager inside a Robolectric app and checks what reaches a listener
 * and the logged analytics. Each test starts the launcher activity, gets the manager from the
 * app's base component, and drives it through preloadAd or showAd. RecordingListener appends each
 * callback to the shared calls list in the order it arrives, so assertions can check both which
 * events came and their order. The analytics events are read by name through
 * AppTestSupport.events.
 */
package com.caldevel.android.ad.rewarded_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import coin.boss.app.AppTestSupport;
import coin.boss.app.MainActivity;

import com.caldevel.android.ad.app_open.task.EmptyAppOpenAdTask;
import com.caldevel.android.ad.banner.task.EmptyBannerAdTask;
import com.caldevel.android.ad.base.AdLoadTaskFactory;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.task.EmptyInterstitialAdTask;
import com.caldevel.android.ad.rewarded_video.task.AdColonyRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.AdMobRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.EmptyRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.PangleRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.UnityRewardedVideoAdTask;
import com.caldevel.android.models.AdConfig;
import com.caldevel.android.models.AdInfo;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdManagerTest {

    /**
     * Filled by RecordingListener and compared as a whole. JUnit makes a new test object for each
     * test method, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private RewardedVideoAdManager manager;

    @Before
    public void startApp() {
        AppTestSupport.pointAppAtServer();
        // The launcher's create hands itself to the ad SDKs (AdColony plays on it).
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = AppTestSupport.app().provideBaseComponent().rewardedVideoAdManager();
    }

    @Test
    public void preloadedVideoIsShownAndCompletionReportedOnDismiss() {
        // Loading first means showAd finds a ready ad, which the flow event reports as
        // cache_available.
        manager.preloadAd("rewarded_home");
        AppTestSupport.waitFor(() -> manager.isReady("rewarded_home"));

        manager.showAd(activity, "rewarded_home", new RecordingListener(), "x");
        // The dismissed entry is the last callback, so once it appears the whole sequence can be
        // compared.
        AppTestSupport.waitFor(() -> calls.contains("dismissed ad_colony true"));

        // The listener records onAdLoaded as "shown". The true at the end is the isCompleted flag
        // passed to onAdDismissed.
        assertEquals("[shown ad_colony, clicked ad_colony, dismissed ad_colony true]", calls.toString());
        String flow = AppTestSupport.events("ad_flow").toString();
        assertTrue(flow, flow.contains("flow_step=cache_available"));
        assertTrue(flow, flow.contains("is_completed=true"));
        assertTrue(flow, flow.contains("format=rewarded_video_ad"));
    }

    @Test
    public void unsupportedPlatformFailsAndTheNextOneIsShown() {
        // There is no preload here, so the flow reports empty_cache. The load logs the
        // "Unsupported platform" failure as an ad_event, and the show still ends with a completed
        // pangle ad.
        manager.showAd(activity, "rewarded_fallback", new RecordingListener(), "x");
        AppTestSupport.waitFor(() -> calls.contains("dismissed pangle true"));

        String loads = AppTestSupport.events("ad_event").toString();
        assertTrue(loads, loads.contains("message=Unsupported platform: unsupported"));
        assertTrue(AppTestSupport.events("ad_flow").toString().contains("flow_step=empty_cache"));
    }

    @Test
    public void destroyDropsTheTimeoutOfALoadStillRunning() {
        // Gives the placement a single unity ad with a 1000 ms timeout, so only the timeout or the
        // load itself can end the request.
        AppTestSupport.app().provideBaseComponent().adPreferencesManager().setAdConfigWithPlacement("rewarded_slow",
                "{\"placement\":\"rewarded_slow\",\"format\":\"rewarded_video_ad\",\"timeout_in_millis\":1000,"
                        + "\"ad_infos\":[{\"platform\":\"unity\",\"unit_id\":\"slow\"}]}");
        // A 3000 ms load delay is longer than the 1000 ms timeout. The finally block puts it back
        // to 0 so later tests load at once.
        UnityAds.loadDelayMillis = 3000;
        try {
            manager.showAd(activity, "rewarded_slow", new RecordingListener(), "x");
            // Waiting for ad_load_start makes sure destroy is called while the load is still
            // running.
            AppTestSupport.waitFor(() -> AppTestSupport.events("ad_event").toString().contains("ad_load_start"));
            manager.destroy();
            // Moves the main looper clock forward by exactly the timeout. If the timeout were
            // still pending it would fire now, while the 3000 ms load would still not have
            // answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        } finally {
            UnityAds.loadDelayMillis = 0;
        }

        // An empty list means no callback at all reached the listener, not even a failure or a
        // cancel.
        assertEquals("[]", calls.toString());
        assertFalse(AppTestSupport.events("ad_event").toString().contains("ad_load_timeout"));
    }

    @Test
    public void factoryPicksTaskByPlatformAndTakesAdColonyForRewardedVideoOnly() {
        // The session's empty config is only there so the factory calls have a session; each call
        // below differs only by the platform string.
        AdSession session = new AdSession("s", AdConfig.createEmptyAdConfig("p", "rewarded_video_ad"), "");
        assertTrue(AdLoadTaskFactory.createRewardedVideoAdTask(session, new AdInfo("ad_mob", "u"), null) instanceof AdMobRewardedVideoAdTask);
        assertTrue(AdLoadTaskFactory.createRewardedVideoAdTask(session, new AdInfo("pangle", "u"), null) instanceof PangleRewardedVideoAdTask);
        assertTrue(AdLoadTaskFactory.createRewardedVideoAdTask(session, new AdInfo("unity", "u"), null) instanceof UnityRewardedVideoAdTask);
        assertTrue(AdLoadTaskFactory.createRewardedVideoAdTask(session, new AdInfo("ad_colony", "u"), null) instanceof AdColonyRewardedVideoAdTask);
        // A platform name the factory does not know gives the empty task rather than an error.
        assertTrue(AdLoadTaskFactory.createRewardedVideoAdTask(session, new AdInfo("other", "u"), null) instanceof EmptyRewardedVideoAdTask);

        // The same ad_colony info passed to the banner, interstitial and app-open factories gives
        // their empty tasks.
        AdInfo adColony = new AdInfo("ad_colony", "u");
        assertTrue(AdLoadTaskFactory.createBannerAdTask(session, adColony, null) instanceof EmptyBannerAdTask);
        assertTrue(AdLoadTaskFactory.createInterstitialAdTask(session, adColony, null) instanceof EmptyInterstitialAdTask);
        assertTrue(AdLoadTaskFactory.createAppOpenAdTask(session, adColony, null) instanceof EmptyAppOpenAdTask);
    }

    /**
     * An inner class, so each instance writes to the calls list of the running test. The
     * load-cancel and load-failure entries carry no platform.
     */
    private class RecordingListener implements RewardedVideoAdManager.RewardedVideoListener {
        @Override
        public void onAdLoaded(String placement, String sessionId, String extra, String platform) {
            calls.add("shown " + platform);
        }

        @Override
        public void onAdLoadCanceled(String placement, String sessionId, String extra) {
            calls.add("canceled");
        }

        @Override
        public void onAdLoadFailure(String placement, String sessionId, String extra) {
            calls.add("failed");
        }

        @Override
        public void onAdClicked(String placement, String sessionId, String extra, String platform) {
            calls.add("clicked " + platform);
        }

        @Override
        public void onAdDismissed(String placement, String sessionId, String extra, String platform, boolean isCompleted) {
            calls.add("dismissed " + platform + " " + isCompleted);
        }
    }
}
