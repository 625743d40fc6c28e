package com.caldevel.android.ad.rewarded_video.ad_wrapper;

import android.app.Activity;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

/**
 * A loaded rewarded video ad of one platform, shown full screen.
 */
public interface IRewardedVideoAdWrapper {

    interface InteractionListener {
        void onAdShow(AdSession session, AdInfo adInfo);

        void onAdClicked(AdSession session, AdInfo adInfo);

        /**
         * isCompleted is true when the video was watched to its reward.
         */
        void onAdDismissed(AdSession session, AdInfo adInfo, boolean isCompleted);
    }

    boolean show(Activity activity, InteractionListener listener);

    boolean isReady();

    void destroy();

    void setAdSession(AdSession session);

    AdInfo getAdInfo();

    int getAdInfoIndex();

    void setAdInfoIndex(int adInfoIndex);
}
