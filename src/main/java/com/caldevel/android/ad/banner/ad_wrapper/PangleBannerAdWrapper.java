/*
 * Wraps a loaded Pangle banner ad. On show, it puts the ad's banner view into the host FrameLayout
 * and registers a listener that maps the SDK's shown and clicked callbacks to the caller's
 * impression and click callbacks. destroy frees the SDK ad and clears the field, so any later show
 * returns false without touching the frame.
 */
package com.caldevel.android.ad.banner.ad_wrapper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public class PangleBannerAdWrapper extends BaseBannerAdWrapper {

    private PAGBannerAd pangleBannerAd;

    public PangleBannerAdWrapper(AdSession session, AdInfo adInfo, PAGBannerAd pagBannerAd) {
        super(session, adInfo);
        this.pangleBannerAd = pagBannerAd;
    }

    @Override
    public boolean show(Activity activity, FrameLayout bannerAdFrameLayout, InteractionListener listener) {

        if (isReady()) {
            // Set again on every show, so only the most recent caller's listener receives events;
            // dismissal is not forwarded.
            pangleBannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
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

                }
            });

            // Clearing the frame first leaves this banner as its only child.
            bannerAdFrameLayout.removeAllViews();
            bannerAdFrameLayout.addView(pangleBannerAd.getBannerView());
            return true;
        }

        return false;
    }

    @Override
    public boolean isReady() {
        return pangleBannerAd != null;
    }

    @Override
    public void destroy() {
        if (pangleBannerAd != null) {
            pangleBannerAd.destroy();
            pangleBannerAd = null;
        }
    }
}
