/*
 * Keeps one PreloadInterstitialAdLoadManager per placement string. The load manager is created on
 * the first preload for a placement and reused on later calls. preload marks the session LOADING
 * and hands it to that placement's load manager unless its cache is already full. getCachedAd
 * takes a wrapper back from the load manager and returns it only if it reports ready. Every load
 * manager shares the event manager, main-thread handler and weak ad cache given to the
 * constructor, and destroy tears all of them down.
 */
package com.caldevel.android.ad.interstitial;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.IInterstitialAdWrapper;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class PreloadInterstitialAdManager {
    private final EventManager eventManager;
    private final Handler mainHandler;
    private final Map<String, PreloadInterstitialAdLoadManager> preloadAdLoadManagerMap = new HashMap<>();
    /**
     * Passed unchanged to each load manager built here, so all placements use one cache; as a
     * WeakHashMap it holds its AdInfo keys only weakly.
     */
    private final WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache;

    public PreloadInterstitialAdManager(EventManager eventManager, Handler mainHandler, WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache) {

        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    public void preload(Activity activity, String placement, AdSession session) {
        PreloadInterstitialAdLoadManager loadManager = preloadAdLoadManagerMap.get(placement);
        if (loadManager == null) {
            loadManager = new PreloadInterstitialAdLoadManager(eventManager, mainHandler, adCache);
            preloadAdLoadManagerMap.put(placement, loadManager);
        } else if (loadManager.isCacheFull()) {
            return;
        }
        session.setAdStatus(AdSession.AdStatus.LOADING);
        loadManager.preload(activity, session);
    }

    public IInterstitialAdWrapper getCachedAd(String placement) {
        final PreloadInterstitialAdLoadManager loadManager = preloadAdLoadManagerMap.get(placement);

        if (loadManager == null) return null;
        IInterstitialAdWrapper adWrapper = loadManager.getCachedAdWrapper();
        // A wrapper that is not ready is destroyed here, and the next line then returns null for
        // it.
        if (adWrapper != null && !adWrapper.isReady()) adWrapper.destroy();
        if (adWrapper == null || !adWrapper.isReady()) return null;
        return adWrapper;
    }

    public void destroy() {
        for (String key : preloadAdLoadManagerMap.keySet()) {
            PreloadInterstitialAdLoadManager manager = preloadAdLoadManagerMap.get(key);
            if (manager != null) {
                manager.destroy();
            }
        }
        // Clearing after the loop means a later preload for any placement builds a new load
        // manager.
        preloadAdLoadManagerMap.clear();
    }
}
