// Plain stand-in for Unity Ads; no code of the real SDK.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Initialising succeeds for any non-empty game id. A load succeeds once initialised, for a
 * non-empty placement id, and answers later on the main looper. A show reports start, click,
 * then complete, as if the ad was tapped and watched to its end.
 */
public class UnityAds {

    public enum UnityAdsLoadError {
        NOT_INITIALIZED,
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    /**
     * How long a load waits before it answers, in ms (0: on the next turn of the main looper).
     * Only for trying the load timeout; the SDK has no such setting.
     */
    public static long loadDelayMillis;

    private static boolean initialized;

    public static void initialize(Context context, String gameId) {
        initialized = !TextUtils.isEmpty(gameId);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean ready = initialized;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!ready) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NOT_INITIALIZED, "UnityAds not initialized");
            } else if (TextUtils.isEmpty(placementId)) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Empty placement id");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        }, loadDelayMillis);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        boolean ready = initialized;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "UnityAds not initialized");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowClick(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
