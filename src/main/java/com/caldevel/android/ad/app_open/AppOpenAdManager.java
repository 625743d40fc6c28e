package com.caldevel.android.ad.app_open;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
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

/**
 * Coordinates app open ads per placement: keeps the ad config fresh, serves a preloaded ad when
 * one is ready, and otherwise requests one on demand. Only one showAd session is tracked at a
 * time, because each call replaces adSession and listener.
 */
public class AppOpenAdManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each placement to the uptimeMillis of its last successful config fetch. A placement
     * missing here counts as expired, so the first preload or show of each placement in a process
     * always fetches a config.
     */
    private final Map<String, Long> adConfigLoadingTimeMap = new HashMap<>();
    /**
     * Shared with the preload and request managers, so destroy here reaches wrappers that either
     * of them created. Keys are held weakly.
     */
    private final WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache = new WeakHashMap<>();
    private final PreloadAppOpenAdManager preloadManager;
    private final RequestAppOpenAdManager requestManager;
    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    private final AdPreferencesManager preferencesManager;
    private final EventManager eventManager;
    private AdSession adSession;
    private AppOpenListener listener;

    /**
     * Set to uptimeMillis when a show starts, and 0 after clearLastPlayingTime. Uptime does not
     * advance in deep sleep, so this is not wall-clock time.
     */
    private long lastPlayingTime;

    public long getLastPlayingTime() {
        return lastPlayingTime;
    }

    public void clearLastPlayingTime() {
        this.lastPlayingTime = 0;
    }

    /**
     * Callbacks to monitor the lifecycle of an app open ad.
     */
    public interface AppOpenListener {
        void onAdLoaded(String placement, String sessionId, String extra, String platform);
        void onAdLoadCanceled(String placement, String sessionId, String extra);
        void onAdLoadFailure(String placement, String sessionId, String extra);
        void onAdClicked(String placement, String sessionId, String extra, String platform);
        void onAdDismissed(String placement, String sessionId, String extra, String platform, boolean isCompleted);
    }

    /**
     * A system that governs the logic for app open ad loading and playback processes.
     *
     * @param context the context
     * @param buzzBreakTaskExecutor executor to run the ad config task
     * @param preferencesManager the preferences manager holding the ad configs
     * @param eventManager use the event manager to log the ad event
     */
    public AppOpenAdManager(Context context,
                            BuzzBreakTaskExecutor buzzBreakTaskExecutor,
                            AdPreferencesManager preferencesManager,
                            EventManager eventManager) {
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
        this.preferencesManager = preferencesManager;
        this.eventManager = eventManager;
        this.preloadManager = new PreloadAppOpenAdManager(context, eventManager, mainHandler, adCache);
        this.requestManager = new RequestAppOpenAdManager(context, eventManager, mainHandler, adCache);
    }

    /**
     * Checks if the ad is ready to be displayed and its ad config has not expired.
     *
     * @param placement BuzzBreak placement
     * @return True if the ad is ready and the ad config has not expired, otherwise false.
     */
    public boolean isReady(String placement) {
        // The expiry check comes first, so a stale config returns false even if a preloaded ad is
        // cached.
        return !hasAdConfigExpired(placement) && preloadManager.isAdReady(placement);
    }

    /**
     * Preload an ad to ensure its availability for display.
     * Load the ad config, if expired, request a new ad config.
     *
     * @param placement BuzzBreak placement
     */
    public void preloadAd(String placement) {
        // If the fetch fails, preloading still goes ahead with whatever config is stored. No load
        // time is recorded on failure, so the next call fetches again.
        if (hasAdConfigExpired(placement)) {
            getAdConfig(placement, new GetAdConfigListener() {
                @Override
                public void onGetAdConfigSucceeded(String adConfigJson) {
                    persistConfigs(placement, adConfigJson);
                    adConfigLoadingTimeMap.put(placement, SystemClock.uptimeMillis());
                    doPreload(placement, preferencesManager.getAdConfigWithPlacement(placement));
                }

                @Override
                public void onGetAdConfigFailed(String errorMessage) {
                    doPreload(placement, preferencesManager.getAdConfigWithPlacement(placement));
                }
            });
        } else {
            doPreload(placement, preferencesManager.getAdConfigWithPlacement(placement));
        }
    }

    /**
     * Preload the ad according to the final ad config.
     *
     * @param placement BuzzBreak placement
     */
    private void doPreload(String placement, AdConfig config) {
        // A null config or one with no ad infos has nothing to preload and is skipped without
        // notice. Preload sessions get their own ID and an empty extra, separate from any showAd
        // session.
        if (config == null || config.adInfos().isEmpty()) return;
        final AdSession adSession = new AdSession(UUID.randomUUID().toString(), config, "");
        preloadManager.preload(placement, adSession);
    }

    /**
     * Request the ad according to the final ad config.
     *
     * @param activityRef the WeakReference instance of activity
     * @param placement BuzzBreak placement
     * @param session ad session for placement
     * @param listener callback interface for app open ad
     */
    private void doRequestAd(WeakReference<Activity> activityRef, String placement, AdSession session, AppOpenListener listener) {
        // A stopLoading between posting and running this must not let request() revive the session.
        if (session.getAdStatus() != AdSession.AdStatus.LOADING) return;
        requestManager.request(placement, session, new RequestAppOpenAdManager.RequestListener() {
            @Override
            public void onAdLoaded(String assignedPlacement, AdSession adSession, IAppOpenAdWrapper adWrapper) {
                // If the activity has been collected, the result is dropped without calling the
                // listener or logging.
                if (activityRef.get() == null) return;
                logLoadSuccessFlow(adSession, adWrapper.getAdInfo(), adWrapper.getAdInfoIndex());
                handleLoadSuccess(activityRef, adWrapper, adSession, listener);
            }

            @Override
            public void onAdLoadFailure(String assignedPlacement, String sessionId) {
                if (activityRef.get() == null) return;
                // Reports the placement handed back by the request manager, together with the
                // extra of the session passed in.
                listener.onAdLoadFailure(assignedPlacement, sessionId, session.getExtra());
                logLoadFailureFlow(assignedPlacement, sessionId);
            }
        });
    }

    /**
     * Display an app open ad.
     *
     * @param activity the activity instance
     * @param placement BuzzBreak placement
     * @param listener the listener to track the status of app open ad
     * @param extra the extra of the impression
     */
    public void showAd(Activity activity, String placement, AppOpenListener listener, String extra) {
        // Each showAd call gets a new session ID, and the start event is logged before any check,
        // so every call leaves a 'start' record.
        String sessionId = UUID.randomUUID().toString();
        logStartFlow(placement, sessionId);

        WeakReference<Activity> weakReferenceActivity = new WeakReference<>(activity);

        // When nothing is stored, an empty config lets a session be created anyway; the fetch step
        // later re-reads preferences and reports failure if no usable config is there.
        AdConfig config = preferencesManager.getAdConfigWithPlacement(placement) != null
                ? preferencesManager.getAdConfigWithPlacement(placement)
                : AdConfig.createEmptyAdConfig(placement, AD_FORMAT_APP_OPEN);
        if (config == null) return;

        // Overwrites the field, so stopLoading only ever acts on the most recent showAd session.
        AdSession session = new AdSession(sessionId, config, extra);
        session.setAdStatus(AdSession.AdStatus.LOADING);
        adSession = session;
        this.listener = listener;

        // Both callbacks continue only if this call's session is still LOADING at that time, so a
        // stopLoading in between cancels the show. A failed fetch still continues with the stored
        // config.
        if (hasAdConfigExpired(placement)) {
            getAdConfig(placement, new GetAdConfigListener() {
                @Override
                public void onGetAdConfigSucceeded(String adConfigJson) {
                    persistConfigs(placement, adConfigJson);
                    adConfigLoadingTimeMap.put(placement, SystemClock.uptimeMillis());
                    if (session.getAdStatus() == AdSession.AdStatus.LOADING) {
                        handleFetchAdAfterGetAdConfig(weakReferenceActivity, placement, session, extra, listener);
                    }
                }

                @Override
                public void onGetAdConfigFailed(String errorMessage) {
                    if (session.getAdStatus() == AdSession.AdStatus.LOADING) {
                        handleFetchAdAfterGetAdConfig(weakReferenceActivity, placement, session, extra, listener);
                    }
                }
            });
        } else {
            doFetchAd(weakReferenceActivity, placement, session, listener, extra);
        }
    }

    /**
     * Destroys every wrapper still in the shared cache, then the two sub-managers. The null check
     * covers entries already removed from the weak map.
     */
    public void destroy() {
        for (AdInfo info : adCache.keySet()) {
            IAppOpenAdWrapper adWrapper = adCache.get(info);
            if (adWrapper != null) {
                adWrapper.destroy();
            }
        }
        adCache.clear();
        preloadManager.destroy();
        requestManager.destroy();
    }

    /**
     * Persists the fetched ad configuration to preferences.
     *
     * @param placement BuzzBreak placement ID
     * @param adConfigJson the fetched ad config JSON
     */
    private void persistConfigs(String placement, String adConfigJson) {
        preferencesManager.setAdConfigWithPlacement(placement, adConfigJson);
    }

    /**
     * Handles the process of fetching ads based on the validated ad configuration.
     *
     * @param activityRef the WeakReference instance of activity
     * @param placement BuzzBreak placement
     * @param session ad session for placement
     * @param extra the extra of the impression
     * @param listener listener for app open ad
     */
    private void handleFetchAdAfterGetAdConfig(WeakReference<Activity> activityRef, String placement, AdSession session, String extra, AppOpenListener listener) {
        // Reads the config again because the fetch may just have replaced it. When it is null or
        // empty, the session is marked LOAD_FAILED and the listener is told, but no load_failure
        // event is logged.
        AdConfig config = preferencesManager.getAdConfigWithPlacement(placement);
        if (config == null || config.adInfos().isEmpty()) {
            session.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
            listener.onAdLoadFailure(placement, session.getSessionId(), extra);
        } else {
            session.setAdConfig(config);
            // Taking from the preload cache removes the wrapper, so a cached ad is shown at most
            // once.
            IAppOpenAdWrapper cachedWrapper = preloadManager.getCachedAd(placement);

            if (cachedWrapper == null) {
                logEmptyCacheFlow(placement, session.getSessionId());
                // Posting starts the request on the main thread, whichever thread this method runs
                // on.
                mainHandler.post(() -> doRequestAd(activityRef, placement, session, listener));
            } else {
                // The show is tried before cache_available is logged; the event is logged even if
                // handleLoadSuccess returns early.
                handleLoadSuccess(activityRef, cachedWrapper, session, listener);
                logCacheAvailableFlow(session, cachedWrapper.getAdInfo(), cachedWrapper.getAdInfoIndex());
            }
        }
    }

    /**
     * Fetches the appropriate ad or loads a new ad if none is available.
     *
     * @param activityRef the WeakReference instance of activity
     * @param placement BuzzBreak placement
     * @param session ad session for placement
     * @param extra the extra of the impression
     * @param listener listener for app open ad
     */
    private void doFetchAd(WeakReference<Activity> activityRef, String placement, AdSession session, AppOpenListener listener, String extra) {
        // Same flow as handleFetchAdAfterGetAdConfig.
        AdConfig config = preferencesManager.getAdConfigWithPlacement(placement);
        if (config == null || config.adInfos().isEmpty()) {
            session.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
            listener.onAdLoadFailure(placement, session.getSessionId(), extra);
        } else {
            session.setAdConfig(config);
            IAppOpenAdWrapper cachedWrapper = preloadManager.getCachedAd(placement);

            if (cachedWrapper == null) {
                logEmptyCacheFlow(placement, session.getSessionId());
                mainHandler.post(() -> doRequestAd(activityRef, placement, session, listener));
            } else {
                handleLoadSuccess(activityRef, cachedWrapper, session, listener);
                logCacheAvailableFlow(session, cachedWrapper.getAdInfo(), cachedWrapper.getAdInfoIndex());
            }
        }
    }

    /**
     * Handles successful ad loading by showing the ad and setting up interaction listeners.
     *
     * @param activityRef the WeakReference instance of activity
     * @param adWrapper the wrapper instance for different ad platform
     * @param session ad session for placement
     * @param listener listener for app open ad
     */
    private void handleLoadSuccess(WeakReference<Activity> activityRef, IAppOpenAdWrapper adWrapper, AdSession session, AppOpenListener listener) {
        // Only a session that is still LOADING is shown, so a cancelled (IDLE) session or one
        // already PLAYING is ignored, and the same session is never shown twice. A collected
        // activity also ends here with no callback.
        if (activityRef.get() == null || session.getAdStatus() != AdSession.AdStatus.LOADING) return;

        // Recorded before show is called, so it marks the attempt, not a confirmed impression.
        lastPlayingTime = SystemClock.uptimeMillis();
        session.setAdStatus(AdSession.AdStatus.PLAYING);
        adWrapper.setAdSession(session);
        adWrapper.show(activityRef.get(), new IAppOpenAdWrapper.InteractionListener() {
            @Override
            public void onAdDismissed(AdSession dismissedAdSession, AdInfo dismissedAdInfo, boolean isCompleted) {
                listener.onAdDismissed(dismissedAdSession.getPlacement(), dismissedAdSession.getSessionId(), dismissedAdSession.getExtra(), dismissedAdInfo.platform(), isCompleted);
                logDismissFlow(dismissedAdSession, dismissedAdInfo, isCompleted, adWrapper.getAdInfoIndex());
            }

            @Override
            public void onAdClicked(AdSession clickedAdSession, AdInfo clickedAdInfo) {
                listener.onAdClicked(clickedAdSession.getPlacement(), clickedAdSession.getSessionId(), clickedAdSession.getExtra(), clickedAdInfo.platform());
                logClickFlow(clickedAdSession, clickedAdInfo, adWrapper.getAdInfoIndex());
            }

            @Override
            public void onAdShow(AdSession shownAdSession, AdInfo shownAdInfo) {
                // The app's onAdLoaded fires when the ad is shown, not when it finishes loading.
                listener.onAdLoaded(shownAdSession.getPlacement(),  shownAdSession.getSessionId(), shownAdSession.getExtra(), shownAdInfo.platform());
                logImpressionFlow(shownAdSession, shownAdInfo, adWrapper.getAdInfoIndex());
            }
        });
    }

    /**
     * Stops the loading process and resets the ad status to idle.
     */
    public void stopLoading() {
        // Cancels only while LOADING; a playing or finished session is left alone. Setting IDLE
        // makes pending config callbacks and handleLoadSuccess drop their result.
        if (adSession == null) return;
        if (adSession.getAdStatus() == AdSession.AdStatus.LOADING) {
            adSession.setAdStatus(AdSession.AdStatus.IDLE);
            if (listener != null) {
                listener.onAdLoadCanceled(adSession.getPlacement(), adSession.getSessionId(), adSession.getExtra());
            }
            logCancelFlow(adSession.getPlacement(), adSession.getSessionId());
        }
    }

    /**
     * Tracks the 'dismiss' flow step of an app open ad.
     *
     * @param session ad session for placement
     * @param adInfo the data for ad info
     * @param isCompleted the completed state of ad
     * @param adInfoIndex the index of the ad in the ad config
     */
    private void logDismissFlow(AdSession session, AdInfo adInfo, boolean isCompleted, int adInfoIndex) {
        Map<String, Object> eventEntries = getBaseEventEntries(session.getPlacement(), session.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_DISMISS);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_IS_COMPLETED, isCompleted);
        eventEntries.put(KEY_AD_INFO_INDEX, adInfoIndex);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'start' flow step of an app open ad.
     *
     * @param placement BuzzBreak placement
     * @param sessionId session ID of the ad
     */
    private void logStartFlow(String placement, String sessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, sessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_START);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'empty_cache' flow step of an app open ad.
     *
     * @param placement BuzzBreak placement
     * @param sessionId session ID of the ad
     */
    private void logEmptyCacheFlow(String placement, String sessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, sessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_EMPTY_CACHE);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'cache_available' flow step of an app open ad.
     *
     * @param session ad session for placement
     * @param adInfo the data for ad info
     * @param adInfoIndex the index of the ad in the ad config
     */
    private void logCacheAvailableFlow(AdSession session, AdInfo adInfo, int adInfoIndex) {
        Map<String, Object> eventEntries = getBaseEventEntries(session.getPlacement(), session.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_CACHE_AVAILABLE);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, adInfoIndex);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'load_success' flow step of an app open ad.
     *
     * @param session ad session for placement
     * @param adInfo the data for ad info
     * @param adInfoIndex the index of the ad in the ad config
     */
    private void logLoadSuccessFlow(AdSession session, AdInfo adInfo, int adInfoIndex) {
        Map<String, Object> eventEntries = getBaseEventEntries(session.getPlacement(), session.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_LOAD_SUCCESS);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, adInfoIndex);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'load_failure' flow step of an app open ad.
     *
     * @param placement BuzzBreak placement
     * @param sessionId session ID of the ad
     */
    private void logLoadFailureFlow(String placement, String sessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, sessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_LOAD_FAILURE);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'impression' flow step of an app open ad.
     *
     * @param session ad session for placement
     * @param adInfo the data for ad info
     * @param adInfoIndex the index of the ad in the ad config
     */
    private void logImpressionFlow(AdSession session, AdInfo adInfo, int adInfoIndex) {
        Map<String, Object> eventEntries = getBaseEventEntries(session.getPlacement(), session.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_IMPRESSION);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, adInfoIndex);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Tracks the 'click' flow step of an app open ad.
     *
     * @param session ad session for placement
     * @param adInfo the data for ad info
     * @param adInfoIndex the index of the ad in the ad config
     */
    private void logClickFlow(AdSession session, AdInfo adInfo, int adInfoIndex) {
        Map<String, Object> eventEntries = getBaseEventEntries(session.getPlacement(), session.getSessionId());
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_CLICK);
        eventEntries.put(KEY_PLATFORM, adInfo.platform());
        eventEntries.put(KEY_UNIT_ID, adInfo.unitId());
        eventEntries.put(KEY_AD_INFO_INDEX, adInfoIndex);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Creates a base map for event entries.
     *
     * @param placement BuzzBreak placement
     * @param sessionId session ID of the ad
     * @return A Map<String, Object> pre-filled with common entries.
     */
    private Map<String, Object> getBaseEventEntries(String placement, String sessionId) {
        Map<String, Object> eventEntries = new HashMap<>();
        eventEntries.put(KEY_PLACEMENT, placement);
        // Every event carries the same format value that GetAdConfigTask sends with its request.
        eventEntries.put(KEY_FORMAT, AD_FORMAT_APP_OPEN);
        eventEntries.put(KEY_AD_SESSION_ID, sessionId);
        return eventEntries;
    }

    /**
     * Tracks the 'cancel' flow step of an app open ad.
     *
     * @param placement BuzzBreak placement
     * @param sessionId session ID of the ad
     */
    private void logCancelFlow(String placement, String sessionId) {
        Map<String, Object> eventEntries = getBaseEventEntries(placement, sessionId);
        eventEntries.put(KEY_FLOW_STEP, AD_FLOW_CANCEL);
        eventManager.logEvent(EVENT_AD_FLOW, eventEntries);
    }

    /**
     * Checks if the current ad config for a placement has expired.
     *
     * @param placement BuzzBreak placement
     * @return boolean indicating if the ad config has expired.
     */
    private boolean hasAdConfigExpired(String placement) {
        // Expired when the config was never fetched, none is stored, its period is zero or
        // negative, or more uptime has passed than the period. Example: with a period of 3600000
        // fetched at uptime 1000000, it expires once uptime passes 4600000. A period of zero or
        // less makes every call fetch again.
        Long adConfigLoadingTime = adConfigLoadingTimeMap.get(placement);
        if (adConfigLoadingTime == null) {
            return true;
        }

        AdConfig config = preferencesManager.getAdConfigWithPlacement(placement);
        return config == null
                || config.expiredPeriodInMillis() <= 0
                || SystemClock.uptimeMillis() - adConfigLoadingTime > config.expiredPeriodInMillis();
    }

    /**
     * Initiates an asynchronous task to fetch the ad config for a specified placement.
     *
     * @param placement BuzzBreak placement
     * @param listener the callback interface
     */
    private void getAdConfig(String placement, GetAdConfigListener listener) {
        buzzBreakTaskExecutor.execute(new GetAdConfigTask(listener, placement));
    }

    /**
     * A callback interface for handling the results of an ad configuration request.
     */
    private interface GetAdConfigListener {
        void onGetAdConfigSucceeded(String adConfigJson);
        void onGetAdConfigFailed(String errorMessage);
    }

    /**
     * A task for fetching the ad configuration asynchronously and handles success or failure via callbacks.
     */
    private static class GetAdConfigTask extends BuzzBreakTask<String> {
        private final GetAdConfigListener listener;
        private final String placement;

        private GetAdConfigTask(GetAdConfigListener listener, String placement) {
            super(null);
            this.listener = listener;
            this.placement = placement;
        }

        @Override
        protected String run() throws BuzzBreakException {
            // Asks for the config of this placement in the "app_open_ad" format.
            return getBuzzBreak().getAdConfig(placement, AD_FORMAT_APP_OPEN);
        }

        @Override
        protected void onSucceeded(String adConfigJson) {
            listener.onGetAdConfigSucceeded(adConfigJson);
        }

        @Override
        protected void onFailed(BuzzBreakException e) {
            listener.onGetAdConfigFailed(e.getMessage());
        }
    }
}
