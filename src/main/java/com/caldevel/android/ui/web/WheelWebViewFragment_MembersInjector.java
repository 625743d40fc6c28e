/*
 * Writes the twelve @Inject fields of WheelWebViewFragment. The constructor stores one Provider
 * per field. injectMembers asks every provider for a value, in field declaration order, and hands
 * each value to a static setter that assigns the field directly. The setters can reach those
 * package-private fields only because this class is in the fragment's package.
 */
package com.caldevel.android.ui.web;

import com.caldevel.android.ad.banner.BannerAdManager;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.InterstitialAdManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.api.BuzzBreak;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so one injector can fill any number of fragments, each with
 * whatever the providers return at that moment.
 */
public final class WheelWebViewFragment_MembersInjector implements MembersInjector<WheelWebViewFragment> {

    /**
     * Whether get() returns a shared object or a new one is decided by the provider passed in, not
     * by this class.
     */
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<BuzzBreak> buzzBreakProvider;
    private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;
    private final Provider<AdPreferencesManager> adPreferencesManagerProvider;
    private final Provider<CommonPreferencesManager> commonPreferencesManagerProvider;
    private final Provider<BasePreferencesManager> basePreferencesManagerProvider;
    private final Provider<EventManager> eventManagerProvider;
    private final Provider<BannerAdManager> bannerAdManagerProvider;
    private final Provider<InterstitialAdManager> interstitialAdManagerProvider;
    private final Provider<OfferWallManager> offerWallManagerProvider;
    private final Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider;

    /**
     * Parameters follow the field order. Every Provider has a different type argument, so passing
     * two of them in swapped places fails to compile instead of mixing up fields.
     */
    public WheelWebViewFragment_MembersInjector(Provider<ApiManager> apiManagerProvider, Provider<AuthManager> authManagerProvider, Provider<BuzzBreak> buzzBreakProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider, Provider<AdPreferencesManager> adPreferencesManagerProvider, Provider<CommonPreferencesManager> commonPreferencesManagerProvider, Provider<BasePreferencesManager> basePreferencesManagerProvider, Provider<EventManager> eventManagerProvider, Provider<BannerAdManager> bannerAdManagerProvider, Provider<InterstitialAdManager> interstitialAdManagerProvider, Provider<OfferWallManager> offerWallManagerProvider, Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.buzzBreakProvider = buzzBreakProvider;
        this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
        this.adPreferencesManagerProvider = adPreferencesManagerProvider;
        this.commonPreferencesManagerProvider = commonPreferencesManagerProvider;
        this.basePreferencesManagerProvider = basePreferencesManagerProvider;
        this.eventManagerProvider = eventManagerProvider;
        this.bannerAdManagerProvider = bannerAdManagerProvider;
        this.interstitialAdManagerProvider = interstitialAdManagerProvider;
        this.offerWallManagerProvider = offerWallManagerProvider;
        this.rewardedVideoAdManagerProvider = rewardedVideoAdManagerProvider;
    }

    /**
     * Static factory with exactly the constructor's parameter list; it adds nothing beyond the
     * call to new.
     */
    public static MembersInjector<WheelWebViewFragment> create(Provider<ApiManager> apiManagerProvider, Provider<AuthManager> authManagerProvider, Provider<BuzzBreak> buzzBreakProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider, Provider<AdPreferencesManager> adPreferencesManagerProvider, Provider<CommonPreferencesManager> commonPreferencesManagerProvider, Provider<BasePreferencesManager> basePreferencesManagerProvider, Provider<EventManager> eventManagerProvider, Provider<BannerAdManager> bannerAdManagerProvider, Provider<InterstitialAdManager> interstitialAdManagerProvider, Provider<OfferWallManager> offerWallManagerProvider, Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider) {
        return new WheelWebViewFragment_MembersInjector(apiManagerProvider, authManagerProvider, buzzBreakProvider, buzzBreakTaskExecutorProvider, adPreferencesManagerProvider, commonPreferencesManagerProvider, basePreferencesManagerProvider, eventManagerProvider, bannerAdManagerProvider, interstitialAdManagerProvider, offerWallManagerProvider, rewardedVideoAdManagerProvider);
    }

    /**
     * Takes an already constructed fragment and never creates one.
     */
    @Override
    public void injectMembers(WheelWebViewFragment instance) {
        // get() runs here, once per field per injection, not at construction. If one provider
        // throws, the fields assigned before it keep their new values and the later ones stay as
        // they were. A null instance fails with NullPointerException in the first setter, after
        // apiManagerProvider.get() has already run.
        injectApiManager(instance, apiManagerProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectBuzzBreak(instance, buzzBreakProvider.get());
        injectBuzzBreakTaskExecutor(instance, buzzBreakTaskExecutorProvider.get());
        injectAdPreferencesManager(instance, adPreferencesManagerProvider.get());
        injectCommonPreferencesManager(instance, commonPreferencesManagerProvider.get());
        injectBasePreferencesManager(instance, basePreferencesManagerProvider.get());
        injectEventManager(instance, eventManagerProvider.get());
        injectBannerAdManager(instance, bannerAdManagerProvider.get());
        injectInterstitialAdManager(instance, interstitialAdManagerProvider.get());
        injectOfferWallManager(instance, offerWallManagerProvider.get());
        injectRewardedVideoAdManager(instance, rewardedVideoAdManagerProvider.get());
    }

    /**
     * Each setter assigns one field with no null check, so a single dependency, such as a fake in
     * a test, can be set without building a provider.
     */
    public static void injectApiManager(WheelWebViewFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    public static void injectAuthManager(WheelWebViewFragment instance, AuthManager authManager) {
        // onCreateView reads this field to choose between a plain load and one with the
        // Authorization header, so it must be set before the view is created.
        instance.authManager = authManager;
    }

    public static void injectBuzzBreak(WheelWebViewFragment instance, BuzzBreak buzzBreak) {
        instance.buzzBreak = buzzBreak;
    }

    public static void injectBuzzBreakTaskExecutor(WheelWebViewFragment instance, BuzzBreakTaskExecutor buzzBreakTaskExecutor) {
        instance.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
    }

    public static void injectAdPreferencesManager(WheelWebViewFragment instance, AdPreferencesManager adPreferencesManager) {
        instance.adPreferencesManager = adPreferencesManager;
    }

    public static void injectCommonPreferencesManager(WheelWebViewFragment instance, CommonPreferencesManager commonPreferencesManager) {
        instance.commonPreferencesManager = commonPreferencesManager;
    }

    public static void injectBasePreferencesManager(WheelWebViewFragment instance, BasePreferencesManager basePreferencesManager) {
        instance.basePreferencesManager = basePreferencesManager;
    }

    public static void injectEventManager(WheelWebViewFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }

    public static void injectBannerAdManager(WheelWebViewFragment instance, BannerAdManager bannerAdManager) {
        instance.bannerAdManager = bannerAdManager;
    }

    public static void injectInterstitialAdManager(WheelWebViewFragment instance, InterstitialAdManager interstitialAdManager) {
        instance.interstitialAdManager = interstitialAdManager;
    }

    public static void injectOfferWallManager(WheelWebViewFragment instance, OfferWallManager offerWallManager) {
        instance.offerWallManager = offerWallManager;
    }

    public static void injectRewardedVideoAdManager(WheelWebViewFragment instance, RewardedVideoAdManager rewardedVideoAdManager) {
        instance.rewardedVideoAdManager = rewardedVideoAdManager;
    }
}
