// Plain stand-in for the Pangle ads SDK (banner request); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {

    public PAGBannerRequest(PAGBannerSize size) {
    }
}
