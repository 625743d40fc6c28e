// Plain stand-in for the Pangle ads SDK (interstitial load callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGInterstitialAd ad);
}
