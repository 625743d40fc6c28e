/*
 * Contract for a loaded app open ad: show it with a listener for show, click and dismiss, check
 * whether it is ready, release it, and keep the session, ad info and index that
 * BaseAppOpenAdWrapper stores.
 */
package com.caldevel.android.ad.app_open.ad_wrapper;

import android.app.Activity;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public interface IAppOpenAdWrapper {

    interface InteractionListener {
        void onAdShow(AdSession adSession, AdInfo adInfo);
        void onAdClicked(AdSession adSession, AdInfo adInfo);
        void onAdDismissed(AdSession adSession, AdInfo adInfo, boolean isCompleted);
    }

    boolean show(Activity activity, InteractionListener listener);

    boolean isReady();

    void destroy();

    /**
     * Replaces the session that the interaction callbacks report.
     */
    void setAdSession(AdSession adSession);

    AdInfo getAdInfo();

    int getAdInfoIndex();

    void setAdInfoIndex(int adInfoIndex);
}
