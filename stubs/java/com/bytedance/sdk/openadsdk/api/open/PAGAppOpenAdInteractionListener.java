// Plain stand-in for the Pangle ads SDK (app open show callback); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
