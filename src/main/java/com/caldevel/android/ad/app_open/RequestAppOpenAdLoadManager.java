/*
 * Loads an app open ad on demand for one session through its own AppOpenAdLoadManager. The result
 * reaches this class's AdLoadListener only while the session is still LOADING. A wrapper that
 * arrives after the session has left LOADING is destroyed instead of delivered, and a late failure
 * is dropped with no callback. A session with no ad infos fails immediately, before any load
 * starts.
 */
package com.caldevel.android.ad.app_open;

import android.content.Context;
import android.os.Handler;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.WeakHashMap;

public class RequestAppOpenAdLoadManager {

    private final AppOpenAdLoadManager loadManager;

    public interface AdLoadListener {
        void onAdLoaded(AdSession adSession, AdInfo adInfo, IAppOpenAdWrapper adWrapper);
        void onAdLoadFailure(AdSession adSession);
    }

    public RequestAppOpenAdLoadManager(Context context,
                                       EventManager eventManager,
                                       Handler mainHandler,
                                       WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache) {
        this.loadManager = new AppOpenAdLoadManager(context, eventManager, mainHandler, adCache);
    }

    public void loadAd(AdSession session, AdLoadListener listener) {
        // Fails on the caller's thread, so for an empty session the listener hears back before
        // loadAd returns.
        if (session.getAdInfos().isEmpty()) {
            listener.onAdLoadFailure(session);
            return;
        }

        loadManager.loadAd(session, new AppOpenAdLoadManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdSession adSession, AdInfo adInfo, IAppOpenAdWrapper adWrapper) {
                // Status is read when the callback runs, not when the load began; for example, a
                // session set to IDLE in the meantime has its wrapper destroyed rather than
                // delivered. The session passed in, not the callback's argument, is forwarded.
                if (session.getAdStatus() == AdSession.AdStatus.LOADING) {
                    listener.onAdLoaded(session, adInfo, adWrapper);
                } else {
                    adWrapper.destroy();
                }
            }

            @Override
            public void onAdLoadFailure(AdSession adSession) {
                // A session that has left LOADING gets no failure callback, so its listener hears
                // nothing at all.
                if (session.getAdStatus() == AdSession.AdStatus.LOADING) {
                    listener.onAdLoadFailure(session);
                }
            }
        });
    }

    public void destroy() {
        loadManager.destroy();
    }
}
