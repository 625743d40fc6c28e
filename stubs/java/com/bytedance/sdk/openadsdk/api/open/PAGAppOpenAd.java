// Plain stand-in for the Pangle ads SDK (app open ad); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/**
 * Loads when the SDK was initialised and the unit id is not empty; answers later on the main
 * looper. A shown ad reports showed, clicked, then dismissed, as if the user
 * tapped it and closed it.
 */
public class PAGAppOpenAd {

    private PAGAppOpenAdInteractionListener interactionListener;

    public static void loadAd(String unitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        boolean initialised = PAGSdk.isInitSuccess();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!initialised) {
                listener.onError(-1, "PAGSdk not initialized");
            } else if (TextUtils.isEmpty(unitId)) {
                listener.onError(-2, "Empty unit id");
            } else {
                listener.onAdLoaded(new PAGAppOpenAd());
            }
        }, PAGSdk.loadDelayMillis);
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void show(Activity activity) {
        PAGAppOpenAdInteractionListener listener = interactionListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShowed();
            listener.onAdClicked();
            listener.onAdDismissed();
        });
    }
}
