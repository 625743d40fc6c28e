/*
 * Wraps a BannerAdLoadManager for on-demand loads and passes results on only while the given
 * session is still LOADING. A wrapper that arrives for a session that has moved on is destroyed,
 * and a late failure is dropped silently.
 */
package com.caldevel.android.ad.banner;

import android.app.Activity;
import android.os.Handler;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.WeakHashMap;

public class RequestBannerAdLoadManager {

    private final BannerAdLoadManager loadManager;

    public RequestBannerAdLoadManager(EventManager eventManager,
                                      Handler mainHandler,
                                      WeakHashMap<AdInfo, IBannerAdWrapper> adCache
    ) {
        this.loadManager = new BannerAdLoadManager(eventManager, mainHandler, adCache);
    }

    public void loadAd(Activity activity, AdSession adSession, AdLoadListener loadListener) {
        // With no ad infos, failure is reported synchronously before returning, and the load
        // manager is never called.
        if (adSession.getAdInfos().isEmpty()) {
            loadListener.onAdLoadFailure(adSession);

            return;
        }

        loadManager.loadAd(activity, adSession, new BannerAdLoadManager.AdLoadListener() {

            @Override
            public void onAdLoaded(AdSession session, AdInfo adInfo, IBannerAdWrapper adWrapper) {
                // An ad arriving after the session stopped loading is no longer wanted
                if (adSession.getAdStatus() == AdSession.AdStatus.LOADING) {
                    loadListener.onAdLoaded(adSession, adInfo, adWrapper);
                } else {
                    adWrapper.destroy();
                }
            }

            @Override
            public void onAdLoadFailure(AdSession session) {
                // Both branches check the session given to loadAd rather than the callback's
                // argument.
                if (adSession.getAdStatus() == AdSession.AdStatus.LOADING) {
                    loadListener.onAdLoadFailure(adSession);
                }
            }
        });
    }

    public void destroy() {
        loadManager.destroy();
    }

    public interface AdLoadListener {

        void onAdLoaded(AdSession adSession, AdInfo adInfo, IBannerAdWrapper adWrapper);

        void onAdLoadFailure(AdSession adSession);

    }

}
