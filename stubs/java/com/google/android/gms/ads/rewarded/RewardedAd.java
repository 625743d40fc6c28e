// Plain stand-in for Google Mobile Ads (rewarded video ad); no code of the real SDK.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Loads at once when MobileAds was initialised and the unit id is not empty; every answer comes
 * later on the main looper. A shown ad plays through: showed, clicked, reward, dismissed.
 */
public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!MobileAds.isInitialized()) {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(-1, "MobileAds not initialized")));
        } else if (TextUtils.isEmpty(unitId)) {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(-2, "Empty unit id")));
        } else {
            handler.post(() -> callback.onAdLoaded(new RewardedAd()));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback contentCallback = callback;
        Handler handler = new Handler(Looper.getMainLooper());
        if (contentCallback != null) {
            handler.post(contentCallback::onAdShowedFullScreenContent);
            handler.post(contentCallback::onAdClicked);
        }
        handler.post(rewardListener::onUserEarnedReward);
        if (contentCallback != null) {
            handler.post(contentCallback::onAdDismissedFullScreenContent);
        }
    }
}
