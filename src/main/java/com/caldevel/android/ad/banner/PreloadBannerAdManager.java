/*
 * Holds one PreloadBannerAdLoadManager per placement, created on the first preload, and serves the
 * cached ad to showAd. A placement that already holds or is loading an ad is skipped, and
 * getCachedAd hands out a wrapper only if it is ready.
 */
package com.caldevel.android.ad.banner;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class PreloadBannerAdManager {

    /**
     * Plain map keyed by placement; its entries stay until destroy().
     */
    private final Map<String, PreloadBannerAdLoadManager> preloadAdLoadManagerMap = new HashMap<>();

    private final Handler mainHandler;

    private final EventManager eventManager;

    private final WeakHashMap<AdInfo, IBannerAdWrapper> adCache;

    public PreloadBannerAdManager(EventManager eventManager,
                                  Handler mainHandler,
                                  WeakHashMap<AdInfo, IBannerAdWrapper> adCache) {
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    /**
     * A newly created loader skips the full check because it starts empty. The session is set to
     * LOADING just before the load starts.
     */
    public void preload(Activity activity, String placement, AdSession adSession) {
        PreloadBannerAdLoadManager loadManager = this.preloadAdLoadManagerMap.get(placement);
        if (loadManager == null) {
            loadManager = new PreloadBannerAdLoadManager(eventManager, mainHandler, adCache);

            this.preloadAdLoadManagerMap.put(placement, loadManager);
        } else if (loadManager.isCacheFull()) {
            return;
        }

        adSession.setAdStatus(AdSession.AdStatus.LOADING);
        loadManager.preload(activity, adSession);
    }

    public IBannerAdWrapper getCachedAd(String placement) {
        PreloadBannerAdLoadManager loadManager = this.preloadAdLoadManagerMap.get(placement);
        if (loadManager == null) return null;

        // The wrapper leaves the cache before the readiness check, so one that is not ready is
        // neither returned nor kept, but destroyed.
        IBannerAdWrapper adWrapper = loadManager.getCachedAdWrapper();
        if (adWrapper != null && adWrapper.isReady()) return adWrapper;
        if (adWrapper != null) adWrapper.destroy();

        return null;
    }

    /**
     * Destroys each placement's loader, which in turn destroys its wrappers not yet handed out and
     * its load manager, then forgets all placements.
     */
    public void destroy() {
        for (String placement : preloadAdLoadManagerMap.keySet()) {
            PreloadBannerAdLoadManager loadManager = preloadAdLoadManagerMap.get(placement);
            if (loadManager != null) {
                loadManager.destroy();
            }
        }
        this.preloadAdLoadManagerMap.clear();
    }
}
