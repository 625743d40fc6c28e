/*
 * Builds an AdMob banner view sized to the screen width, requests an ad, and reports the outcome
 * to the load listener, handing over an AdMobBannerAdWrapper on success. The AdView listener stays
 * attached after loading and forwards impression and click events to that wrapper, which passes
 * them on to whoever showed it.
 */
package com.caldevel.android.ad.banner.task;

import android.content.Context;

import com.caldevel.android.ad.banner.ad_wrapper.AdMobBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.utils.AdUtils;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBannerAdTask extends BaseBannerAdLoadTask {

    /**
     * Set only in onAdLoaded; until then impression and click events are ignored.
     */
    private AdMobBannerAdWrapper adWrapper;

    public AdMobBannerAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        // The height is 5/32 of the width in dp, and both are rounded to whole dp, so a 360 dp
        // screen gives 360 by 56 (56.25 rounded).
        AdSize adSize = new AdSize(Math.round(AdUtils.getScreenWidthInDp()), Math.round(AdUtils.getScreenWidthInDp() * 5f / 32f));

        final AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adInfo.unitId());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // From here the wrapper holds the view, and its destroy is what releases it.
                adWrapper = new AdMobBannerAdWrapper(session, adInfo, adView);
                listener.onAdLoadSuccess(session, adInfo, adWrapper);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No wrapper takes over the view, so it is destroyed here.
                adView.destroy();
                listener.onAdLoadFailure(session, adInfo, loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
                if(adWrapper != null) adWrapper.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                if(adWrapper != null) adWrapper.onAdClick();
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void destroy() {

    }
}
