/*
 * Keeps at most one preloaded banner wrapper for a placement, loads it through its own
 * BannerAdLoadManager and hands it out once. isCacheFull reports true while a load is in flight as
 * well as when the list holds CACHE_SIZE wrappers, so the caller starts no second load in the
 * meantime.
 */
package com.caldevel.android.ad.banner;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PreloadBannerAdLoadManager {

    private static final int CACHE_SIZE = 1;

    private final BannerAdLoadManager loadManager;

    private boolean isLoading;

    private final List<IBannerAdWrapper> adList = new ArrayList<>();

    public PreloadBannerAdLoadManager(EventManager eventManager,
                                      Handler mainHandler,
                                      WeakHashMap<AdInfo, IBannerAdWrapper> adCache
    ) {
        this.loadManager = new BannerAdLoadManager(eventManager, mainHandler, adCache);
    }

    public boolean isCacheFull() {
        if (isLoading) return true;
        return this.adList.size() >= CACHE_SIZE;
    }

    /**
     * Sessions with no ad infos are ignored. isLoading is cleared on either callback, and a
     * successful wrapper is appended to the list.
     */
    public void preload(Activity activity, AdSession session) {
        if (session.getAdInfos().isEmpty()) return;

        isLoading = true;
        loadManager.loadAd(activity, session, new BannerAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession session, AdInfo adInfo, IBannerAdWrapper adWrapper) {
                adList.add(adWrapper);
                isLoading = false;
            }

            @Override
            public void onAdLoadFailure(AdSession session) {
                isLoading = false;
            }
        });
    }

    public void destroy() {
        for (IBannerAdWrapper ad : adList) {
            if (ad != null) {
                ad.destroy();
            }
        }
        adList.clear();

        loadManager.destroy();
    }

    /**
     * Removes and returns the oldest wrapper, so each one is handed out only once; returns null
     * when the list is empty.
     */
    public IBannerAdWrapper getCachedAdWrapper() {
        if (adList.isEmpty()) return null;
        return adList.remove(0);
    }
}
