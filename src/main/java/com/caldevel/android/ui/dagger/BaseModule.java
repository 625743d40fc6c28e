/*
 * Supplies the constructor wiring for preference stores, ad managers and BaseManager, using an
 * application Context and a debug flag fixed when the module is created. Dagger fills each
 * method's parameters from other bindings. Context comes from provideContext, the two preference
 * managers come from this module, and the executor, event, auth and common managers come from
 * outside it. Because the module has no no-argument constructor, the component builder must
 * receive an instance of it. The debug flag reaches only the offer wall and rewarded video
 * managers.
 */
package com.caldevel.android.ui.dagger;

import android.content.Context;

import com.caldevel.android.CommonManager;
import com.caldevel.android.ad.app_open.AppOpenAdManager;
import com.caldevel.android.ad.banner.BannerAdManager;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.InterstitialAdManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.ui.BaseManager;
import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.Provides;

@dagger.Module
public class BaseModule {

    private final boolean isDebug;
    private final Context context;

    public BaseModule(
            Context context,
            boolean isDebug) {

        this.context = context;
        this.isDebug = isDebug;
    }

    /**
     * Every Context parameter in this module resolves to this binding, so all managers built here
     * share the one Context given to the constructor.
     */
    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    BasePreferencesManager providesBasePreferencesManager(Context context) {
        return new BasePreferencesManager(context);
    }

    @Provides
    AdPreferencesManager providesAdPreferencesManager(Context context) {
        return new AdPreferencesManager(context);
    }

    /**
     * The RewardedVideoAdManager argument comes from provideRewardedVideoAdManager below, and with
     * no scope it is a separate object from the one BaseComponent.rewardedVideoAdManager()
     * returns.
     */
    @Provides
    BaseManager providesBaseManager(
            BasePreferencesManager basePreferencesManager,
            CommonManager commonManager,
            EventManager eventManager,
            RewardedVideoAdManager rewardedVideoAdManager) {
        return new BaseManager(basePreferencesManager, commonManager, eventManager, rewardedVideoAdManager);
    }

    @Provides
    InterstitialAdManager provideInterstitialAdManager(
            BuzzBreakTaskExecutor taskExecutor,
            AdPreferencesManager adPreferencesManager,
            EventManager eventManager
    ) {
        return new InterstitialAdManager(taskExecutor, adPreferencesManager, eventManager);
    }

    @Provides
    OfferWallManager provideOfferWallManager(
            AuthManager authManager,
            EventManager eventManager
    ) {
        return new OfferWallManager(authManager, eventManager, isDebug);
    }

    /**
     * Unlike the interstitial and banner managers, this one takes both the Context and the debug
     * flag, so its behaviour can differ between debug and release module instances.
     */
    @Provides
    RewardedVideoAdManager provideRewardedVideoAdManager(
            Context context,
            BuzzBreakTaskExecutor taskExecutor,
            AdPreferencesManager adPreferencesManager,
            EventManager eventManager
    ) {
        return new RewardedVideoAdManager(
                context,
                taskExecutor,
                adPreferencesManager,
                eventManager,
                isDebug);
    }

    @Provides
    AppOpenAdManager provideAppOpenAdManager(
            Context context,
            BuzzBreakTaskExecutor taskExecutor,
            AdPreferencesManager adPreferencesManager,
            EventManager eventManager
    ) {
        return new AppOpenAdManager(
                context,
                taskExecutor,
                adPreferencesManager,
                eventManager
        );
    }

    @Provides
    BannerAdManager provideBannerAdManager(
            BuzzBreakTaskExecutor taskExecutor,
            AdPreferencesManager adPreferencesManager,
            EventManager eventManager
    ) {
        return new BannerAdManager(
                taskExecutor,
                adPreferencesManager,
                eventManager
        );
    }
}
