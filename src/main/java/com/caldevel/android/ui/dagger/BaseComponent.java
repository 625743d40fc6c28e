/*
 * Builds the Dagger object graph for the UI layer by combining BaseModule bindings with those
 * exposed by CommonComponent, which must be supplied when the component is built. The provision
 * methods hand out managers directly. The inject methods instead fill @Inject members of objects
 * that already exist, such as the application, the launcher activity and the settings and share
 * fragments. Neither this interface nor the module's methods carry a scope annotation, so every
 * provision call and every injection builds fresh instances.
 */
package com.caldevel.android.ui.dagger;

import com.caldevel.android.ad.app_open.AppOpenAdManager;
import com.caldevel.android.ad.banner.BannerAdManager;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.InterstitialAdManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.dagger.CommonComponent;
import com.caldevel.android.ui.BaseManager;
import com.caldevel.android.ui.base.BaseApplication;
import com.caldevel.android.ui.base.BaseLauncherActivity;
import com.caldevel.android.ui.data.BasePreferencesManager;
import com.caldevel.android.ui.login.LoginManager;
import com.caldevel.android.ui.settings.DebugWebEditorDialogFragment;
import com.caldevel.android.ui.settings.ServerEditorDialogFragment;
import com.caldevel.android.ui.settings.UserSettingsFragment;
import com.caldevel.android.ui.settings.WebEditorDialogFragment;
import com.caldevel.android.ui.share.BottomShareDialogFragment;
import com.caldevel.android.ui.web.WheelWebViewFragment;

import dagger.Component;

@Component(
        dependencies = CommonComponent.class,
        modules = {BaseModule.class})
public interface BaseComponent {

    // Each call returns a new BasePreferencesManager because its binding is unscoped, so a caller
    // that needs one shared instance must keep the result.
    BasePreferencesManager basePreferencesManager();
    AdPreferencesManager adPreferencesManager();

    BaseManager baseManager();

    InterstitialAdManager interstitialAdManager();
    RewardedVideoAdManager rewardedVideoAdManager();
    OfferWallManager offerWallManager();
    AppOpenAdManager appOpenAdManager();
    BannerAdManager bannerAdManager();

    // This only sets the members of an existing BaseManager and never constructs one, and Dagger
    // fails at build time if any injected member's type has no binding in this graph.
    void inject(BaseManager baseManager);
    void inject(BaseApplication baseApplication);
    void inject(LoginManager loginManager);
    void inject(BaseLauncherActivity baseLauncherActivity);
    void inject(WheelWebViewFragment wheelWebViewFragment);
    void inject(UserSettingsFragment userSettingsFragment);
    void inject(WebEditorDialogFragment webEditorDialogFragment);
    void inject(ServerEditorDialogFragment serverEditorDialogFragment);
    void inject(DebugWebEditorDialogFragment debugWebEditorDialogFragment);
    void inject(BottomShareDialogFragment bottomShareDialogFragment);
}
