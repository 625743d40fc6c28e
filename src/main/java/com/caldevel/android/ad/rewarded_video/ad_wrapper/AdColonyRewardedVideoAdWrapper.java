package com.caldevel.android.ad.rewarded_video.ad_wrapper;

import android.app.Activity;

import com.adcolony.sdk.AdColonyAd;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public class AdColonyRewardedVideoAdWrapper extends BaseRewardedVideoAdWrapper {
    private final AdColonyAd adColonyAd;
    /**
     * Set by the reward callback, which comes before the close.
     */
    private boolean isCompleted;

    public AdColonyRewardedVideoAdWrapper(AdSession session, AdInfo adInfo, AdColonyAd ad) {
        super(session, adInfo);
        this.adColonyAd = ad;
    }

    /**
     * AdColony plays on the activity it was given at launch (AdColony.setActivity), not on the
     * one passed here; it returns false when it has none.
     */
    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        isCompleted = false;
        return adColonyAd.show(new AdColonyAd.ShowListener() {
            @Override
            public void onOpened() {
                listener.onAdShow(session, adInfo);
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(session, adInfo);
            }

            @Override
            public void onReward() {
                isCompleted = true;
            }

            @Override
            public void onClosed() {
                listener.onAdDismissed(session, adInfo, isCompleted);
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
