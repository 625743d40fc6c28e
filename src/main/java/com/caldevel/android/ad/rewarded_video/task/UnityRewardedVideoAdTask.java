/*
 * Loads a Unity rewarded placement, named by the ad info's unit id, and reports the outcome to the
 * listener. UnityAds must already be initialized; if it is not, the task fails at once. Load
 * callbacks for other placements are ignored. An exception thrown while starting the load is
 * logged and reported as a failure.
 */
package com.caldevel.android.ad.rewarded_video.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.UnityRewardedVideoAdWrapper;
import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.models.AdInfo;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityRewardedVideoAdTask extends BaseRewardedVideoAdLoadTask {

    public UnityRewardedVideoAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        try {
            if (!UnityAds.isInitialized()) {
                listener.onAdLoadFailure(session, "UnityAds not initialized", adInfo);
                return;
            }

            // No ad object comes back. Success only means the placement is loaded, and the wrapper
            // later shows it by the same id through UnityAds.
            UnityAds.load(adInfo.unitId(), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    if (!adInfo.unitId().equals(placementId)) {
                        return;
                    }

                    listener.onAdLoadSuccess(session, adInfo, new UnityRewardedVideoAdWrapper(session, adInfo));
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId,
                                                   UnityAds.UnityAdsLoadError error,
                                                   String message) {
                    if (!adInfo.unitId().equals(placementId)) {
                        return;
                    }

                    listener.onAdLoadFailure(session, message == null ? "Unknown" : message, adInfo);
                }
            });
        } catch (Exception ex) {
            CrashUtils.logException(ex);
            // The exception's message becomes the error text, or "Unknown" when it has none.
            listener.onAdLoadFailure(session, ex.getMessage() != null ? ex.getMessage() : "Unknown", adInfo);
        }
    }

    @Override
    public void destroy() {

    }
}
