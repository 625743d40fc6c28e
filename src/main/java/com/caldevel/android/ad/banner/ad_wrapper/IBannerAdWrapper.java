package com.caldevel.android.ad.banner.ad_wrapper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public interface IBannerAdWrapper {

    interface InteractionListener {
        void onAdClicked(AdSession adSession, AdInfo adInfo);
        void onAdImpression(AdSession adSession, AdInfo adInfo);
    }

    /**
     * Puts the banner into the frame; false when it cannot be shown.
     */
    boolean show(Activity activity, FrameLayout bannerAdFrameLayout, InteractionListener listener);

    boolean isReady();

    void destroy();

    void resume();

    void pause();

    /**
     * Replaces the session that the interaction callbacks report.
     */
    void setAdSession(AdSession adSession);

    AdInfo getAdInfo();

    int getAdInfoIndex();

    void setAdInfoIndex(int adInfoIndex);
}
