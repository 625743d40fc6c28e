/*
 * One attempt to load an interstitial for one ad info. load starts it with a context, and the
 * listener then gets either a wrapper or a failure message.
 */
package com.caldevel.android.ad.interstitial.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.IInterstitialAdWrapper;
import com.caldevel.android.models.AdInfo;

public interface IInterstitialAdLoadTask {

    interface AdLoadListener {
        void onAdLoadSuccess(AdSession adSession, AdInfo adInfo, IInterstitialAdWrapper adWrapper);
        void onAdLoadFailure(AdSession adSession, AdInfo adInfo, String message);
    }

    void load(Context context);

    void destroy();
}
