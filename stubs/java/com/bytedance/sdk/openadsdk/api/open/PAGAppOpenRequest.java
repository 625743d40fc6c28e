// Plain stand-in for the Pangle ads SDK (app open request); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {

    /**
     * Not used: the stand-in answers after PAGSdk.loadDelayMillis.
     */
    public void setTimeout(int timeoutInMillis) {
    }
}
