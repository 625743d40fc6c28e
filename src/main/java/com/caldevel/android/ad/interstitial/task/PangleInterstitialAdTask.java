/*
 * Loads a Pangle interstitial for the ad info's unit id with a default PAGInterstitialRequest. The
 * loaded ad is wrapped in a PangleInterstitialAdWrapper that carries the same session and ad info,
 * and handed to the listener. An error reaches the listener as a failure. destroy does no work, so
 * a pending load can still call the listener afterwards.
 */
package com.caldevel.android.ad.interstitial.task;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.PangleInterstitialAdWrapper;
import com.caldevel.android.models.AdInfo;

public class PangleInterstitialAdTask extends BaseInterstitialAdLoadTask {

    public PangleInterstitialAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(adInfo.unitId(), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The numeric error code is dropped; the listener receives only the message text.
                listener.onAdLoadFailure(session, adInfo, message);
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                listener.onAdLoadSuccess(session, adInfo, new PangleInterstitialAdWrapper(session, adInfo, ad));
            }
        });
    }

    @Override
    public void destroy() {
    }
}
