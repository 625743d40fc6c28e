/*
 * Prepares the application process before any other app code runs: attachBaseContext installs
 * MultiDex, and onCreate lets the base class start up and then builds the app-level Dagger
 * component from the common and base components that the base class supplies. The three getters
 * override base-class hooks and return builders filled with this app's settings. Those settings
 * are server roots, notification and crash-reporting ids, ad-network keys, and login, legal-link
 * and web-bridge settings. Text values are read from string resources, while colors and icons are
 * passed as resource ids. The component stays null until onCreate assigns it.
 */
package coin.boss.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import coin.boss.app.dagger.AppComponent;
import coin.boss.app.dagger.AppModule;
import coin.boss.app.dagger.DaggerAppComponent;

import com.caldevel.android.ad.model.GlobalAdConfig;
import com.caldevel.android.models.CommonConfig;
import com.caldevel.android.ui.base.BaseApplication;
import com.caldevel.android.ui.model.BaseConfig;

public class CoinBossApplication extends BaseApplication {

  private AppComponent appComponent;

  @Override
  public void onCreate() {
    // Runs first, so the base class has finished its own setup before its component providers are
    // read below.
    super.onCreate();

    // build() throws if either dependency component is null; the AppModule passed here is only
    // checked for null by the builder.
    appComponent =
        DaggerAppComponent.builder()
            .commonComponent(provideCommonComponent())
            .baseComponent(provideBaseComponent())
            .appModule(new AppModule(this))
            .build();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Comes after super.attachBaseContext because MultiDex needs the attached base context to load
    // classes from the secondary dex files.
    MultiDex.install(this);
  }

  @Override
  protected CommonConfig getCommonConfig() {
    // Staging roots differ from production for the API and web hosts, but push uses the same host
    // in both.
    return CommonConfig.builder()
        .setApiHeaderPrefix("CoinBoss")
        .setPackageName("coin.boss.app")
        .setGoogleSignInServerClientId(getString(R.string.google_sign_in_server_client_id))
        .setAdAppId(17)
        .setApiRootProduction("https://api.appservice.example")
        .setApiRootStaging("https://api-staging.appservice.example")
        .setPushRootProduction("https://push.appservice.example")
        .setPushRootStaging("https://push.appservice.example")
        .setWebRootProduction("https://web.appservice.example")
        .setWebRootStaging("https://web-staging.appservice.example")
        .setBuglyAppId(getString(R.string.bugly_app_id))
        .setUmengAppId(getString(R.string.umeng_app_id))
        .setColorPrimary(R.color.color_primary)
        .setColorPrimaryDark(R.color.color_primary_dark)
        .setNotificationSmallIcon(R.mipmap.ic_launcher)
        .setNotificationGroupId(getString(R.string.default_notification_channel_group_id))
        .setNotificationChannelId(getString(R.string.default_notification_channel_id))
        .build();
  }

  @Override
  protected GlobalAdConfig getGlobalAdConfig() {
    return GlobalAdConfig.builder()
        .setAdColonyAppId(getString(R.string.ad_colony_app_id))
        .setAdjoeSdkHash(getString(R.string.adjoe_sdk_hash))
        .setOkSpinAppKey(getString(R.string.okspin_app_key))
        .setPangleAppId(getString(R.string.pangle_app_id))
        .setUnityAppId(getString(R.string.unity_app_id))
        .setPollfishAppKey(getString(R.string.pollfish_app_key))
        .setAyetAppKey(getString(R.string.ayet_app_key))
        .setAdMobAppId(getString(R.string.ad_mob_app_id))
        .build();
  }

  @Override
  protected BaseConfig getBaseConfig() {
    return BaseConfig.builder()
        .setConfirmButtonBackgroundTint(R.color.bg_confirm_button)
        .setLoginTitle(getString(R.string.dialog_login_title))
        .setLoginLogo(R.mipmap.ic_launcher_round)
        .setTermsOfServiceUrl("https://appservice.example/terms-of-service")
        .setPrivacyPolicyUrl("https://appservice.example/privacy-policy")
        .setAppName(getString(R.string.app_name))
        .setWebBridgeProtocol("coinboss")
        .setWebDomain("appservice.example")
        .setToolbarLogo(R.mipmap.logo_action_bar)
        .setRedirectScheme("coinboss")
        .build();
  }

  @Override
  protected boolean isDebug() {
    // A constant, so the result never depends on the build type.
    return false;
  }

  public AppComponent provideAppComponent() {
    // Returns null if called before onCreate has run.
    return appComponent;
  }
}
