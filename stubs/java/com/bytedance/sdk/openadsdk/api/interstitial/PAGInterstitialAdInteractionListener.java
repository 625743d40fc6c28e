// Plain stand-in for the Pangle ads SDK (interstitial show callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
