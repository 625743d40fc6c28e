// Plain stand-in for Google Mobile Ads (initialisation); no code of the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Initialising succeeds for any non-empty app id. The stand-in's ads load only after it.
 */
public class MobileAds {

    /**
     * How long a load waits before it answers, in ms (0: on the next turn of the main looper).
     * Only for trying the load timeout; the SDK has no such setting.
     */
    public static long loadDelayMillis;

    private static boolean initialized;

    public static void initialize(Context context, String appId) {
        initialized = !TextUtils.isEmpty(appId);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
