/*
 * Routes on-demand banner loads to one RequestBannerAdLoadManager per placement and turns their
 * results into RequestListener calls. It sets the session to LOADING before loading, which the
 * load manager's checks and BannerAdManager.handleLoadSuccess rely on. It sets the session to
 * LOAD_FAILED before reporting a failure.
 */
package com.caldevel.android.ad.banner;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.WeakHashMap;

public class RequestBannerAdManager {

    /**
     * Loaders are reused across requests for the same placement; the map holds its keys weakly.
     */
    private final WeakHashMap<String, RequestBannerAdLoadManager> loadManagerMap = new WeakHashMap<>();

    private final Handler mainHandler;

    private final EventManager eventManager;

    private final WeakHashMap<AdInfo, IBannerAdWrapper> adCache;

    public RequestBannerAdManager(EventManager eventManager,
                                  Handler mainHandler,
                                  WeakHashMap<AdInfo, IBannerAdWrapper> adCache) {
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    public void request(Activity activity, String placement, AdSession adSession, RequestListener listener) {
        RequestBannerAdLoadManager loadManager = this.loadManagerMap.get(placement);
        if (loadManager == null) {
            loadManager = new RequestBannerAdLoadManager(eventManager, mainHandler, adCache);

            this.loadManagerMap.put(placement, loadManager);
        }

        adSession.setAdStatus(AdSession.AdStatus.LOADING);
        loadManager.loadAd(activity, adSession, new RequestBannerAdLoadManager.AdLoadListener() {

            @Override
            public void onAdLoaded(AdSession session, AdInfo adInfo, IBannerAdWrapper adWrapper) {
                // Passes the callback's session on, together with the placement from the request.
                listener.onAdLoaded(placement, session, adWrapper);
            }

            @Override
            public void onAdLoadFailure(AdSession session) {
                // Marked failed before the listener runs, so the listener already sees
                // LOAD_FAILED; the placement and id are read from the session.
                session.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
                listener.onAdLoadFailure(session.getPlacement(), session.getSessionId());
            }
        });
    }

    /**
     * Destroys each placement's loader and empties the map, so later requests create fresh
     * loaders.
     */
    public void destroy() {
        for (String placement : loadManagerMap.keySet()) {
            RequestBannerAdLoadManager loadManager = loadManagerMap.get(placement);
            if (loadManager != null) {
                loadManager.destroy();
            }
        }
        this.loadManagerMap.clear();
    }

    public interface RequestListener {

        void onAdLoaded(String placement, AdSession adSession, IBannerAdWrapper adWrapper);

        void onAdLoadFailure(String placement, String sessionId);

    }
}
