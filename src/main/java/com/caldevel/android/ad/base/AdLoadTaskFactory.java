/*
 * Picks the concrete load task for an ad slot from the platform string in its AdInfo, with one
 * static method per ad format. Each method passes the session, ad info and listener straight to
 * the chosen task's constructor. A platform that a format has no task for falls through to that
 * format's empty task, so callers get a task object rather than null. Coverage differs by format:
 * rewarded video handles four platforms, interstitial three, banner two and app open one.
 */
package com.caldevel.android.ad.base;

import static com.caldevel.android.ad.Constants.*;

import com.caldevel.android.ad.app_open.task.EmptyAppOpenAdTask;
import com.caldevel.android.ad.app_open.task.IAppOpenAdLoadTask;
import com.caldevel.android.ad.app_open.task.PangleAppOpenAdTask;
import com.caldevel.android.ad.banner.task.AdMobBannerAdTask;
import com.caldevel.android.ad.banner.task.EmptyBannerAdTask;
import com.caldevel.android.ad.banner.task.IBannerAdLoadTask;
import com.caldevel.android.ad.banner.task.PangleBannerAdTask;
import com.caldevel.android.ad.interstitial.task.AdMobInterstitialAdTask;
import com.caldevel.android.ad.interstitial.task.EmptyInterstitialAdTask;
import com.caldevel.android.ad.interstitial.task.IInterstitialAdLoadTask;
import com.caldevel.android.ad.interstitial.task.PangleInterstitialAdTask;
import com.caldevel.android.ad.interstitial.task.UnityInterstitialAdTask;
import com.caldevel.android.ad.rewarded_video.task.AdColonyRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.AdMobRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.EmptyRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.IRewardedVideoAdLoadTask;
import com.caldevel.android.ad.rewarded_video.task.PangleRewardedVideoAdTask;
import com.caldevel.android.ad.rewarded_video.task.UnityRewardedVideoAdTask;
import com.caldevel.android.models.AdInfo;

public class AdLoadTaskFactory {

    /**
     * A switch on a String compares with equals, so the platform must match a constant exactly,
     * including case.
     */
    public static IRewardedVideoAdLoadTask createRewardedVideoAdTask(AdSession adSession, AdInfo adInfo, IRewardedVideoAdLoadTask.AdLoadListener listener) {

        switch (adInfo.platform()) {
            case AD_TYPE_AD_MOB:
                return new AdMobRewardedVideoAdTask(adSession, adInfo, listener);
            case AD_TYPE_PANGLE:
                return new PangleRewardedVideoAdTask(adSession, adInfo, listener);
            case AD_TYPE_UNITY:
                return new UnityRewardedVideoAdTask(adSession, adInfo, listener);
            case AD_TYPE_AD_COLONY:
                return new AdColonyRewardedVideoAdTask(adSession, adInfo, listener);
        }
        // Reached for any platform other than AdMob, Pangle, Unity or AdColony.
        return new EmptyRewardedVideoAdTask(adSession, adInfo, listener);

    }

    public static IBannerAdLoadTask createBannerAdTask(AdSession adSession, AdInfo adInfo, IBannerAdLoadTask.AdLoadListener listener) {

        // Here equals is called on the platform value itself, unlike createAppOpenAdTask, which
        // calls it on the constant.
        if (adInfo.platform().equals(AD_TYPE_AD_MOB)) {
            return new AdMobBannerAdTask(adSession, adInfo, listener);
        } else if (adInfo.platform().equals(AD_TYPE_PANGLE)) {
            return new PangleBannerAdTask(adSession, adInfo, listener);
        }
        // Any platform other than AdMob or Pangle gets the empty banner task.
        return new EmptyBannerAdTask(adSession, adInfo, listener);

    }

    public static IInterstitialAdLoadTask createInterstitialAdTask(AdSession adSession, AdInfo adInfo, IInterstitialAdLoadTask.AdLoadListener listener) {

        switch (adInfo.platform()) {
            case AD_TYPE_AD_MOB:
                return new AdMobInterstitialAdTask(adSession, adInfo, listener);
            case AD_TYPE_PANGLE:
                return new PangleInterstitialAdTask(adSession, adInfo, listener);
            case AD_TYPE_UNITY:
                return new UnityInterstitialAdTask(adSession, adInfo, listener);
        }

        // Platforms with no interstitial case here, AdColony among them, get the empty task.
        return new EmptyInterstitialAdTask(adSession, adInfo, listener);
    }

    public static IAppOpenAdLoadTask createAppOpenAdTask(AdSession adSession, AdInfo adInfo, IAppOpenAdLoadTask.AdLoadListener listener) {

        // Calling equals on the constant means a null platform yields the empty task instead of
        // failing.
        if (AD_TYPE_PANGLE.equals(adInfo.platform())) {
            return new PangleAppOpenAdTask(adSession, adInfo, listener);
        }

        return new EmptyAppOpenAdTask(adSession, adInfo, listener);
    }
}
