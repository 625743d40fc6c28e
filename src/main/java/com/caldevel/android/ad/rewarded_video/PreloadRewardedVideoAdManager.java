/*
 * Routes rewarded video preloads by placement string, creating one
 * PreloadRewardedVideoAdLoadManager per placement on first use and keeping it until destroy. Every
 * one of them gets the same adCache, so a wrapper parked by one placement's load can be picked up
 * by another's. preload marks the session LOADING and starts a load only when that placement's
 * queue is neither full nor busy. isAdReady reads the placement's queued head and getCachedAd
 * takes it.
 */
package com.caldevel.android.ad.rewarded_video;

import android.content.Context;
import android.os.Handler;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.IRewardedVideoAdWrapper;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 预加载激励视频管理器
 */
public class PreloadRewardedVideoAdManager {

    private final Context context;
    private final EventManager eventManager;
    private final Handler mainHandler;
    private final WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache;

    public PreloadRewardedVideoAdManager(Context context, EventManager eventManager,
                                         Handler mainHandler,
                                         WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache) {
        this.context = context;
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    /**
     * One entry per placement ever preloaded; only destroy removes entries.
     */
    private final Map<String, PreloadRewardedVideoAdLoadManager> preloadAdLoadManagerMap =
            new HashMap<>();

    public void preload(String placement, AdSession adSession) {
        PreloadRewardedVideoAdLoadManager loadManager;

        loadManager = preloadAdLoadManagerMap.get(placement);
        // A freshly made loader has an empty queue and no load in flight, so only an existing one
        // needs the capacity check.
        if (loadManager == null) {
            loadManager = new PreloadRewardedVideoAdLoadManager(context, eventManager,
                    mainHandler, adCache);
            preloadAdLoadManagerMap.put(placement, loadManager);
        } else {
            // A skipped preload returns before the status change, leaving the session status as
            // the caller had it.
            if (loadManager.isCacheFull())
                return;
        }

        // Set here rather than by the inner loader, so every preload that reaches the loader is
        // marked, including one whose ad list is empty.
        adSession.setAdStatus(AdSession.AdStatus.LOADING);
        loadManager.preload(adSession);
    }

    public boolean isAdReady(String placement) {
        PreloadRewardedVideoAdLoadManager loadManager = preloadAdLoadManagerMap.get(placement);
        // An unknown placement reads as not ready instead of raising an error.
        return loadManager != null && loadManager.isReady();
    }

    public IRewardedVideoAdWrapper getCachedAd(String placement) {
        PreloadRewardedVideoAdLoadManager loadManager = preloadAdLoadManagerMap.get(placement);
        if (loadManager == null)
            return null;

        // The head ad leaves the queue whether or not it is ready. One that is not ready is
        // destroyed here and null is returned, which frees the queue for the next preload.
        IRewardedVideoAdWrapper adWrapper = loadManager.getCachedAdWrapper();
        // Readiness is checked again on the taken wrapper, because it may have changed since
        // isAdReady was called.
        if (adWrapper != null && adWrapper.isReady())
            return adWrapper;
        if (adWrapper != null)
            adWrapper.destroy();

        return null;
    }

    public void destroy() {
        for (String placement : preloadAdLoadManagerMap.keySet()) {
            PreloadRewardedVideoAdLoadManager loadManager = preloadAdLoadManagerMap.get(placement);
            if (loadManager != null)
                loadManager.destroy();
        }
        preloadAdLoadManagerMap.clear();
    }

}
