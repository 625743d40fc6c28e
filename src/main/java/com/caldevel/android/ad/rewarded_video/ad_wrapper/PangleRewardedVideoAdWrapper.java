/*
 * Wraps a loaded Pangle rewarded ad and turns its show callbacks into calls on the shared
 * InteractionListener. show installs a new Pangle listener and then shows the ad. The reward
 * callback sets a flag, and the dismiss callback passes that flag on as completion.
 */
package com.caldevel.android.ad.rewarded_video.ad_wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public class PangleRewardedVideoAdWrapper extends BaseRewardedVideoAdWrapper {
    private final PAGRewardedAd pangleRewardedAd;
    /**
     * Set by the reward callback, which comes before the dismiss.
     */
    private boolean isCompleted;

    public PangleRewardedVideoAdWrapper(AdSession session, AdInfo adInfo, PAGRewardedAd ad) {
        super(session, adInfo);
        this.pangleRewardedAd = ad;
    }

    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        // Cleared on each show, so a reward earned in an earlier showing does not count as
        // completion of this one.
        isCompleted = false;
        pangleRewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                listener.onAdShow(session, adInfo);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(session, adInfo);
            }

            @Override
            public void onUserEarnedReward() {
                isCompleted = true;
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed(session, adInfo, isCompleted);
            }
        });
        pangleRewardedAd.show(activity);
        // Returns true as soon as the show is requested; display and dismissal are reported later
        // through the listener.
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
