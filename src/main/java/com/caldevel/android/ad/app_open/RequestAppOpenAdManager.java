/*
 * Sends app-open ad requests for each placement to a RequestAppOpenAdLoadManager that is created
 * on the first request for that placement and reused after that. Every load manager gets the same
 * context, event manager, main-thread handler and ad cache given to the constructor. request marks
 * the session LOADING and hands the load manager a listener that turns its results into
 * RequestListener callbacks. On failure that listener first marks the session LOAD_FAILED. destroy
 * destroys each stored load manager and empties the map, so a later request builds fresh ones.
 */
package com.caldevel.android.ad.app_open;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.WeakHashMap;

public class RequestAppOpenAdManager {

    /**
     * Success reports the placement passed to request, while failure reports the placement and
     * session id read back from the session.
     */
    public interface RequestListener {
        void onAdLoaded(String placement, AdSession adSession, @NonNull IAppOpenAdWrapper wrapper);
        void onAdLoadFailure(String placement, String sessionId);
    }


    /**
     * Filled lazily by request and emptied by destroy, with one load manager per placement string.
     */
    private final WeakHashMap<String, RequestAppOpenAdLoadManager> loadManagerMap = new WeakHashMap<>();

    private final Context context;

    private final EventManager eventManager;

    private final Handler mainHandler;

    /**
     * Not used here beyond being passed unchanged to each load manager this class creates.
     */
    private final WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache;


    public RequestAppOpenAdManager(
            Context context,
            EventManager eventManager,
            Handler mainHandler,
            WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache) {
        this.context = context;
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    /**
     * Later requests for the same placement reuse the existing load manager, so its state carries
     * over between sessions.
     */
    public void request(String placement, AdSession adSession, RequestListener listener) {
        RequestAppOpenAdLoadManager loadManager = loadManagerMap.get(placement);

        if (loadManager == null) {
            loadManager = new RequestAppOpenAdLoadManager(context, eventManager, mainHandler, adCache);
            loadManagerMap.put(placement, loadManager);
        }

        // Set before loading starts so the session reads LOADING while the load runs; here only
        // the failure path changes it again.
        adSession.setAdStatus(AdSession.AdStatus.LOADING);

        loadManager.loadAd(adSession, new RequestAppOpenAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession adSession, AdInfo adInfo, @NonNull IAppOpenAdWrapper wrapper) {
                listener.onAdLoaded(placement, adSession, wrapper);
            }

            @Override
            public void onAdLoadFailure(AdSession adSession) {
                // The status is updated before the caller is notified, so the listener already
                // sees LOAD_FAILED.
                adSession.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
                listener.onAdLoadFailure(adSession.getPlacement(), adSession.getSessionId());
            }
        });
    }

    /**
     * After this, the next request for any placement creates a new load manager.
     */
    public void destroy() {
        for (String placement : loadManagerMap.keySet()) {
            RequestAppOpenAdLoadManager manager = loadManagerMap.get(placement);
            if (manager != null) {
                manager.destroy();
            }
        }
        loadManagerMap.clear();
    }
}
