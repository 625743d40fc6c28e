/*
 * Adapts an AdMob RewardedAd to the rewarded video wrapper. show registers the full-screen
 * callbacks first and then shows the ad with a reward handler that sets isCompleted. That lets the
 * dismiss callback report whether the reward was earned.
 */
package com.caldevel.android.ad.rewarded_video.ad_wrapper;

import android.app.Activity;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMobRewardedVideoAdWrapper extends BaseRewardedVideoAdWrapper {
    private final RewardedAd adMobRewardedAd;
    /**
     * Set by the reward callback, which comes before the dismiss.
     */
    private boolean isCompleted;

    public AdMobRewardedVideoAdWrapper(AdSession session, AdInfo adInfo, RewardedAd ad) {
        super(session, adInfo);
        this.adMobRewardedAd = ad;
    }

    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        // Reset on each show, so a second show never inherits an earlier reward.
        isCompleted = false;
        // Registered before show, so the showed, clicked and dismissed events reach this callback.
        adMobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked(session, adInfo);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShow(session, adInfo);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdDismissed(session, adInfo, isCompleted);
            }
        });
        adMobRewardedAd.show(activity, () -> isCompleted = true);
        // The result of show is not checked here, so this returns true whatever happens.
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
