package com.caldevel.android.ad.banner.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

/**
 * Stands for a platform that banners do not support: the load fails at once.
 */
public class EmptyBannerAdTask extends BaseBannerAdLoadTask {

    public EmptyBannerAdTask(AdSession session, AdInfo adInfo, IBannerAdLoadTask.AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        listener.onAdLoadFailure(session, adInfo, "Unsupported platform for banner ads: " + adInfo.platform());
    }

    @Override
    public void destroy() {

    }
}
