/*
 * Loads interstitials on request and keeps each placement's load manager alive across requests.
 * Every load manager is built from the same event manager, main handler and ad cache given at
 * construction. request marks the session LOADING before loading, which is what lets the load
 * manager pass results through. On failure it marks the session LOAD_FAILED and reports only the
 * session id. destroy releases every manager and empties the map, so a later request builds fresh
 * ones.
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

/**
 * Loads interstitials on demand, with one RequestInterstitialAdLoadManager per placement.
 */
public class RequestInterstitialAdManager {

    public interface RequestListener {
        void onAdLoaded(String placement, AdSession adSession, IInterstitialAdWrapper adWrapper);
        void onAdLoadFailure(String placement, String sessionId);
    }

    /**
     * Entries are added only by request and removed only by destroy, so a placement keeps its
     * manager until then.
     */
    private final Map<String, RequestInterstitialAdLoadManager> loadManagerMap = new HashMap<>();
    private final EventManager eventManager;
    private final Handler mainHandler;
    private final WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache;

    public RequestInterstitialAdManager(EventManager eventManager,
                                        Handler mainHandler,
                                        WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache) {
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    public void request(Activity activity, String placement, AdSession adSession, RequestListener listener) {
        RequestInterstitialAdLoadManager loadManager = loadManagerMap.get(placement);
        if (loadManager == null) {
            loadManager = new RequestInterstitialAdLoadManager(eventManager, mainHandler, adCache);
            loadManagerMap.put(placement, loadManager);
        }

        // Must come before loadAd, because the load manager forwards results only while the status
        // is LOADING. A session left in another state would have its ad destroyed instead of
        // delivered.
        adSession.setAdStatus(AdSession.AdStatus.LOADING);
        loadManager.loadAd(activity, adSession, new InterstitialAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession session, AdInfo adInfo, IInterstitialAdWrapper adWrapper) {
                // Success leaves the status at LOADING. The receiver decides what state comes
                // next.
                listener.onAdLoaded(placement, session, adWrapper);
            }

            @Override
            public void onAdLoadFailure(AdSession session) {
                session.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
                listener.onAdLoadFailure(placement, session.getSessionId());
            }
        });
    }

    public void destroy() {
        for (RequestInterstitialAdLoadManager loadManager : loadManagerMap.values()) {
            loadManager.destroy();
        }
        loadManagerMap.clear();
    }
}
