// Plain stand-in for the Pangle ads SDK (rewarded video ad); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/**
 * Loads at once when the SDK was initialised and the unit id is not empty; every answer comes
 * later on the main looper. A shown ad plays through: showed, clicked, reward, dismissed.
 */
public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener interactionListener;

    public static void loadAd(String unitId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!PAGSdk.isInitSuccess()) {
            handler.post(() -> listener.onError(-1, "PAGSdk not initialized"));
        } else if (TextUtils.isEmpty(unitId)) {
            handler.post(() -> listener.onError(-2, "Empty unit id"));
        } else {
            handler.post(() -> listener.onAdLoaded(new PAGRewardedAd()));
        }
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void show(Activity activity) {
        PAGRewardedAdInteractionListener listener = interactionListener;
        if (listener == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShowed);
        handler.post(listener::onAdClicked);
        handler.post(listener::onUserEarnedReward);
        handler.post(listener::onAdDismissed);
    }
}
