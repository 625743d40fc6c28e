/*
 * Stores the session, ad info and listener that a load task reports with. Subclasses implement
 * load and destroy and call the listener themselves.
 */
package com.caldevel.android.ad.interstitial.task;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public abstract class BaseInterstitialAdLoadTask implements IInterstitialAdLoadTask {

    protected final AdSession session;
    protected final AdInfo adInfo;
    protected final AdLoadListener listener;

    public BaseInterstitialAdLoadTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        this.session = session;
        this.adInfo = adInfo;
        this.listener = listener;
    }
}
