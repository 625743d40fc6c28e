// Plain stand-in for the Pangle ads SDK (rewarded video request); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
