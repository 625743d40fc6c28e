/*
 * Shows a Unity Ads interstitial through the static UnityAds.show call, keyed by the ad info's
 * unit id. The wrapper holds no ad object, only its session and ad info. Each show callback
 * ignores events whose placement id differs from that unit id. Start is reported as an impression,
 * click as a click, and both failure and completion as a dismissal. The caller therefore gets one
 * ending event whether or not the ad actually played.
 */
package com.caldevel.android.ad.interstitial.ad_wrapper;

import android.app.Activity;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAdWrapper extends BaseInterstitialAdWrapper {

    public UnityInterstitialAdWrapper(AdSession session, AdInfo adInfo) {
        super(session, adInfo);
    }

    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        if (isReady()) {
            UnityAds.show(activity, adInfo.unitId(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId,
                                                  UnityAds.UnityAdsShowError error,
                                                  String message) {
                    // Nothing was shown, so the caller is told that the ad is gone.
                    if (adInfo.unitId().equals(placementId)) {
                        listener.onAdDismissed(session, adInfo);
                    }
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    if (adInfo.unitId().equals(placementId)) {
                        listener.onAdImpression(session, adInfo);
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
                    // The completion state is not inspected, so a skipped ad and a fully watched
                    // one both end as a dismissal.
                    if (adInfo.unitId().equals(placementId)) {
                        listener.onAdDismissed(session, adInfo);
                    }
                }
            });
            // True only means the show was requested; a failure to display arrives later through
            // onUnityAdsShowFailure, not as a false return.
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
