/*
 * Wraps one InterstitialAdLoadManager and filters its two callbacks by the status of the session
 * handed to loadAd. The caller moves that session out of LOADING to stop listening. After that the
 * caller's listener hears nothing more from this load. destroy only passes through to the wrapped
 * manager.
 */
package com.caldevel.android.ad.interstitial;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.IInterstitialAdWrapper;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.WeakHashMap;

/**
 * Passes results on only while the session is still LOADING; an ad that comes later is destroyed.
 */
public class RequestInterstitialAdLoadManager {

    private final InterstitialAdLoadManager loadManager;

    public RequestInterstitialAdLoadManager(EventManager eventManager,
                                            Handler mainHandler,
                                            WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache) {
        this.loadManager = new InterstitialAdLoadManager(eventManager, mainHandler, adCache);
    }

    /**
     * The status check reads adSession captured from this call, not the session argument the inner
     * manager reports. The caller's listener also receives that captured session.
     */
    public void loadAd(Activity activity, AdSession adSession, InterstitialAdLoadManager.AdLoadListener listener) {
        loadManager.loadAd(activity, adSession, new InterstitialAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession session, AdInfo adInfo, IInterstitialAdWrapper adWrapper) {
                if (adSession.getAdStatus() == AdSession.AdStatus.LOADING) {
                    listener.onAdLoaded(adSession, adInfo, adWrapper);
                } else {
                    // The caller's listener is not told of this wrapper, so it is released here
                    // instead of being left loaded.
                    adWrapper.destroy();
                }
            }

            @Override
            public void onAdLoadFailure(AdSession session) {
                // A late failure is dropped without any callback, and there is no wrapper to
                // release.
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
