// Plain stand-in for the Pangle ads SDK (banner ad); no code of the real SDK.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/**
 * Loads when the SDK was initialised and the unit id is not empty; answers later on the main
 * looper. The banner view reports showed once it is attached to a window, and clicked when it is
 * clicked.
 */
public class PAGBannerAd {

    private final View bannerView;
    private PAGBannerAdInteractionListener interactionListener;
    private boolean showed;

    private PAGBannerAd() {
        bannerView = new View(PAGSdk.getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (showed) return;
                showed = true;
                post(() -> {
                    if (interactionListener != null) interactionListener.onAdShowed();
                });
            }
        };
        bannerView.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked();
        });
    }

    public static void loadAd(String unitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        boolean initialised = PAGSdk.isInitSuccess();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!initialised) {
                listener.onError(-1, "PAGSdk not initialized");
            } else if (TextUtils.isEmpty(unitId)) {
                listener.onError(-2, "Empty unit id");
            } else {
                listener.onAdLoaded(new PAGBannerAd());
            }
        }, PAGSdk.loadDelayMillis);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        interactionListener = null;
    }
}
