/*
 * Shows a Unity rewarded placement through the static UnityAds API and forwards its show callbacks
 * to the shared InteractionListener. The wrapper holds no ad object: the ad info's unit id serves
 * as the placement id. Each callback checks its placement id against that unit id and ignores
 * callbacks that name another placement. Both a show failure and a show completion end in
 * onAdDismissed, so the caller always gets one closing call.
 */
package com.caldevel.android.ad.rewarded_video.ad_wrapper;

import android.app.Activity;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityRewardedVideoAdWrapper extends BaseRewardedVideoAdWrapper {

    public UnityRewardedVideoAdWrapper(AdSession session, AdInfo adInfo) {
        super(session, adInfo);
    }

    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        // isReady returns true in this class, so show returns true once the request has been
        // handed to UnityAds.
        if (isReady()) {
            UnityAds.show(activity, adInfo.unitId(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId,
                                                  UnityAds.UnityAdsShowError error,
                                                  String message) {
                    // Nothing was shown, so the caller is told that the ad is gone, not completed.
                    if (adInfo.unitId().equals(placementId)) {
                        listener.onAdDismissed(session, adInfo, false);
                    }
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // equals is called on the ad info's unit id, so a null placementId from the
                    // callback fails the match and is ignored.
                    if (adInfo.unitId().equals(placementId)) {
                        listener.onAdShow(session, adInfo);
                    }
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    if (adInfo.unitId().equals(placementId)) {
                        listener.onAdClicked(session, adInfo);
                    }
                }

                @Override
                public void onUnityAdsShowComplete(String placementId,
                                                   UnityAds.UnityAdsShowCompletionState state) {
                    // The video counts as completed only when it played to its end, not skipped.
                    if (adInfo.unitId().equals(placementId)) {
                        // For example, a SKIPPED state gives isCompleted false, and COMPLETED
                        // gives true.
                        listener.onAdDismissed(session, adInfo,
                                state == UnityAds.UnityAdsShowCompletionState.COMPLETED);
                    }
                }
            });
            return true;
        }

        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isReady() {
        return true;
    }
}
