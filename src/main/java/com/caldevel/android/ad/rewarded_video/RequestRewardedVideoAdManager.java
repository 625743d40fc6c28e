/*
 * Serves on-demand rewarded video requests by placement, reusing one
 * RequestRewardedVideoAdLoadManager per placement and giving them all the same adCache. request
 * marks the session LOADING before starting, which the inner loader needs in order to forward any
 * result. On success the wrapper goes to the RequestListener with the placement argument. On
 * failure the session is marked LOAD_FAILED and reported by its own placement and session id.
 */
package com.caldevel.android.ad.rewarded_video;

import android.content.Context;
import android.os.Handler;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.IRewardedVideoAdWrapper;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.WeakHashMap;

/**
 * 请求视频管理器
 */
public class RequestRewardedVideoAdManager {

    public interface RequestListener {
        void onAdLoaded(String placement, AdSession adSession, IRewardedVideoAdWrapper adWrapper);
        void onAdLoadFailure(String placement, String adSessionId);
    }

    private final Context context;
    private final EventManager eventManager;
    private final Handler mainHandler;
    private final WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache;

    public RequestRewardedVideoAdManager(Context context, EventManager eventManager,
                                         Handler mainHandler,
                                         WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache) {
        this.context = context;
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    /**
     * As with any WeakHashMap, an entry can be dropped once its placement string is no longer
     * referenced elsewhere, and request then creates a new loader.
     */
    private final WeakHashMap<String, RequestRewardedVideoAdLoadManager> loadManagerMap =
            new WeakHashMap<>();

    public void request(String placement, AdSession adSession, RequestListener listener) {
        RequestRewardedVideoAdLoadManager loadManager = loadManagerMap.get(placement);
        if (loadManager == null) {
            loadManager = new RequestRewardedVideoAdLoadManager(context, eventManager,
                    mainHandler, adCache);
            loadManagerMap.put(placement, loadManager);
        }

        // Must come before loadAd: the inner loader forwards results only while the status is
        // LOADING, so without this step a loaded ad would be destroyed.
        adSession.setAdStatus(AdSession.AdStatus.LOADING);
        loadManager.loadAd(adSession, new RequestRewardedVideoAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession adSession, AdInfo adInfo,
                                   IRewardedVideoAdWrapper adWrapper) {
                listener.onAdLoaded(placement, adSession, adWrapper);
            }

            @Override
            public void onAdLoadFailure(AdSession adSession) {
                // Leaving LOADING also stops the inner loader from forwarding any further result
                // for this session.
                adSession.setAdStatus(AdSession.AdStatus.LOAD_FAILED);
                // Reports the placement stored in the session, not the request argument.
                listener.onAdLoadFailure(adSession.getPlacement(), adSession.getSessionId());
            }
        });
    }

    public void destroy() {
        for (String placement : loadManagerMap.keySet()) {
            RequestRewardedVideoAdLoadManager loadManager = loadManagerMap.get(placement);
            if (loadManager != null)
                loadManager.destroy();
        }
        loadManagerMap.clear();
    }

}
