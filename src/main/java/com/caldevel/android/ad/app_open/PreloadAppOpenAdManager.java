/*
 * Routes app open preloading by placement, lazily creating one PreloadAppOpenAdLoadManager per
 * placement that shares this object's context, event manager, main handler and ad cache. preload
 * skips a placement whose manager reports a full cache or a load in progress; otherwise it marks
 * the session LOADING and starts the load. getCachedAd takes the head wrapper out of the queue and
 * returns it only if it is still ready, while isAdReady just peeks. destroy tears down every
 * per-placement manager and empties the map.
 */
package com.caldevel.android.ad.app_open;

import android.content.Context;
import android.os.Handler;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class PreloadAppOpenAdManager {

    private final Context context;
    private final EventManager eventManager;
    private final Handler mainHandler;
    private final WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache;
    private final Map<String, PreloadAppOpenAdLoadManager> preloadAdLoadManagerMap = new HashMap<>();

    public PreloadAppOpenAdManager(Context context,
                                   EventManager eventManager,
                                   Handler mainHandler,
                                   WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache) {
        this.context = context;
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    public void preload(String placement, AdSession session) {
        PreloadAppOpenAdLoadManager preloadAdLoadManager = preloadAdLoadManagerMap.get(placement);
        // A newly created manager is empty and not loading, so the fullness check is needed only
        // for one that already exists.
        if (preloadAdLoadManager == null) {
            preloadAdLoadManager = new PreloadAppOpenAdLoadManager(context, eventManager, mainHandler, adCache);
            preloadAdLoadManagerMap.put(placement, preloadAdLoadManager);
        } else if (preloadAdLoadManager.isCacheFull()) {
            // When skipped, the session's status is left as it was and no load is started.
            return;
        }

        session.setAdStatus(AdSession.AdStatus.LOADING);
        preloadAdLoadManager.preload(session);
    }

    public boolean isAdReady(String placement) {
        PreloadAppOpenAdLoadManager preloadAdLoadManager = preloadAdLoadManagerMap.get(placement);
        return preloadAdLoadManager != null && preloadAdLoadManager.isReady();
    }

    /**
     * Returns null when the placement was never preloaded, when its queue is empty, or when the
     * head wrapper is no longer ready.
     */
    public IAppOpenAdWrapper getCachedAd(String placement) {
        PreloadAppOpenAdLoadManager preloadAdLoadManager = preloadAdLoadManagerMap.get(placement);
        if (preloadAdLoadManager == null) return null;

        IAppOpenAdWrapper adWrapper = preloadAdLoadManager.getCachedAdWrapper();
        // A wrapper that is not ready has already been taken out of the queue, so it is not
        // offered again, and it is destroyed.
        if (adWrapper != null && !adWrapper.isReady()) adWrapper.destroy();
        // Checking isReady again after destroy keeps a stale wrapper from being returned; for
        // example, a queue holding one stale wrapper yields null and is left empty.
        if (adWrapper == null || !adWrapper.isReady()) return null;

        return adWrapper;
    }

    public void destroy() {
        for (String placement : preloadAdLoadManagerMap.keySet()) {
            PreloadAppOpenAdLoadManager preloadAdLoadManager = preloadAdLoadManagerMap.get(placement);
            if (preloadAdLoadManager != null) {
                preloadAdLoadManager.destroy();
            }
        }
        // Clearing the map means a later preload for any placement starts over with a new manager.
        preloadAdLoadManagerMap.clear();
    }
}
