// Plain stand-in for the Pangle ads SDK (banner size); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.banner;

/**
 * Not used by the stand-in's banner view, which takes the size its frame gives it.
 */
public class PAGBannerSize {

    public PAGBannerSize(int widthDp, int heightDp) {
    }
}
