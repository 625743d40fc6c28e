package com.caldevel.android.ad.rewarded_video.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

/**
 * Stands for a platform that rewarded video does not support: it fails at once, inside load.
 */
public class EmptyRewardedVideoAdTask extends BaseRewardedVideoAdLoadTask {

    public EmptyRewardedVideoAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        listener.onAdLoadFailure(session, "Unsupported platform: " + adInfo.platform(), adInfo);
    }

    @Override
    public void destroy() {
    }
}
