/*
 * Stores the session, ad info and listener that every platform load task reports with; subclasses
 * supply load and destroy.
 */
package com.caldevel.android.ad.rewarded_video.task;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public abstract class BaseRewardedVideoAdLoadTask implements IRewardedVideoAdLoadTask {
    protected final AdSession session;
    protected final AdInfo adInfo;
    protected final AdLoadListener listener;

    public BaseRewardedVideoAdLoadTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        this.session = session;
        this.adInfo = adInfo;
        this.listener = listener;
    }
}
