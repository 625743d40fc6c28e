// Plain stand-in for the Pangle ads SDK (banner show callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
