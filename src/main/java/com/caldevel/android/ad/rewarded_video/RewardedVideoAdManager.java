package com.caldevel.android.ad.rewarded_video;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.caldevel.android.ad.AdContext;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.IRewardedVideoAdWrapper;
import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdConfig;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Coordinates rewarded video ads per placement, like AppOpenAdManager: keeps the ad config fresh,
 * serves a preloaded ad when one is ready, and otherwise requests one on demand. Only one showAd
 * session is tracked at a time, because each call replaces adSession and listener. The reward is
 * the completion reported with the dismiss.
 */
public class RewardedVideoAdManager {

    /**
     * Callbacks to monitor the lifecycle of a rewarded video ad. isCompleted on dismiss tells
     * whether the video was watched to its reward.
     */
    public interface RewardedVideoListener {
        void onAdLoaded(String placement, String sessionId, String extra, String platform);
        void onAdLoadCanceled(String placement, String sessionId, String extra);
        void onAdLoadFailure(String placement, String sessionId, String extra);
        void onAdClicked(String placement, String sessionId, String extra, String platform);
        void onAdDismissed(String placement, String sessionId, String extra, String platform, boolean isCompleted);
    }

    private static final String FORMAT = AD_FORMAT_REWARDED_VIDEO;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Uptime of the last successful config fetch per placement; a placement missing here counts as
     * expired.
     */
    private final Map<String, Long> adConfigLoadingTimeMap = new HashMap<>();
    /**
     * Shared with the preload and request managers, so destroy here reaches every wrapper they
     * parked.
     */
    private final WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache = new WeakHashMap<>();
    private final PreloadRewardedVideoAdManager preloadManager;
    private final RequestRewardedVideoAdManager requestManager;
    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    private final AdPreferencesManager preferencesManager;
    private final EventManager eventManager;
    private AdSession adSession;
    private RewardedVideoListener listener;

    /**
     * isDebug is taken like OfferWallManager does; the ad SDKs here have no debug mode.
     */
    public RewardedVideoAdManager(Context context,
                                  BuzzBreakTaskExecutor buzzBreakTaskExecutor,
                                  AdPreferencesManager preferencesManager,
                                  EventManager eventManager,
                                  boolean isDebug) {
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
        this.preferencesManager = preferencesManager;
        this.eventManager = eventManager;
        this.preloadManager = new PreloadRewardedVideoAdManager(context, eventManager, mainHandler, adCache);
        this.requestManager = new RequestRewardedVideoAdManager(context, eventManager, mainHandler, adCache);
    }

    /**
     * Initialises the ad SDKs with the app ids that AdContext holds, before any ad is loaded.
     */
    public void initOnApplicationCreated(Application application) {
        AdContext adContext = AdContext.getInstance();
        PAGSdk.init(application, adContext.pangleAppId());
        UnityAds.initialize(application, adContext.unityAppId());
        MobileAds.initialize(application, adContext.adMobAppId());
        AdColony.configure(application, adContext.adColonyAppId());
    }

    /**
     * Hands the launcher activity to AdColony, which plays its ads on it.
     */
    public void initOnLaunchActivityCreated(Activity activity) {
        AdColony.setActivity(activity);
    }

    /**
     * True if a preloaded ad is ready and the placement's config has not expired.
     */
    public boolean isReady(String placement) {
        return !hasAdConfigExpired(placement) && preloadManager.isAdReady(placement);
    }

    public void preloadAd(String placement) {
        withFreshConfig(placement, () -> {
            AdConfig config = preferencesManager.getAdConfigWithPlacement(placement);
            if (config == null || config.adInfos().isEmpty()) return;
            preloadManager.preload(placement, new AdSession(UUID.randomUUID().toString(), config, ""));
        });
    }

    /**
     * Shows a rewarded video for a placement, from the preload cache or loaded on demand; extra is
     * handed back in the callbacks.
     */
    public void showAd(Activity activity, String placement, RewardedVideoListener listener, String extra) {
        String sessionId = UUID.randomUUID().toString();
        logFlow(placement, sessionId, AD_FLOW_START, null, 0, null);

        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        AdConfig storedConfig = preferencesManager.getAdConfigWithPlacement(placement);
        AdSession session = new AdSession(sessionId,
                storedConfig != null ? storedConfig : AdConfig.createEmptyAdConfig(placement, FORMAT), extra);
        session.setAdStatus(AdSession.AdStatus.LOADING);
        this.adSession = session;
        this.listener = listener;

        withFreshConfig(placement, () -> {
            // A stopLoading in between cancels the show.
            if (session.getAdStatus() != AdSession.AdStatus.LOADING) return;
            AdConfig config = preferencesManager.getAdConfigWithPlacement(placement);
            if (config == null || config.adInfos().isEmpty()) {
                session.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
                listener.onAdLoadFailure(placement, sessionId, extra);
                return;
            }
            session.setAdConfig(config);

            // Taking a cached ad removes it, so each one is shown at most once.
            IRewardedVideoAdWrapper cachedAd = preloadManager.getCachedAd(placement);
            if (cachedAd != null) {
                logFlow(placement, sessionId, AD_FLOW_CACHE_AVAILABLE, cachedAd.getAdInfo(), cachedAd.getAdInfoIndex(), null);
                handleLoadSuccess(activityRef, cachedAd, session, listener);
            } else {
                logFlow(placement, sessionId, AD_FLOW_EMPTY_CACHE, null, 0, null);
                mainHandler.post(() -> doRequestAd(activityRef, placement, session, listener));
            }
        });
    }

    /**
     * Cancels the latest showAd session while it is still loading.
     */
    public void stopLoading() {
        if (adSession == null || adSession.getAdStatus() != AdSession.AdStatus.LOADING) return;
        adSession.setAdStatus(AdSession.AdStatus.IDLE);
        if (listener != null) {
            listener.onAdLoadCanceled(adSession.getPlacement(), adSession.getSessionId(), adSession.getExtra());
        }
        logFlow(adSession.getPlacement(), adSession.getSessionId(), AD_FLOW_CANCEL, null, 0, null);
    }

    public void destroy() {
        for (IRewardedVideoAdWrapper adWrapper : adCache.values()) {
            if (adWrapper != null) adWrapper.destroy();
        }
        adCache.clear();
        preloadManager.destroy();
        requestManager.destroy();
    }

    private void doRequestAd(WeakReference<Activity> activityRef, String placement, AdSession session, RewardedVideoListener listener) {
        if (session.getAdStatus() != AdSession.AdStatus.LOADING) return;
        requestManager.request(placement, session, new RequestRewardedVideoAdManager.RequestListener() {
            @Override
            public void onAdLoaded(String assignedPlacement, AdSession loadedSession, IRewardedVideoAdWrapper adWrapper) {
                if (activityRef.get() == null) return;
                logFlow(assignedPlacement, loadedSession.getSessionId(), AD_FLOW_LOAD_SUCCESS, adWrapper.getAdInfo(), adWrapper.getAdInfoIndex(), null);
                handleLoadSuccess(activityRef, adWrapper, loadedSession, listener);
            }

            @Override
            public void onAdLoadFailure(String assignedPlacement, String sessionId) {
                if (activityRef.get() == null) return;
                listener.onAdLoadFailure(assignedPlacement, sessionId, session.getExtra());
                logFlow(assignedPlacement, sessionId, AD_FLOW_LOAD_FAILURE, null, 0, null);
            }
        });
    }

    /**
     * Shows the ad only while the activity is alive and the session is still LOADING, so one
     * session never shows two ads.
     */
    private void handleLoadSuccess(WeakReference<Activity> activityRef, IRewardedVideoAdWrapper adWrapper,
                                   AdSession session, RewardedVideoListener listener) {
        if (activityRef.get() == null || session.getAdStatus() != AdSession.AdStatus.LOADING) return;

        session.setAdStatus(AdSession.AdStatus.PLAYING);
        // Binds the showing session to the wrapper, replacing the preload session of a cached ad.
        adWrapper.setAdSession(session);
        adWrapper.show(activityRef.get(), new IRewardedVideoAdWrapper.InteractionListener() {
            @Override
            public void onAdShow(AdSession shownSession, AdInfo adInfo) {
                // The app's onAdLoaded fires when the ad is shown, not when it finishes loading.
                listener.onAdLoaded(shownSession.getPlacement(), shownSession.getSessionId(), shownSession.getExtra(), adInfo.platform());
                logFlow(shownSession.getPlacement(), shownSession.getSessionId(), AD_FLOW_IMPRESSION, adInfo, adWrapper.getAdInfoIndex(), null);
            }

            @Override
            public void onAdClicked(AdSession clickedSession, AdInfo adInfo) {
                listener.onAdClicked(clickedSession.getPlacement(), clickedSession.getSessionId(), clickedSession.getExtra(), adInfo.platform());
                logFlow(clickedSession.getPlacement(), clickedSession.getSessionId(), AD_FLOW_CLICK, adInfo, adWrapper.getAdInfoIndex(), null);
            }

            @Override
            public void onAdDismissed(AdSession dismissedSession, AdInfo adInfo, boolean isCompleted) {
                listener.onAdDismissed(dismissedSession.getPlacement(), dismissedSession.getSessionId(), dismissedSession.getExtra(), adInfo.platform(), isCompleted);
                logFlow(dismissedSession.getPlacement(), dismissedSession.getSessionId(), AD_FLOW_DISMISS, adInfo, adWrapper.getAdInfoIndex(), isCompleted);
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
        AdConfig config = preferencesManager.getAdConfigWithPlacement(placement);
        return config == null
                || config.expiredPeriodInMillis() <= 0
                || SystemClock.uptimeMillis() - lastLoadingTime > config.expiredPeriodInMillis();
    }

    private void logFlow(String placement, String sessionId, String flowStep, @Nullable AdInfo adInfo,
                         int adInfoIndex, @Nullable Boolean isCompleted) {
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
        if (isCompleted != null) {
            eventEntries.put(KEY_IS_COMPLETED, isCompleted);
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
