// Plain stand-in for the Pangle ads SDK (initialisation); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

/**
 * Init succeeds for any non-empty app id. The stand-in's ads load only after it.
 */
public class PAGSdk {

    /**
     * How long a load waits before it answers, in ms (0: on the next turn of the main looper).
     * Only for trying the load timeout; the SDK has no such setting.
     */
    public static long loadDelayMillis;

    private static boolean initSuccess;
    private static Context context;

    public static void init(Context context, String appId) {
        PAGSdk.context = context.getApplicationContext();
        initSuccess = !TextUtils.isEmpty(appId);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * The context given to init; the banner stand-in builds its view with it.
     */
    public static Context getContext() {
        return context;
    }
}
