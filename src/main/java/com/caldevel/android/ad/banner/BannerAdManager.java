/*
 * Shows banner ads in a caller's container and warms a per-placement cache ahead of time. Both
 * showAd and preloadAd first refresh the placement's config through a background task when the
 * last fetch is too old. They persist the returned JSON through the preferences manager and then
 * read the parsed config back from it. showAd then takes a ready preloaded ad if there is one, or
 * else asks the request manager for a fresh load; both paths end in handleLoadSuccess, which shows
 * an ad at most once per session. Each step is logged as an ad-flow event tagged with placement,
 * format and session id.
 */
package com.caldevel.android.ad.banner;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.data.AdPreferencesManager;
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

public class BannerAdManager {

    /**
     * Handler on the main looper; it is passed to both sub-managers and used to defer fresh
     * requests to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uptime in milliseconds of the last successful config fetch per placement, set only on
     * success. A placement missing here counts as expired, so a failed fetch is retried on the
     * next call.
     */
    private final Map<String, Long> adConfigLoadingTimeMap = new HashMap<>();

    private final RequestBannerAdManager requestManager;

    private final PreloadBannerAdManager preloadManager;

    /**
     * Weak-keyed map from ad info to wrapper, shared with both sub-managers; destroy() tears down
     * every wrapper still in it.
     */
    private final WeakHashMap<AdInfo, IBannerAdWrapper> adCache = new WeakHashMap<>();

    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    private final AdPreferencesManager preferencesManager;

    private final EventManager eventManager;

    /**
     * Session of the most recent showAd call. The config callbacks in showAd use their own call's
     * session, not this field.
     */
    private AdSession adSession;

    public BannerAdManager(BuzzBreakTaskExecutor buzzBreakTaskExecutor,
                           AdPreferencesManager preferencesManager,
                           EventManager eventManager) {
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
        this.preferencesManager = preferencesManager;
        this.eventManager = eventManager;

        this.preloadManager = new PreloadBannerAdManager(eventManager, mainHandler, adCache);
        this.requestManager = new RequestBannerAdManager(eventManager, mainHandler, adCache);
    }

    /**
     * Warms the cache for a placement, fetching the config first when it has expired. A failed
     * fetch still preloads from whatever config was stored before, and doPreload ignores a missing
     * or empty one.
     */
    public void preloadAd(Activity activity, String placement) {
        if (hasAdConfigExpired(placement)) {
            getAdConfig(placement, new GetAdConfigListener() {
                @Override
                public void onGetAdConfigSucceeded(String configJsonString) {
                    persistConfigs(placement, configJsonString);
                    // Stamped only after the JSON is persisted, so hasAdConfigExpired then
                    // measures the new config's expiry period from this time.
                    adConfigLoadingTimeMap.put(placement, SystemClock.uptimeMillis());

                    doPreload(activity, placement, preferencesManager.getAdConfigWithPlacement(placement));
                }

                @Override
                public void onGetAdConfigFailed(String errMsg) {
                    doPreload(activity, placement, preferencesManager.getAdConfigWithPlacement(placement));
                }
            });
        } else {
            doPreload(activity, placement, preferencesManager.getAdConfigWithPlacement(placement));
        }
    }

    /**
     * Preload sessions get a fresh random id and an empty extra; nothing happens when the config
     * has no ad infos.
     */
    private void doPreload(Activity activity, String placement, AdConfig adConfig) {
        if (adConfig == null || adConfig.adInfos().isEmpty()) return;

        String sessionId = UUID.randomUUID().toString();
        AdSession adSession = new AdSession(sessionId, adConfig, "");

        preloadManager.preload(activity, placement, adSession);
    }

    /**
     * Starts a fresh load for showAd when the cache had no ready ad. Only a weak reference to the
     * activity is held, so callbacks arriving after the activity has been collected are dropped
     * without notifying the listener.
     */
    private void doRequestAd(WeakReference<Activity> activityRef,
                             FrameLayout containerLayout,
                             String placement,
                             AdSession adSession,
                             BannerListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;

        requestManager.request(activity, placement, adSession, new RequestBannerAdManager.RequestListener() {
            @Override
            public void onAdLoaded(String placement, AdSession adSession, IBannerAdWrapper adWrapper) {
                if (activityRef.get() == null) return;

                // Logged before handleLoadSuccess, which may still decline to show the ad if the
                // session has left LOADING.
                logLoadSuccessFlow(adSession, adWrapper.getAdInfo(), adWrapper.getAdInfoIndex());
                handleLoadSuccess(activityRef, containerLayout, adWrapper, adSession, listener);
            }

            @Override
            public void onAdLoadFailure(String placement, String sessionId) {
                if (activityRef.get() == null) return;

                // The extra comes from this method's session, because the failure callback only
                // carries the placement and the id.
                listener.onAdLoadFailure(placement, sessionId, adSession.getExtra());
                logLoadFailureFlow(placement, sessionId);
            }
        });
    }

    /**
     * Entry point for showing a banner. Each call gets its own random session id, which is logged
     * as the flow start before anything else. When no config is stored, an empty one built for the
     * banner format is used, so the session has a config until the fetched or stored one replaces
     * it.
     */
    public void showAd(Activity activity,
                       FrameLayout containerLayout,
                       String placement,
                       BannerListener listener,
                       String extra) {
        String sessionId = UUID.randomUUID().toString();

        logStartFlow(placement, sessionId);

        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement) != null
                ? preferencesManager.getAdConfigWithPlacement(placement)
                : AdConfig.createEmptyAdConfig(placement, AD_FORMAT_BANNER);

        if (adConfig == null) return;

        // Replaces the previous session; callbacks still pending from an earlier call keep theirs.
        AdSession adSession = new AdSession(sessionId, adConfig, extra);
        adSession.setAdStatus(AdSession.AdStatus.LOADING);
        this.adSession = adSession;

        // Expired or never fetched: the ad is fetched only from the config callback, on success
        // and on failure alike, and in both cases from whatever config is stored afterwards.
        if (hasAdConfigExpired(placement)) {
            getAdConfig(placement, new GetAdConfigListener() {
                @Override
                public void onGetAdConfigSucceeded(String configJsonString) {
                    persistConfigs(placement, configJsonString);
                    adConfigLoadingTimeMap.put(placement, SystemClock.uptimeMillis());

                    // adSession here is this call's. The fetch stops once it is no longer LOADING,
                    // for example after it showed an ad or failed.
                    if (adSession == null
                            || adSession.getAdStatus() != AdSession.AdStatus.LOADING) {
                        return;
                    }

                    handleFetchAdAfterGetAdConfig(activityRef,
                            containerLayout,
                            placement,
                            adSession,
                            extra,
                            listener);
                }

                @Override
                public void onGetAdConfigFailed(String errMsg) {
                    // A failed fetch falls back to the config already stored, if there is one.
                    if (adSession == null
                            || adSession.getAdStatus() != AdSession.AdStatus.LOADING) {
                        return;
                    }

                    handleFetchAdAfterGetAdConfig(activityRef,
                            containerLayout,
                            placement,
                            adSession,
                            extra,
                            listener);
                }
            });
        } else {
            doFetchAd(activityRef, containerLayout, placement, adSession, listener, extra);
        }
    }

    /**
     * Destroys every wrapper in the shared cache, then has each sub-manager destroy its own
     * wrappers and loaders.
     */
    public void destroy() {
        for (AdInfo adInfo : adCache.keySet()) {
            IBannerAdWrapper adWrapper = adCache.get(adInfo);
            if (adWrapper != null) {
                adWrapper.destroy();
            }
        }
        adCache.clear();

        preloadManager.destroy();
        requestManager.destroy();
    }

    private void persistConfigs(String placement, String jsonString) {
        this.preferencesManager.setAdConfigWithPlacement(placement, jsonString);
    }

    /**
     * Runs after a config fetch attempt for a session that is still LOADING. With no usable
     * config, the session is marked LOAD_FAILED and the caller is told at once. Otherwise the
     * stored config replaces the session's config, and a ready preloaded ad is used before any
     * fresh request.
     */
    private void handleFetchAdAfterGetAdConfig(WeakReference<Activity> activityRef,
                                               FrameLayout containerLayout,
                                               String placement,
                                               AdSession adSession,
                                               String extra,
                                               BannerListener listener) {
        AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement);

        if (adConfig == null || adConfig.adInfos().isEmpty()) {
            adSession.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
            listener.onAdLoadFailure(placement, adSession.getSessionId(), extra);

            return;
        }

        adSession.setAdConfig(adConfig);

        // getCachedAd removes the ad from the preload cache, so a later showAd for the same
        // placement cannot get the same wrapper.
        IBannerAdWrapper adWrapper = preloadManager.getCachedAd(placement);
        if (adWrapper != null && adWrapper.isReady()) {
            handleLoadSuccess(activityRef, containerLayout, adWrapper, adSession, listener);
            logCacheAvailableFlow(adSession, adWrapper.getAdInfo(), adWrapper.getAdInfoIndex());
        } else {
            logEmptyCacheFlow(placement, adSession.getSessionId());

            // Posted rather than called directly, so the request starts on the main thread in a
            // later message; doRequestAd re-checks the activity there through the weak reference.
            mainHandler.post(() -> doRequestAd(activityRef, containerLayout, placement, adSession, listener));
        }
    }

    /**
     * Same path as handleFetchAdAfterGetAdConfig, used without waiting for a fetch when the config
     * has not expired. A missing or empty config reports failure to the listener but leaves the
     * session status as it was.
     */
    private void doFetchAd(WeakReference<Activity> activityRef,
                           FrameLayout containerLayout,
                           String placement,
                           AdSession adSession,
                           BannerListener listener,
                           String extra) {
        AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement);

        if (adConfig == null || adConfig.adInfos().isEmpty()) {
            listener.onAdLoadFailure(placement, adSession.getSessionId(), extra);

            return;
        }

        adSession.setAdConfig(adConfig);

        IBannerAdWrapper adWrapper = preloadManager.getCachedAd(placement);
        if (adWrapper != null && adWrapper.isReady()) {
            handleLoadSuccess(activityRef, containerLayout, adWrapper, adSession, listener);
            logCacheAvailableFlow(adSession, adWrapper.getAdInfo(), adWrapper.getAdInfoIndex());
        } else {
            logEmptyCacheFlow(placement, adSession.getSessionId());

            mainHandler.post(() -> doRequestAd(activityRef, containerLayout, placement, adSession, listener));
        }
    }

    /**
     * Shows a loaded wrapper at most once per session: it does nothing when the activity is gone
     * or the session is no longer LOADING. Setting PLAYING before show means a second success for
     * the same session, such as a late fresh load, is turned away here. The wrapper gets the
     * session before show, and the listener hears onAdLoaded only after show has been called.
     */
    private void handleLoadSuccess(WeakReference<Activity> activityRef,
                                   FrameLayout containerLayout,
                                   IBannerAdWrapper adWrapper,
                                   AdSession adSession,
                                   BannerListener listener) {
        if (activityRef.get() == null
                || adSession.getAdStatus() != AdSession.AdStatus.LOADING) {
            return;
        }

        adSession.setAdStatus(AdSession.AdStatus.PLAYING);
        adWrapper.setAdSession(adSession);
        adWrapper.show(activityRef.get(), containerLayout, new IBannerAdWrapper.InteractionListener() {
            @Override
            public void onAdClicked(AdSession adSession, AdInfo adInfo) {
                // Clicks reach the caller and are logged; impressions below are only logged.
                listener.onAdClicked(adSession.getPlacement(), adSession.getSessionId(), adSession.getExtra(), adInfo.platform());

                logClickFlow(adSession, adInfo, adWrapper.getAdInfoIndex());
            }

            @Override
            public void onAdImpression(AdSession adSession, AdInfo adInfo) {
                logImpressionFlow(adSession, adInfo, adWrapper.getAdInfoIndex());
            }
        });

        listener.onAdLoaded(adWrapper, adSession.getPlacement(), adSession.getSessionId(), adSession.getExtra(), adWrapper.getAdInfo().platform());
    }

    private void logStartFlow(String placement, String adSessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, adSessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_START);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    private void logEmptyCacheFlow(String placement, String adSessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, adSessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_EMPTY_CACHE);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Steps tied to a chosen ad also record its platform, its unit id and the wrapper's ad info
     * index.
     */
    private void logCacheAvailableFlow(AdSession adSession, AdInfo adInfo, int index) {
        Map<String, Object> eventEntries = getBaseEventEntries(adSession.getPlacement(),
                adSession.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_CACHE_AVAILABLE);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, index);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    private void logLoadSuccessFlow(AdSession adSession, AdInfo adInfo, int index) {
        Map<String, Object> eventEntries = getBaseEventEntries(adSession.getPlacement(),
                adSession.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_LOAD_SUCCESS);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, index);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    private void logLoadFailureFlow(String placement, String adSessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, adSessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_LOAD_FAILURE);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    private void logImpressionFlow(AdSession adSession, AdInfo adInfo, int index) {
        Map<String, Object> eventEntries = getBaseEventEntries(adSession.getPlacement(),
                adSession.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_IMPRESSION);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, index);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    private void logClickFlow(AdSession adSession, AdInfo adInfo, int index) {
        Map<String, Object> eventEntries = getBaseEventEntries(adSession.getPlacement(),
                adSession.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_CLICK);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, index);

        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Builds a fresh mutable map on every call, because each log method adds its own step keys to
     * it.
     */
    private Map<String, Object> getBaseEventEntries(String placement, String adSessionId) {
        Map<String, Object> eventEntries = new HashMap<>();
        eventEntries.put(KEY_PLACEMENT, placement);
        eventEntries.put(KEY_FORMAT, AD_FORMAT_BANNER);
        eventEntries.put(KEY_AD_SESSION_ID, adSessionId);

        return eventEntries;
    }

    /**
     * Example: a config fetched at uptime 10,000 ms with a 60,000 ms period stays fresh through
     * 70,000 ms and counts as expired from 70,001 on. A placement never fetched, a missing config,
     * or a period of zero or less always counts as expired, so the config is fetched again on
     * every call. Uptime pauses during deep sleep, so the period counts only awake time.
     */
    private boolean hasAdConfigExpired(String placement) {
        Long lastLoadingTime = adConfigLoadingTimeMap.get(placement);
        if (lastLoadingTime == null) return true;

        AdConfig adConfig = preferencesManager.getAdConfigWithPlacement(placement);

        if (adConfig == null) return true;

        if (adConfig.expiredPeriodInMillis() <= 0) return true;

        return SystemClock.uptimeMillis() - lastLoadingTime > adConfig.expiredPeriodInMillis();
    }

    /**
     * The executor runs the task, and the listener is called from the task's onSucceeded or
     * onFailed.
     */
    private void getAdConfig(String placement,
                             GetAdConfigListener listener) {
        buzzBreakTaskExecutor.execute(new GetAdConfigTask(listener, placement));
    }

    /**
     * Background task that fetches the banner config JSON for one placement and passes either the
     * result or the error message to a GetAdConfigListener.
     */
    private static class GetAdConfigTask extends BuzzBreakTask<String> {

        private final GetAdConfigListener listener;
        private final String placement;

        private GetAdConfigTask(GetAdConfigListener listener,
                                String placement) {
            super(null);
            this.listener = listener;
            this.placement = placement;
        }

        @Override
        protected String run() throws BuzzBreakException {
            return getBuzzBreak().getAdConfig(placement, AD_FORMAT_BANNER);
        }

        @Override
        protected void onSucceeded(String result) {
            listener.onGetAdConfigSucceeded(result);
        }

        @Override
        protected void onFailed(BuzzBreakException error) {
            // Only the message is passed on; the failure branches in this class do not read it.
            listener.onGetAdConfigFailed(error.getMessage());
        }
    }

    private interface GetAdConfigListener {

        void onGetAdConfigSucceeded(String configJsonString);

        void onGetAdConfigFailed(String errMsg);
    }

    /**
     * Callbacks to the caller of showAd. Each carries the session id and the extra given to
     * showAd; onAdLoaded and onAdClicked also name the ad's platform.
     */
    public interface BannerListener {

        void onAdLoaded(IBannerAdWrapper adWrapper, String placement, String adSessionId, String extra, String platform);

        void onAdLoadFailure(String placement, String adSessionId, String extra);

        void onAdClicked(String placement, String adSessionId, String extra, String platform);

    }
}
