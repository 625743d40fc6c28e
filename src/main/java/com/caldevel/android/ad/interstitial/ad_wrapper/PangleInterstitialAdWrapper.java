/*
 * Wraps a loaded Pangle PAGInterstitialAd behind the common interstitial wrapper type. show
 * attaches an interaction listener that forwards showed, clicked and dismissed events to the
 * caller's listener, each with this wrapper's session and ad info. It then shows the ad and
 * reports true. destroy does no work, and isReady reports true.
 */
package com.caldevel.android.ad.interstitial.ad_wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public class PangleInterstitialAdWrapper extends BaseInterstitialAdWrapper {
    private final PAGInterstitialAd pangleInterstitialAd;

    public PangleInterstitialAdWrapper(AdSession session, AdInfo adInfo, PAGInterstitialAd ad) {
        super(session, adInfo);
        this.pangleInterstitialAd = ad;
    }

    @Override
    public boolean show(Activity activity, InteractionListener listener) {
        // The listener is attached before show(activity), so the showed event of this display is
        // delivered; Pangle's onAdShowed becomes an impression.
        pangleInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                listener.onAdImpression(session, adInfo);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(session, adInfo);
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed(session, adInfo);
            }
        });
        pangleInterstitialAd.show(activity);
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
