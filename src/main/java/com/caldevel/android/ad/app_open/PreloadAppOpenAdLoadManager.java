/*
 * Keeps a small queue of preloaded app open ad wrappers for one placement and fills it through its
 * own AppOpenAdLoadManager. preload raises isLoading until the load callback either appends the
 * wrapper or reports failure. isCacheFull treats a load in progress as full, and the caller checks
 * it before preloading again. getCachedAdWrapper hands the head wrapper out by removing it, while
 * isReady only peeks at it.
 */
package com.caldevel.android.ad.app_open;

import android.content.Context;
import android.os.Handler;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PreloadAppOpenAdLoadManager {

    private static final int CACHE_SIZE = 1;

    private boolean isLoading;
    private final List<IAppOpenAdWrapper> adList = new ArrayList<>();
    private final AppOpenAdLoadManager loadManager;

    public PreloadAppOpenAdLoadManager(Context context,
                                       EventManager eventManager,
                                       Handler mainHandler,
                                       WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache) {
        this.loadManager = new AppOpenAdLoadManager(context, eventManager, mainHandler, adCache);
    }

    public boolean isCacheFull() {
        // A load in progress counts as full, so with CACHE_SIZE 1 a caller that checks this first
        // never starts a second load while one is pending or one ad is stored.
        if (isLoading) return true;
        return adList.size() >= CACHE_SIZE;
    }

    public void preload(AdSession session) {
        // An empty ad list returns before isLoading is set, so no load is marked pending when none
        // was started.
        if (session.getAdInfos().isEmpty()) return;

        isLoading = true;
        loadManager.loadAd(session, new AppOpenAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession adSession, AdInfo adInfo, IAppOpenAdWrapper adWrapper) {
                adList.add(adWrapper);
                isLoading = false;
            }

            @Override
            public void onAdLoadFailure(AdSession adSession) {
                isLoading = false;
            }
        });
    }

    public void destroy() {
        for (IAppOpenAdWrapper adWrapper : adList) {
            if (adWrapper != null) {
                adWrapper.destroy();
            }
        }
        adList.clear();
        loadManager.destroy();
    }

    public IAppOpenAdWrapper getCachedAdWrapper() {
        // Removing the head passes the wrapper to the caller; the next call returns the following
        // entry, or null once the queue is empty.
        return adList.isEmpty() ? null : adList.remove(0);
    }

    public boolean isReady() {
        if (adList.isEmpty()) return false;
        IAppOpenAdWrapper adWrapper = adList.get(0);
        return adWrapper != null && adWrapper.isReady();
    }
}
