// Plain stand-in for the Pangle ads SDK (rewarded video load callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGRewardedAd ad);
}
