// Plain stand-in for Google Mobile Ads (banner view); no code of the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * Loads when MobileAds was initialised and the unit id is not empty; answers later on the main
 * looper. A loaded view reports an impression once it is attached to a window, and a click when
 * it is clicked.
 */
public class AdView extends View {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && adListener != null) adListener.onAdClicked();
        });
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        boolean initialized = MobileAds.isInitialized();
        String unitId = adUnitId;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener == null) return;
            if (!initialized) {
                adListener.onAdFailedToLoad(new LoadAdError(-1, "MobileAds not initialized"));
            } else if (TextUtils.isEmpty(unitId)) {
                adListener.onAdFailedToLoad(new LoadAdError(-2, "Empty unit id"));
            } else {
                loaded = true;
                adListener.onAdLoaded();
                if (isAttachedToWindow()) reportImpression();
            }
        }, MobileAds.loadDelayMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        if (impressed) return;
        impressed = true;
        post(() -> {
            if (adListener != null) adListener.onAdImpression();
        });
    }

    public void destroy() {
        adListener = null;
        loaded = false;
    }

    public void resume() {
    }

    public void pause() {
    }
}
