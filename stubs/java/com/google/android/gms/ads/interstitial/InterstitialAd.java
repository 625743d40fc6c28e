// Plain stand-in for Google Mobile Ads (interstitial ad); no code of the real SDK.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Loads when MobileAds was initialised and the unit id is not empty; answers later on the main
 * looper. A shown ad reports showed, clicked, then dismissed, as if the user
 * tapped it and closed it.
 */
public class InterstitialAd {

    private FullScreenContentCallback callback;

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean initialized = MobileAds.isInitialized();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!initialized) {
                loadCallback.onAdFailedToLoad(new LoadAdError(-1, "MobileAds not initialized"));
            } else if (TextUtils.isEmpty(unitId)) {
                loadCallback.onAdFailedToLoad(new LoadAdError(-2, "Empty unit id"));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        }, MobileAds.loadDelayMillis);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback contentCallback = callback;
        if (contentCallback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdClicked();
            contentCallback.onAdDismissedFullScreenContent();
        });
    }
}
