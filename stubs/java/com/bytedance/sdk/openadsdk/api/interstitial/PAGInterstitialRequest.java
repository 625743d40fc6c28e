// Plain stand-in for the Pangle ads SDK (interstitial request); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
