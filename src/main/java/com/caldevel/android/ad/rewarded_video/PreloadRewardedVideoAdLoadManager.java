/*
 * Keeps at most one preloaded rewarded video for a placement, filling it through its own
 * RewardedVideoAdLoadManager. preload sets isLoading until the load reports back, and isCacheFull
 * counts a load in flight as full, so a caller that checks it first never starts a second load
 * while one is pending. A loaded wrapper is added to adList. isReady looks at the head and
 * getCachedAdWrapper removes it. destroy destroys every queued wrapper and the inner loader.
 */
package com.caldevel.android.ad.rewarded_video;

import android.content.Context;
import android.os.Handler;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.IRewardedVideoAdWrapper;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 预加载激励视频
 */
public class PreloadRewardedVideoAdLoadManager {

    /**
     * Capacity checked by isCacheFull: with 1, either one queued ad or one load in flight makes
     * the queue full.
     */
    private static final int CACHE_SIZE = 1;
    private final List<IRewardedVideoAdWrapper> adList = new ArrayList<>();
    private boolean isLoading;

    private final RewardedVideoAdLoadManager loadManager;

    public PreloadRewardedVideoAdLoadManager(Context context, EventManager eventManager,
                                             Handler mainHandler, WeakHashMap<AdInfo,
            IRewardedVideoAdWrapper> adCache) {
        loadManager = new RewardedVideoAdLoadManager(context, eventManager, mainHandler, adCache);
    }

    public boolean isCacheFull() {
        if (isLoading)
            return true;
        else
            return adList.size() >= CACHE_SIZE;
    }

    public void preload(AdSession adSession) {
        // An empty ad list starts nothing and leaves isLoading unchanged, so no callback is
        // awaited.
        if (adSession.getAdInfos().isEmpty())
            return;

        isLoading = true;
        loadManager.loadAd(adSession, new RewardedVideoAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession adSession, AdInfo adInfo, IRewardedVideoAdWrapper adWrapper) {
                adList.add(adWrapper);
                // Cleared on either outcome, so a failed load frees the slot for the next preload.
                isLoading = false;
            }

            @Override
            public void onAdLoadFailure(AdSession adSession) {
                isLoading = false;
            }
        });
    }

    public void destroy() {
        for (IRewardedVideoAdWrapper adWrapper : adList) {
            if (adWrapper != null)
                adWrapper.destroy();
        }
        adList.clear();
        loadManager.destroy();
    }

    public boolean isReady() {
        if (adList.isEmpty()) return false;
        IRewardedVideoAdWrapper adWrapper = adList.get(0);
        return adWrapper != null && adWrapper.isReady();
    }

    public IRewardedVideoAdWrapper getCachedAdWrapper() {
        // Removing the head hands the wrapper to the caller, and destroy here no longer reaches
        // it.
        if (adList.isEmpty())
            return null;
        else
            return adList.remove(0);
    }
}
