/*
 * Adapts a loaded Pangle PAGAppOpenAd to the app's app-open wrapper type. show registers an
 * interaction listener that forwards show, click and dismiss events with the session and ad info
 * held by the base class, then shows the ad on the given activity. isReady reports true
 * unconditionally and destroy does nothing.
 */
package com.caldevel.android.ad.app_open.ad_wrapper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public class PangleAppOpenAdWrapper extends BaseAppOpenAdWrapper {

    private final PAGAppOpenAd pangleAppOpenAd;

    public PangleAppOpenAdWrapper(AdSession adSession, AdInfo adInfo, PAGAppOpenAd pangleAppOpenAd) {
        super(adSession, adInfo);
        this.pangleAppOpenAd = pangleAppOpenAd;
    }

    /**
     * The listener is set before show is called, so callbacks from this showing reach the caller;
     * the method reports true without checking the ad.
     */
    @Override
    public boolean show(Activity activity, @NonNull InteractionListener listener) {
        pangleAppOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdShowed() {
                listener.onAdShow(session, adInfo);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(session, adInfo);
            }

            @Override
            public void onAdDismissed() {
                // Dismissal is always forwarded with true as the third argument.
                listener.onAdDismissed(session, adInfo, true);
            }
        });
        pangleAppOpenAd.show(activity);
        return true;
    }

    /**
     * No state of the underlying Pangle ad is checked.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void destroy() {

    }
}
