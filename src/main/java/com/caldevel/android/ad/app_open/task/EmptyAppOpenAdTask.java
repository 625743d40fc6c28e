package com.caldevel.android.ad.app_open.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

/**
 * Stands for a platform that app open ads do not support: the load fails at once.
 */
public class EmptyAppOpenAdTask extends BaseAppOpenAdLoadTask {

    public EmptyAppOpenAdTask(AdSession session, AdInfo adInfo, IAppOpenAdLoadTask.AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        listener.onAdLoadFailure(session, "Unsupported platform for app open ads: " + adInfo.platform(), adInfo);
    }

    @Override
    public void destroy() {

    }
}
