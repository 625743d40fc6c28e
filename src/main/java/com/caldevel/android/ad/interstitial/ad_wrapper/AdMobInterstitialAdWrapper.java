/*
 * Wraps a loaded AdMob InterstitialAd behind the common interstitial wrapper type. show installs a
 * FullScreenContentCallback that forwards click, shown and dismissed events to the caller's
 * listener, each with this wrapper's session and ad info. It then shows the ad and reports true.
 * destroy does no work, and isReady reports true.
 */
package com.caldevel.android.ad.interstitial.ad_wrapper;

import android.app.Activity;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdMobInterstitialAdWrapper extends BaseInterstitialAdWrapper {
    private final InterstitialAd adMobInterstitialAd;

    public AdMobInterstitialAdWrapper(AdSession session, AdInfo adInfo, InterstitialAd ad) {
        super(session, adInfo);
        this.adMobInterstitialAd = ad;
    }

    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        // The callback is set before show, so events from this display reach the listener; AdMob's
        // "showed full screen content" is reported as an impression.
        adMobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked(session, adInfo);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdImpression(session, adInfo);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdDismissed(session, adInfo);
            }
        });
        adMobInterstitialAd.show(activity);
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
