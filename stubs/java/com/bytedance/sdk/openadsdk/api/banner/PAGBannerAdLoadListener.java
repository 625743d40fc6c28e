// Plain stand-in for the Pangle ads SDK (banner load callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGBannerAd ad);
}
