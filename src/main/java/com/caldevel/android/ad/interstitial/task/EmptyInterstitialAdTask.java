package com.caldevel.android.ad.interstitial.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

/**
 * Stands for a platform that interstitials do not support: the load fails at once.
 */
public class EmptyInterstitialAdTask extends BaseInterstitialAdLoadTask {

    public EmptyInterstitialAdTask(AdSession session, AdInfo adInfo, IInterstitialAdLoadTask.AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        listener.onAdLoadFailure(session, adInfo, "Unsupported platform for interstitial ads: " + adInfo.platform());
    }

    @Override
    public void destroy() {

    }
}
