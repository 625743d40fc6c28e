package com.caldevel.android.ad.rewarded_video.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.IRewardedVideoAdWrapper;
import com.caldevel.android.models.AdInfo;

/**
 * Loads one rewarded video ad of one platform and reports once to its listener.
 */
public interface IRewardedVideoAdLoadTask {

    interface AdLoadListener {
        void onAdLoadSuccess(AdSession session, AdInfo adInfo, IRewardedVideoAdWrapper adWrapper);

        void onAdLoadFailure(AdSession session, String error, AdInfo adInfo);
    }

    void load(Context context);

    void destroy();
}
