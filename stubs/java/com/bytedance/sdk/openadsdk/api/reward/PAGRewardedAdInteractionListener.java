// Plain stand-in for the Pangle ads SDK (rewarded video show callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    /** Called when the video was watched to its end, before onAdDismissed. */
    void onUserEarnedReward();

    void onAdDismissed();
}
