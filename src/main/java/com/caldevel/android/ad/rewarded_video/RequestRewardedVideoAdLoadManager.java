/*
 * Wraps RewardedVideoAdLoadManager for on-demand requests and lets a result through only while the
 * caller's AdSession is still LOADING. A success that arrives after the session has left that
 * state is destroyed instead of forwarded, and a late failure is dropped. Results are reported
 * against the session passed to loadAd, not the one the inner loader hands back.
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
 * 请求激励视频
 */
public class RequestRewardedVideoAdLoadManager {

    public interface AdLoadListener {
        void onAdLoaded(AdSession adSession, AdInfo adInfo, IRewardedVideoAdWrapper adWrapper);

        void onAdLoadFailure(AdSession adSession);
    }

    private final RewardedVideoAdLoadManager loadManager;

    public RequestRewardedVideoAdLoadManager(Context context, EventManager eventManager,
                                             Handler mainHandler,
                                             WeakHashMap<AdInfo, IRewardedVideoAdWrapper>
                                                     adCache) {
        loadManager = new RewardedVideoAdLoadManager(context, eventManager, mainHandler, adCache);
    }

    public void loadAd(AdSession adSession, AdLoadListener listener) {
        // An empty ad list fails at once, without the LOADING check, so the listener hears of it
        // whatever the session status is.
        if (adSession.getAdInfos().isEmpty()) {
            listener.onAdLoadFailure(adSession);
            return;
        }

        loadManager.loadAd(adSession, new RewardedVideoAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession loadedSession, AdInfo adInfo,
                                   IRewardedVideoAdWrapper adWrapper) {
                // Reads the status at callback time, so a caller that changes it while the load
                // runs decides whether the result is still wanted.
                if (adSession.getAdStatus() == AdSession.AdStatus.LOADING)
                    listener.onAdLoaded(adSession, adInfo, adWrapper);
                else {
                    // This wrapper is neither forwarded nor cached, so it is destroyed here.
                    adWrapper.destroy();
                }
            }

            @Override
            public void onAdLoadFailure(AdSession failedSession) {
                if (adSession.getAdStatus() == AdSession.AdStatus.LOADING) {
                    listener.onAdLoadFailure(adSession);
                }
            }
        });
    }

    public void destroy() {
        loadManager.destroy();
    }

}
