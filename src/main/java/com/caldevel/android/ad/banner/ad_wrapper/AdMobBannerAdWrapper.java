/*
 * Holds a loaded AdMob banner view and places it into a host FrameLayout when shown. The view's
 * impression and click events are relayed to the listener given at show time. The load task
 * creates this wrapper once the view has loaded and forwards the AdView callbacks to
 * onAdImpression and onAdClick, so events reach a listener only after show has stored one. destroy
 * releases the view and nulls it, after which isReady is false and show returns false. resume and
 * pause pass lifecycle calls through to the view while it exists.
 */
package com.caldevel.android.ad.banner.ad_wrapper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.models.AdInfo;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAdWrapper extends BaseBannerAdWrapper {

    /**
     * Null after destroy, and isReady depends only on this field.
     */
    private AdView adMobAdView;
    private InteractionListener interactionListener;

    public AdMobBannerAdWrapper(AdSession session, AdInfo adInfo, AdView adMobAdView) {
        super(session, adInfo);
        this.adMobAdView = adMobAdView;
    }

    @Override
    public boolean show(Activity activity, FrameLayout bannerAdFrameLayout, InteractionListener interactionListener) {

        try {
            if (isReady()) {
                // Stored first so the events relayed through onAdImpression and onAdClick have a
                // target once the view is on screen.
                this.interactionListener = interactionListener;

                // A View may have only one parent, so detaching it from an earlier container lets
                // the same banner be shown again elsewhere without addView throwing.
                if (adMobAdView.getParent() != null && adMobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adMobAdView.getParent()).removeView(adMobAdView);
                }

                bannerAdFrameLayout.removeAllViews();
                bannerAdFrameLayout.addView(adMobAdView);

                return true;
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }

        return false;
    }

    public void onAdImpression() {
        // An event that arrives before show has stored a listener is dropped.
        if (interactionListener != null) interactionListener.onAdImpression(session, adInfo);
    }

    public void onAdClick() {
        if (interactionListener != null) interactionListener.onAdClicked(session, adInfo);
    }

    @Override
    public boolean isReady() {
        return adMobAdView != null;
    }

    @Override
    public void destroy() {
        if (adMobAdView != null) {
            adMobAdView.destroy();
            adMobAdView = null;
        }
    }

    @Override
    public void resume() {

        try {
            if (adMobAdView != null) {
                adMobAdView.resume();
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }

    }

    @Override
    public void pause() {

        try {
            if (adMobAdView != null) {
                adMobAdView.pause();
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }

    }
}
