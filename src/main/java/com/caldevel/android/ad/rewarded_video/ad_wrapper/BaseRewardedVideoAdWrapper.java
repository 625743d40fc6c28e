/*
 * Holds the state that each rewarded video wrapper shares: the ad info it was loaded for, a
 * session that can be replaced after loading, and an index that callers set and read back.
 */
package com.caldevel.android.ad.rewarded_video.ad_wrapper;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public abstract class BaseRewardedVideoAdWrapper implements IRewardedVideoAdWrapper {
    protected AdSession session;
    protected final AdInfo adInfo;
    /**
     * Stays 0 until setAdInfoIndex is called; this class only stores and returns it.
     */
    private int adInfoIndex;

    public BaseRewardedVideoAdWrapper(AdSession session, AdInfo adInfo) {
        this.session = session;
        this.adInfo = adInfo;
    }

    @Override
    public void setAdSession(AdSession session) {
        this.session = session;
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
