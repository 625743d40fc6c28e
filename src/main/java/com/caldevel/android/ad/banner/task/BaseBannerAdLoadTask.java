/*
 * Stores the session, ad info and listener that a banner load task reports to; subclasses
 * implement load and destroy, as EmptyBannerAdTask does.
 */
package com.caldevel.android.ad.banner.task;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public abstract class BaseBannerAdLoadTask implements IBannerAdLoadTask {

    protected final AdSession session;
    protected final AdInfo adInfo;
    protected final AdLoadListener listener;

    public BaseBannerAdLoadTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        this.session = session;
        this.adInfo = adInfo;
        this.listener = listener;
    }
}
