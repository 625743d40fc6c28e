// Plain stand-in for the Tapjoy SDK (offer wall). Connect records the key and user id and
// answers on the main looper; placements come from getPlacement.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

public final class Tapjoy {

    private static boolean connected;
    private static String sdkKey;
    private static Object userId;

    private Tapjoy() {
    }

    public static void connect(Context context, String key, Hashtable<String, Object> flags,
                               TJConnectListener listener) {
        sdkKey = key;
        userId = flags.get(TapjoyConnectFlag.USER_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = !TextUtils.isEmpty(sdkKey);
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity activity) {
        // The stand-in draws nothing, so it keeps no activity.
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
