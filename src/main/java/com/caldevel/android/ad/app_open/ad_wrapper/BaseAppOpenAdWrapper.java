/*
 * Holds the state that every app open wrapper shares: a session that setAdSession can swap, the
 * fixed ad info, and the ad info's index, which stays 0 until setAdInfoIndex is called. Subclasses
 * supply show, isReady and destroy.
 */
package com.caldevel.android.ad.app_open.ad_wrapper;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public abstract class BaseAppOpenAdWrapper implements IAppOpenAdWrapper {

    protected AdSession session;
    protected final AdInfo adInfo;
    private int adInfoIndex;

    public BaseAppOpenAdWrapper(AdSession session, AdInfo adInfo) {
        this.session = session;
        this.adInfo = adInfo;
    }

    @Override
    public void setAdSession(AdSession adSession) {
        this.session = adSession;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public int getAdInfoIndex() {
        return adInfoIndex;
    }

    @Override
    public void setAdInfoIndex(int adInfoIndex) {
        this.adInfoIndex = adInfoIndex;
    }
}
