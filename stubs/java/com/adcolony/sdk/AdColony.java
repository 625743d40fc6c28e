// Plain stand-in for the AdColony SDK (rewarded video only); no code of the real SDK.
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Configured once with the app id; ads are shown on the activity handed over with setActivity.
 * A request fills at once when configured and the zone id is not empty; every answer comes later
 * on the main looper.
 */
public final class AdColony {

    public interface RequestListener {
        void onRequestFilled(AdColonyAd ad);

        void onRequestNotFilled(String message);
    }

    private static boolean isConfigured;
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private AdColony() {
    }

    public static void configure(Context context, String appId) {
        isConfigured = !TextUtils.isEmpty(appId);
    }

    public static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    static Activity getActivity() {
        return activityRef.get();
    }

    public static void requestAd(String zoneId, RequestListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!isConfigured) {
            handler.post(() -> listener.onRequestNotFilled("AdColony not configured"));
        } else if (TextUtils.isEmpty(zoneId)) {
            handler.post(() -> listener.onRequestNotFilled("Empty zone id"));
        } else {
            handler.post(() -> listener.onRequestFilled(new AdColonyAd()));
        }
    }
}
