/*
 * Contract for loading one app open ad unit: load starts it, and the listener gets either a
 * wrapper or a failure message.
 */
package com.caldevel.android.ad.app_open.task;

import android.content.Context;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public interface IAppOpenAdLoadTask {

    interface AdLoadListener {
        void onAdLoadSuccess(AdSession adSession, AdInfo adInfo, IAppOpenAdWrapper adWrapper);
        /**
         * The message comes before adInfo here, unlike in the banner listener.
         */
        void onAdLoadFailure(AdSession adSession, String message, AdInfo adInfo);
    }

    void load(Context context);

    void destroy();
}
