/*
 * Loads a Pangle rewarded ad for the ad info's unit id and reports the result to the listener. A
 * loaded ad is wrapped in a PangleRewardedVideoAdWrapper, which installs its interaction listener
 * only when shown. On an error, only Pangle's message is passed on; the error code is dropped.
 */
package com.caldevel.android.ad.rewarded_video.task;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.PangleRewardedVideoAdWrapper;
import com.caldevel.android.models.AdInfo;

public class PangleRewardedVideoAdTask extends BaseRewardedVideoAdLoadTask {

    public PangleRewardedVideoAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        // An empty request with no options set, built anew for each load.
        PAGRewardedRequest request = new PAGRewardedRequest();
        PAGRewardedAd.loadAd(adInfo.unitId(), request, new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                listener.onAdLoadFailure(session, message, adInfo);
            }

            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                listener.onAdLoadSuccess(session, adInfo, new PangleRewardedVideoAdWrapper(session, adInfo, ad));
            }
        });
    }

    @Override
    public void destroy() {
    }
}
