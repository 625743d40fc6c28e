/*
 * Loads a Unity Ads interstitial by unit id and reports the result to the load listener. If the
 * SDK is not yet initialized, the load fails at once. Otherwise load callbacks whose placement id
 * differs from this unit id are ignored. A successful load yields a UnityInterstitialAdWrapper
 * that holds only the session and ad info.
 */
package com.caldevel.android.ad.interstitial.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.UnityInterstitialAdWrapper;
import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.models.AdInfo;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAdTask extends BaseInterstitialAdLoadTask {

    public UnityInterstitialAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        try {
            // Checking first reports a plain failure instead of calling UnityAds.load before the
            // SDK has finished initializing.
            if (!UnityAds.isInitialized()) {
                listener.onAdLoadFailure(session, adInfo, "UnityAds not initialized");
                return;
            }

            UnityAds.load(adInfo.unitId(), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    // Only the callback for this unit id finishes the task; events for other
                    // placement ids are ignored.
                    if (!adInfo.unitId().equals(placementId)) {
                        return;
                    }

                    listener.onAdLoadSuccess(session, adInfo, new UnityInterstitialAdWrapper(session, adInfo));
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId,
                                                   UnityAds.UnityAdsLoadError error,
                                                   String message) {
                    if (!adInfo.unitId().equals(placementId)) {
                        return;
                    }

                    // A null message becomes "Unknown", so the listener always gets text.
                    listener.onAdLoadFailure(session, adInfo, message == null ? "Unknown" : message);
                }
            });
        } catch (Exception ex) {
            // An exception thrown while checking the SDK or starting the load is logged and
            // reported as a failure, again with "Unknown" when the exception has no message.
            CrashUtils.logException(ex);
            listener.onAdLoadFailure(session, adInfo, ex.getMessage() != null ? ex.getMessage() : "Unknown");
        }
    }

    @Override
    public void destroy() {

    }
}
