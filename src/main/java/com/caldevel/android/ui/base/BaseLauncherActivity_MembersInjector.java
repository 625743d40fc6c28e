/*
 * Fills a BaseLauncherActivity's injected fields. It keeps seven providers given at construction.
 * injectMembers asks each provider for a value in a fixed order and passes it to a static method
 * that writes one field. The static methods can also be called alone to set a single field on an
 * instance.
 */
package com.caldevel.android.ui.base;

import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state apart from the providers, so one injector can fill any number of activities.
 */
public final class BaseLauncherActivity_MembersInjector implements MembersInjector<BaseLauncherActivity> {

    /**
     * Four of these types, CommonPreferencesManager, AuthManager, ApiManager and
     * BuzzBreakTaskExecutor, have bindings in CommonModule; whether a provider returns a shared
     * object depends on how it was created, not on this class.
     */
    private final Provider<CommonPreferencesManager> commonPreferencesManagerProvider;
    private final Provider<BasePreferencesManager> basePreferencesManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<OfferWallManager> offerWallManagerProvider;
    private final Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider;
    private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;

    /**
     * Providers are only stored; none is asked for a value until injectMembers runs.
     */
    public BaseLauncherActivity_MembersInjector(Provider<CommonPreferencesManager> commonPreferencesManagerProvider, Provider<BasePreferencesManager> basePreferencesManagerProvider, Provider<AuthManager> authManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<OfferWallManager> offerWallManagerProvider, Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider) {
        this.commonPreferencesManagerProvider = commonPreferencesManagerProvider;
        this.basePreferencesManagerProvider = basePreferencesManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.offerWallManagerProvider = offerWallManagerProvider;
        this.rewardedVideoAdManagerProvider = rewardedVideoAdManagerProvider;
        this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
    }

    /**
     * Same as calling the constructor, typed as MembersInjector.
     */
    public static MembersInjector<BaseLauncherActivity> create(Provider<CommonPreferencesManager> commonPreferencesManagerProvider, Provider<BasePreferencesManager> basePreferencesManagerProvider, Provider<AuthManager> authManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<OfferWallManager> offerWallManagerProvider, Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider) {
        return new BaseLauncherActivity_MembersInjector(commonPreferencesManagerProvider, basePreferencesManagerProvider, authManagerProvider, apiManagerProvider, offerWallManagerProvider, rewardedVideoAdManagerProvider, buzzBreakTaskExecutorProvider);
    }

    @Override
    public void injectMembers(BaseLauncherActivity instance) {
        // Each get() happens right before its field is set, so if one provider throws, fields
        // earlier in this order are already set and the later ones keep their previous values.
        injectCommonPreferencesManager(instance, commonPreferencesManagerProvider.get());
        injectBasePreferencesManager(instance, basePreferencesManagerProvider.get());
        // Calls get() again on every injection, so a second activity receives a new object unless
        // the provider caches one, as the DoubleCheck-wrapped providers in DaggerCommonComponent
        // do.
        injectAuthManager(instance, authManagerProvider.get());
        injectApiManager(instance, apiManagerProvider.get());
        injectOfferWallManager(instance, offerWallManagerProvider.get());
        injectRewardedVideoAdManager(instance, rewardedVideoAdManagerProvider.get());
        injectBuzzBreakTaskExecutor(instance, buzzBreakTaskExecutorProvider.get());
    }

    public static void injectCommonPreferencesManager(BaseLauncherActivity instance, CommonPreferencesManager commonPreferencesManager) {
        // Writes the field directly, so it must be visible from this package; a null argument is
        // stored as it is.
        instance.commonPreferencesManager = commonPreferencesManager;
    }

    public static void injectBasePreferencesManager(BaseLauncherActivity instance, BasePreferencesManager basePreferencesManager) {
        instance.basePreferencesManager = basePreferencesManager;
    }

    public static void injectAuthManager(BaseLauncherActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectApiManager(BaseLauncherActivity instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    /**
     * These setters overwrite whatever the field held, so calling one after injectMembers replaces
     * that single value.
     */
    public static void injectOfferWallManager(BaseLauncherActivity instance, OfferWallManager offerWallManager) {
        instance.offerWallManager = offerWallManager;
    }

    public static void injectRewardedVideoAdManager(BaseLauncherActivity instance, RewardedVideoAdManager rewardedVideoAdManager) {
        instance.rewardedVideoAdManager = rewardedVideoAdManager;
    }

    public static void injectBuzzBreakTaskExecutor(BaseLauncherActivity instance, BuzzBreakTaskExecutor buzzBreakTaskExecutor) {
        instance.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
    }
}
