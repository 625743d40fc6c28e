/*
 * Requests an AdColony rewarded ad for the ad info's zone and reports the outcome to the listener.
 * A filled request is wrapped in an AdColonyRewardedVideoAdWrapper that shares this task's session
 * and ad info. An unfilled request is reported as a load failure.
 */
package com.caldevel.android.ad.rewarded_video.task;

import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAd;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.AdColonyRewardedVideoAdWrapper;
import com.caldevel.android.models.AdInfo;

/**
 * The unit id of an AdColony ad info is its zone id.
 */
public class AdColonyRewardedVideoAdTask extends BaseRewardedVideoAdLoadTask {

    public AdColonyRewardedVideoAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        AdColony.requestAd(adInfo.unitId(), new AdColony.RequestListener() {
            @Override
            public void onRequestFilled(AdColonyAd ad) {
                listener.onAdLoadSuccess(session, adInfo, new AdColonyRewardedVideoAdWrapper(session, adInfo, ad));
            }

            @Override
            public void onRequestNotFilled(String message) {
                // A null message from AdColony becomes "Unknown", so the listener gets non-null
                // error text.
                listener.onAdLoadFailure(session, message == null ? "Unknown" : message, adInfo);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
