package com.caldevel.android.ad.interstitial;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.ad_wrapper.IInterstitialAdWrapper;
import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdConfig;
import com.caldevel.android.models.AdInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Entry point for interstitial ads per placement. Like BannerAdManager it keeps placement configs
 * fresh, serves a preloaded ad when one is ready and otherwise requests one; the ad then shows full
 * screen and reports impression, click and dismiss, like AppOpenAdManager. Each step is logged as
 * an "ad_flow" event.
 */
public class InterstitialAdManager {

    public interface InterstitialListener {
        /**
         * Called when the ad is shown, not when it finishes loading.
         */
        void onAdLoaded(String placement, String adSessionId, String extra, String platform);
        void onAdLoadFailure(String placement, String adSessionId, String extra);
        void onAdClicked(String placement, String adSessionId, String extra, String platform);
        void onAdDismissed(String placement, String adSessionId, String extra, String platform);
    }

    private static final String FORMAT = AD_FORMAT_INTERSTITIAL;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uptime of the last successful config fetch per placement; a placement missing here counts as
     * expired.
     */
    private final Map<String, Long> adConfigLoadingTimeMap = new HashMap<>();

    /**
     * Shared with both sub-managers, so destroy here reaches every wrapper they parked.
     */
    private final WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache = new WeakHashMap<>();
    private final PreloadInterstitialAdManager preloadManager;
    private final RequestInterstitialAdManager requestManager;
    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    private final AdPreferencesManager preferencesManager;
    private final EventManager eventManager;

    public InterstitialAdManager(BuzzBreakTaskExecutor buzzBreakTaskExecutor,
                                 AdPreferencesManager preferencesManager,
                                 EventManager eventManager) {
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
        this.preferencesManager = preferencesManager;
        this.eventManager = eventManager;
        this.preloadManager = new PreloadInterstitialAdManager(eventManager, mainHandler, adCache);
        this.requestManager = new RequestInterstitialAdManager(eventManager, mainHandler, adCache);
    }

    /**
     * Fills the preload cache of a placement. A failed config fetch still preloads from the stored
     * config.
     */
    public void preloadAd(Activity activity, String placement) {
        withFreshConfig(placement, () -> {
            AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement);
            if (adConfig == null || adConfig.adInfos().isEmpty()) return;
            preloadManager.preload(activity, placement, new AdSession(UUID.randomUUID().toString(), adConfig, ""));
        });
    }

    /**
     * Shows an interstitial for a placement, from the preload cache or loaded on demand; extra is
     * handed back in the callbacks.
     */
    public void showAd(Activity activity, String placement, InterstitialListener listener, String extra) {
        String sessionId = UUID.randomUUID().toString();
        logFlow(placement, sessionId, AD_FLOW_START, null, 0);

        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        AdConfig storedConfig = preferencesManager.getAdConfigWithPlacement(placement);
        AdSession adSession = new AdSession(sessionId,
                storedConfig != null ? storedConfig : AdConfig.createEmptyAdConfig(placement, FORMAT), extra);
        adSession.setAdStatus(AdSession.AdStatus.LOADING);

        withFreshConfig(placement, () -> {
            AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement);
            if (adConfig == null || adConfig.adInfos().isEmpty()) {
                adSession.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
                listener.onAdLoadFailure(placement, sessionId, extra);
                return;
            }
            adSession.setAdConfig(adConfig);

            // Taking a cached ad removes it, so each one is shown at most once.
            IInterstitialAdWrapper cachedAd = preloadManager.getCachedAd(placement);
            if (cachedAd != null) {
                logFlow(placement, sessionId, AD_FLOW_CACHE_AVAILABLE, cachedAd.getAdInfo(), cachedAd.getAdInfoIndex());
                handleLoadSuccess(activityRef, cachedAd, adSession, listener);
            } else {
                logFlow(placement, sessionId, AD_FLOW_EMPTY_CACHE, null, 0);
                mainHandler.post(() -> doRequestAd(activityRef, placement, adSession, listener));
            }
        });
    }

    public void destroy() {
        for (IInterstitialAdWrapper adWrapper : adCache.values()) {
            if (adWrapper != null) adWrapper.destroy();
        }
        adCache.clear();
        preloadManager.destroy();
        requestManager.destroy();
    }

    private void doRequestAd(WeakReference<Activity> activityRef, String placement, AdSession adSession, InterstitialListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;

        requestManager.request(activity, placement, adSession, new RequestInterstitialAdManager.RequestListener() {
            @Override
            public void onAdLoaded(String placement, AdSession session, IInterstitialAdWrapper adWrapper) {
                if (activityRef.get() == null) return;
                logFlow(placement, session.getSessionId(), AD_FLOW_LOAD_SUCCESS, adWrapper.getAdInfo(), adWrapper.getAdInfoIndex());
                handleLoadSuccess(activityRef, adWrapper, session, listener);
            }

            @Override
            public void onAdLoadFailure(String placement, String sessionId) {
                if (activityRef.get() == null) return;
                listener.onAdLoadFailure(placement, sessionId, adSession.getExtra());
                logFlow(placement, sessionId, AD_FLOW_LOAD_FAILURE, null, 0);
            }
        });
    }

    /**
     * Shows the ad only while the activity is alive and the session is still LOADING, so one
     * session never shows two ads.
     */
    private void handleLoadSuccess(WeakReference<Activity> activityRef, IInterstitialAdWrapper adWrapper,
                                   AdSession adSession, InterstitialListener listener) {
        if (activityRef.get() == null || adSession.getAdStatus() != AdSession.AdStatus.LOADING) return;

        adSession.setAdStatus(AdSession.AdStatus.PLAYING);
        // Binds the showing session to the wrapper, replacing the preload session of a cached ad.
        adWrapper.setAdSession(adSession);
        adWrapper.show(activityRef.get(), new IInterstitialAdWrapper.InteractionListener() {
            @Override
            public void onAdImpression(AdSession session, AdInfo adInfo) {
                listener.onAdLoaded(session.getPlacement(), session.getSessionId(), session.getExtra(), adInfo.platform());
                logFlow(session.getPlacement(), session.getSessionId(), AD_FLOW_IMPRESSION, adInfo, adWrapper.getAdInfoIndex());
            }

            @Override
            public void onAdClicked(AdSession session, AdInfo adInfo) {
                listener.onAdClicked(session.getPlacement(), session.getSessionId(), session.getExtra(), adInfo.platform());
                logFlow(session.getPlacement(), session.getSessionId(), AD_FLOW_CLICK, adInfo, adWrapper.getAdInfoIndex());
            }

            @Override
            public void onAdDismissed(AdSession session, AdInfo adInfo) {
                listener.onAdDismissed(session.getPlacement(), session.getSessionId(), session.getExtra(), adInfo.platform());
                logFlow(session.getPlacement(), session.getSessionId(), AD_FLOW_DISMISS, adInfo, adWrapper.getAdInfoIndex());
            }
        });
    }

    /**
     * Runs next at once when the stored config is fresh; otherwise fetches it first and runs next
     * after the fetch, whether or not it succeeded.
     */
    private void withFreshConfig(String placement, Runnable next) {
        if (!hasAdConfigExpired(placement)) {
            next.run();
            return;
        }
        buzzBreakTaskExecutor.execute(new GetAdConfigTask(placement) {
            @Override
            protected void onSucceeded(String adConfigJson) {
                preferencesManager.setAdConfigWithPlacement(placement, adConfigJson);
                adConfigLoadingTimeMap.put(placement, SystemClock.uptimeMillis());
                next.run();
            }

            @Override
            protected void onFailed(BuzzBreakException e) {
                next.run();
            }
        });
    }

    /**
     * Expired when never fetched here, nothing is stored, the period is zero or less, or more
     * uptime than the period has passed since the fetch.
     */
    private boolean hasAdConfigExpired(String placement) {
        Long lastLoadingTime = adConfigLoadingTimeMap.get(placement);
        if (lastLoadingTime == null) return true;
        AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement);
        return adConfig == null
                || adConfig.expiredPeriodInMillis() <= 0
                || SystemClock.uptimeMillis() - lastLoadingTime > adConfig.expiredPeriodInMillis();
    }

    private void logFlow(String placement, String sessionId, String flowStep, @Nullable AdInfo adInfo, int adInfoIndex) {
        Map<String, Object> eventEntries = new HashMap<>();
        eventEntries.put(KEY_PLACEMENT, placement);
        eventEntries.put(KEY_FORMAT, FORMAT);
        eventEntries.put(KEY_AD_SESSION_ID, sessionId);
        eventEntries.put(KEY_FLOW_STEP, flowStep);
        if (adInfo != null) {
            eventEntries.put(KEY_PLATFORM, adInfo.platform());
            eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
            eventEntries.put(KEY_AD_INFO_INDEX, adInfoIndex);
        }
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    private abstract static class GetAdConfigTask extends BuzzBreakTask<String> {

        private final String placement;

        GetAdConfigTask(String placement) {
            super(null);
            this.placement = placement;
        }

        @Override
        protected String run() throws BuzzBreakException {
            return getBuzzBreak().getAdConfig(placement, FORMAT);
        }
    }
}
