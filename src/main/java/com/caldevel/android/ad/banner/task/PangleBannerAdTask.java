/*
 * Requests a Pangle banner at screen width with a height of 5/32 of that width. The outcome goes
 * to the load listener, and a loaded ad is wrapped in a PangleBannerAdWrapper.
 */
package com.caldevel.android.ad.banner.task;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.caldevel.android.ad.banner.ad_wrapper.PangleBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.utils.AdUtils;
import com.caldevel.android.models.AdInfo;

public class PangleBannerAdTask extends BaseBannerAdLoadTask {

    public PangleBannerAdTask(AdSession session, AdInfo adInfo, AdLoadListener listener) {
        super(session, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        // Uses the same sizing as the AdMob task: a 320 dp wide screen yields a 320 by 50 dp
        // banner.
        PAGBannerSize bannerSize = new PAGBannerSize(
                Math.round(AdUtils.getScreenWidthInDp()),
                Math.round(AdUtils.getScreenWidthInDp() * 5f / 32f));

        PAGBannerRequest request = new PAGBannerRequest(bannerSize);

        PAGBannerAd.loadAd(adInfo.unitId(), request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Only the message is passed on; the numeric code is not.
                listener.onAdLoadFailure(session, adInfo, message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                // Each loaded ad gets its own wrapper, and this task keeps no reference to it.
                listener.onAdLoadSuccess(session, adInfo, new PangleBannerAdWrapper(session, adInfo, pagBannerAd));
            }
        });
    }

    @Override
    public void destroy() {

    }
}
