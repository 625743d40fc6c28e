/*
 * Loads one AdMob rewarded ad for the ad info's unit id and reports to the listener. On success,
 * the loaded RewardedAd is wrapped in an AdMobRewardedVideoAdWrapper built with this task's
 * session and ad info. On failure, the message from the load error is passed on.
 */
package com.caldevel.android.ad.rewarded_video.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.AdMobRewardedVideoAdWrapper;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardedVideoAdTask extends BaseRewardedVideoAdLoadTask {

    public AdMobRewardedVideoAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        // A default request with nothing added; each load builds its own.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, adInfo.unitId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                listener.onAdLoadSuccess(session, adInfo, new AdMobRewardedVideoAdWrapper(session, adInfo, ad));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.onAdLoadFailure(session, loadAdError.getMessage(), adInfo);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
