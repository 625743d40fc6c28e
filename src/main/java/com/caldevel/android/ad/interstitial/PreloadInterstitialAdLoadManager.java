/*
 * Keeps preloaded interstitial wrappers for one placement: preload loads through
 * InterstitialAdLoadManager and appends the wrapper on success, and getCachedAdWrapper hands them
 * out oldest first, removing each. isLoading is set before each load, cleared by either callback,
 * and read by isCacheFull.
 */
package com.caldevel.android.ad.interstitial;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.IInterstitialAdWrapper;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds at most CACHE_SIZE preloaded interstitials for one placement and loads one at a time.
 */
public class PreloadInterstitialAdLoadManager {

    private static final int CACHE_SIZE = 1;

    private final InterstitialAdLoadManager loadManager;
    private final List<IInterstitialAdWrapper> adList = new ArrayList<>();
    private boolean isLoading;

    public PreloadInterstitialAdLoadManager(EventManager eventManager,
                                            Handler mainHandler,
                                            WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache) {
        this.loadManager = new InterstitialAdLoadManager(eventManager, mainHandler, adCache);
    }

    public boolean isCacheFull() {
        // A load in progress counts as full, so a second one never starts beside it.
        return isLoading || adList.size() >= CACHE_SIZE;
    }

    public void preload(Activity activity, AdSession session) {
        // An empty session returns before isLoading is set, so no callback is awaited and the flag
        // is left unchanged.
        if (session.getAdInfos().isEmpty()) return;

        // Set before loadAd so that a callback run during the call still clears it afterwards.
        isLoading = true;
        loadManager.loadAd(activity, session, new InterstitialAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession adSession, AdInfo adInfo, IInterstitialAdWrapper adWrapper) {
                adList.add(adWrapper);
                isLoading = false;
            }

            @Override
            public void onAdLoadFailure(AdSession adSession) {
                isLoading = false;
            }
        });
    }

    public IInterstitialAdWrapper getCachedAdWrapper() {
        // Removes from the front, so each wrapper is handed out once; with CACHE_SIZE 1 the list
        // is then empty.
        return adList.isEmpty() ? null : adList.remove(0);
    }

    public void destroy() {
        for (IInterstitialAdWrapper adWrapper : adList) {
            if (adWrapper != null) adWrapper.destroy();
        }
        adList.clear();
        loadManager.destroy();
    }
}
