/*
 * Loads an AdMob interstitial for the ad info's unit id and reports the result to the load
 * listener. On success the InterstitialAd is wrapped in an AdMobInterstitialAdWrapper that carries
 * the same session and ad info. On failure only the LoadAdError message is passed on. destroy does
 * no work, so it does not stop a load already in flight from calling the listener.
 */
package com.caldevel.android.ad.interstitial.task;

import android.content.Context;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.AdMobInterstitialAdWrapper;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialAdTask extends BaseInterstitialAdLoadTask {

    public AdMobInterstitialAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        // No targeting or extras are added; the builder's defaults make up the whole request.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                context, adInfo.unitId(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        listener.onAdLoadSuccess(session, adInfo, new AdMobInterstitialAdWrapper(session, adInfo, ad));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        listener.onAdLoadFailure(session, adInfo, loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
