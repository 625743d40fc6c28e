/*
 * Holds the state that banner wrappers share: a session that setAdSession can swap, the fixed ad
 * info and its index. Subclasses supply show, isReady and destroy.
 */
package com.caldevel.android.ad.banner.ad_wrapper;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

/**
 * resume and pause do nothing unless a wrapper overrides them.
 */
public abstract class BaseBannerAdWrapper implements IBannerAdWrapper {

    protected AdSession session;
    protected final AdInfo adInfo;
    /**
     * Index of adInfo in the session's ad info list; it stays 0 until setAdInfoIndex is called.
     */
    private int adInfoIndex;

    public BaseBannerAdWrapper(AdSession session, AdInfo adInfo) {
        this.session = session;
        this.adInfo = adInfo;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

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
