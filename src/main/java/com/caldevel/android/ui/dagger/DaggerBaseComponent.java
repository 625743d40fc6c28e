/*
 * Builds and serves the UI layer's shared objects for Dagger injection: a Builder takes a
 * BaseModule and a parent CommonComponent, the constructor wires a graph of providers once, and
 * the accessor and inject methods read from that graph. Objects made by the module are wrapped in
 * DoubleCheck, so each is created on its first use and then reused for the life of this component.
 * Objects owned by the common component are requested from it on every call and null-checked. Each
 * inject method hands values to that type's members injector in a fixed order. The constructor
 * finishes wiring before any accessor or inject call can run.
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
import com.caldevel.android.dagger.CommonComponent;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.ui.BaseManager;
import com.caldevel.android.ui.base.BaseApplication;
import com.caldevel.android.ui.base.BaseApplication_MembersInjector;
import com.caldevel.android.ui.base.BaseLauncherActivity;
import com.caldevel.android.ui.base.BaseLauncherActivity_MembersInjector;
import com.caldevel.android.ui.data.BasePreferencesManager;
import com.caldevel.android.ui.login.LoginManager;
import com.caldevel.android.ui.login.LoginManager_MembersInjector;
import com.caldevel.android.ui.settings.DebugWebEditorDialogFragment;
import com.caldevel.android.ui.settings.DebugWebEditorDialogFragment_MembersInjector;
import com.caldevel.android.ui.settings.ServerEditorDialogFragment;
import com.caldevel.android.ui.settings.ServerEditorDialogFragment_MembersInjector;
import com.caldevel.android.ui.settings.UserSettingsFragment;
import com.caldevel.android.ui.settings.UserSettingsFragment_MembersInjector;
import com.caldevel.android.ui.settings.WebEditorDialogFragment;
import com.caldevel.android.ui.settings.WebEditorDialogFragment_MembersInjector;
import com.caldevel.android.ui.share.BottomShareDialogFragment;
import com.caldevel.android.ui.share.BottomShareDialogFragment_MembersInjector;
import com.caldevel.android.ui.web.WheelWebViewFragment;
import com.caldevel.android.ui.web.WheelWebViewFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBaseComponent implements BaseComponent {
  // Parent component that owns the shared objects this class does not create. Inject methods call
  // it directly, while module factories reach it through the small provider wrappers at the bottom
  // of this class.
  private final CommonComponent commonComponent;

  private final DaggerBaseComponent baseComponent = this;

  // Each provider field is assigned once, in initialize, and never reassigned. Module-backed
  // fields hold DoubleCheck wrappers that cache one instance. The four common-component fields
  // hold wrappers that delegate on every get.
  private Provider<BasePreferencesManager> providesBasePreferencesManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CommonManager> commonManagerProvider;

  private Provider<EventManager> eventManagerProvider;

  private Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;

  private Provider<AdPreferencesManager> providesAdPreferencesManagerProvider;

  private Provider<RewardedVideoAdManager> provideRewardedVideoAdManagerProvider;

  private Provider<BaseManager> providesBaseManagerProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<OfferWallManager> provideOfferWallManagerProvider;

  private Provider<BannerAdManager> provideBannerAdManagerProvider;

  private Provider<InterstitialAdManager> provideInterstitialAdManagerProvider;

  private Provider<AppOpenAdManager> provideAppOpenAdManagerProvider;

  // Private, so the only way in is Builder.build, which has already rejected a missing module or
  // parent. The constructor passes its parameters straight to initialize rather than reading the
  // fields.
  private DaggerBaseComponent(BaseModule baseModuleParam, CommonComponent commonComponentParam) {
    this.commonComponent = commonComponentParam;
    initialize(baseModuleParam, commonComponentParam);

  }

  // Entry point for building a component: set both inputs on the returned Builder, then call
  // build.
  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each factory is given provider fields that must already be assigned.
  // Context is set before base preferences, ad preferences before the rewarded video manager, and
  // that manager before the base manager. Moving a line above one of its inputs would pass a null
  // provider into the factory. Creation itself stays lazy: nothing is built until some get call
  // reaches it.
  private void initialize(final BaseModule baseModuleParam,
      final CommonComponent commonComponentParam) {
    // DoubleCheck memoizes with a lock. The first get runs the factory, and every later get, from
    // any thread, returns that same object.
    this.provideContextProvider = DoubleCheck.provider(BaseModule_ProvideContextFactory.create(baseModuleParam));
    this.providesBasePreferencesManagerProvider = DoubleCheck.provider(BaseModule_ProvidesBasePreferencesManagerFactory.create(baseModuleParam, provideContextProvider));
    // These wrappers are not memoized here. Whether repeated gets return the same object is left
    // to the common component.
    this.commonManagerProvider = new CommonManagerProvider(commonComponentParam);
    this.eventManagerProvider = new EventManagerProvider(commonComponentParam);
    this.buzzBreakTaskExecutorProvider = new BuzzBreakTaskExecutorProvider(commonComponentParam);
    this.providesAdPreferencesManagerProvider = DoubleCheck.provider(BaseModule_ProvidesAdPreferencesManagerFactory.create(baseModuleParam, provideContextProvider));
    this.provideRewardedVideoAdManagerProvider = DoubleCheck.provider(BaseModule_ProvideRewardedVideoAdManagerFactory.create(baseModuleParam, provideContextProvider, buzzBreakTaskExecutorProvider, providesAdPreferencesManagerProvider, eventManagerProvider));
    // The base manager pulls in the most dependencies. For example, if baseManager() is the first
    // call, it creates the context, the base preferences, the ad preferences and the rewarded
    // video manager, in that order, before the base manager itself, and caches all five.
    this.providesBaseManagerProvider = DoubleCheck.provider(BaseModule_ProvidesBaseManagerFactory.create(baseModuleParam, providesBasePreferencesManagerProvider, commonManagerProvider, eventManagerProvider, provideRewardedVideoAdManagerProvider));
    this.authManagerProvider = new AuthManagerProvider(commonComponentParam);
    // The offer wall manager depends only on the auth and event managers, both from the parent, so
    // creating it never touches the context provider.
    this.provideOfferWallManagerProvider = DoubleCheck.provider(BaseModule_ProvideOfferWallManagerFactory.create(baseModuleParam, authManagerProvider, eventManagerProvider));
    // The banner and interstitial managers take the same three inputs and no context. The app-open
    // manager below also takes the context.
    this.provideBannerAdManagerProvider = DoubleCheck.provider(BaseModule_ProvideBannerAdManagerFactory.create(baseModuleParam, buzzBreakTaskExecutorProvider, providesAdPreferencesManagerProvider, eventManagerProvider));
    this.provideInterstitialAdManagerProvider = DoubleCheck.provider(BaseModule_ProvideInterstitialAdManagerFactory.create(baseModuleParam, buzzBreakTaskExecutorProvider, providesAdPreferencesManagerProvider, eventManagerProvider));
    this.provideAppOpenAdManagerProvider = DoubleCheck.provider(BaseModule_ProvideAppOpenAdManagerFactory.create(baseModuleParam, provideContextProvider, buzzBreakTaskExecutorProvider, providesAdPreferencesManagerProvider, eventManagerProvider));
  }

  // Sets the base manager and the common manager on the application object.
  @Override
  public void inject(BaseApplication baseApplication) {
    injectBaseApplication(baseApplication);
  }

  // Does nothing: no members are set on a BaseManager by this component.
  @Override
  public void inject(BaseManager baseManager) {
  }

  @Override
  public void inject(BaseLauncherActivity baseLauncherActivity) {
    injectBaseLauncherActivity(baseLauncherActivity);
  }

  @Override
  public void inject(BottomShareDialogFragment bottomShareDialogFragment) {
    injectBottomShareDialogFragment(bottomShareDialogFragment);
  }

  @Override
  public void inject(DebugWebEditorDialogFragment debugWebEditorDialogFragment) {
    injectDebugWebEditorDialogFragment(debugWebEditorDialogFragment);
  }

  @Override
  public void inject(LoginManager loginManager) {
    injectLoginManager(loginManager);
  }

  @Override
  public void inject(ServerEditorDialogFragment serverEditorDialogFragment) {
    injectServerEditorDialogFragment(serverEditorDialogFragment);
  }

  @Override
  public void inject(UserSettingsFragment userSettingsFragment) {
    injectUserSettingsFragment(userSettingsFragment);
  }

  @Override
  public void inject(WebEditorDialogFragment webEditorDialogFragment) {
    injectWebEditorDialogFragment(webEditorDialogFragment);
  }

  @Override
  public void inject(WheelWebViewFragment wheelWebViewFragment) {
    injectWheelWebViewFragment(wheelWebViewFragment);
  }

  // Each accessor returns the component's cached instance, the same object the inject methods hand
  // to activities and fragments. The first call to any accessor may trigger the creation chain
  // described in initialize.
  @Override
  public AdPreferencesManager adPreferencesManager() {
    return providesAdPreferencesManagerProvider.get();
  }

  @Override
  public BasePreferencesManager basePreferencesManager() {
    return providesBasePreferencesManagerProvider.get();
  }

  @Override
  public BaseManager baseManager() {
    return providesBaseManagerProvider.get();
  }

  @Override
  public InterstitialAdManager interstitialAdManager() {
    return provideInterstitialAdManagerProvider.get();
  }

  @Override
  public OfferWallManager offerWallManager() {
    return provideOfferWallManagerProvider.get();
  }

  @Override
  public RewardedVideoAdManager rewardedVideoAdManager() {
    return provideRewardedVideoAdManagerProvider.get();
  }

  @Override
  public AppOpenAdManager appOpenAdManager() {
    return provideAppOpenAdManagerProvider.get();
  }

  @Override
  public BannerAdManager bannerAdManager() {
    return provideBannerAdManagerProvider.get();
  }

  // The base manager comes from this component's cached provider, and the common manager straight
  // from the parent. checkNotNullFromComponent throws a NullPointerException if the parent returns
  // null, so the application never receives a null member.
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    BaseApplication_MembersInjector.injectBaseManager(instance, providesBaseManagerProvider.get());
    BaseApplication_MembersInjector.injectCommonManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonManager()));
    return instance;
  }

  // Mixes parent-owned objects with module-owned ones. The last two gets may create the offer wall
  // and rewarded video managers on the spot if nothing has requested them yet.
  private BaseLauncherActivity injectBaseLauncherActivity(BaseLauncherActivity instance) {
    BaseLauncherActivity_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.apiManager()));
    BaseLauncherActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.authManager()));
    BaseLauncherActivity_MembersInjector.injectBuzzBreakTaskExecutor(instance, Preconditions.checkNotNullFromComponent(commonComponent.buzzBreakTaskExecutor()));
    BaseLauncherActivity_MembersInjector.injectBasePreferencesManager(instance, providesBasePreferencesManagerProvider.get());
    BaseLauncherActivity_MembersInjector.injectCommonPreferencesManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonPreferencesManager()));
    BaseLauncherActivity_MembersInjector.injectOfferWallManager(instance, provideOfferWallManagerProvider.get());
    BaseLauncherActivity_MembersInjector.injectRewardedVideoAdManager(instance, provideRewardedVideoAdManagerProvider.get());
    return instance;
  }

  // This dialog receives the common preferences manager, while the debug web editor below receives
  // the base preferences manager under the same setter name. Keep them distinct when editing.
  private BottomShareDialogFragment injectBottomShareDialogFragment(
      BottomShareDialogFragment instance) {
    BottomShareDialogFragment_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonPreferencesManager()));
    return instance;
  }

  private DebugWebEditorDialogFragment injectDebugWebEditorDialogFragment(
      DebugWebEditorDialogFragment instance) {
    DebugWebEditorDialogFragment_MembersInjector.injectPreferencesManager(instance, providesBasePreferencesManagerProvider.get());
    return instance;
  }

  // Four members come from the parent. Only the offer wall manager is cached by this component, so
  // injecting a LoginManager may be what first creates it.
  private LoginManager injectLoginManager(LoginManager instance) {
    LoginManager_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.authManager()));
    LoginManager_MembersInjector.injectBuzzBreakTaskExecutor(instance, Preconditions.checkNotNullFromComponent(commonComponent.buzzBreakTaskExecutor()));
    LoginManager_MembersInjector.injectCommonManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonManager()));
    LoginManager_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonPreferencesManager()));
    LoginManager_MembersInjector.injectOfferWallManager(instance, provideOfferWallManagerProvider.get());
    return instance;
  }

  // Needs only the API manager, fetched from the parent on each injection.
  private ServerEditorDialogFragment injectServerEditorDialogFragment(
      ServerEditorDialogFragment instance) {
    ServerEditorDialogFragment_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.apiManager()));
    return instance;
  }

  // Receives all three preference managers: common from the parent, and base and ad from this
  // component's cached providers.
  private UserSettingsFragment injectUserSettingsFragment(UserSettingsFragment instance) {
    UserSettingsFragment_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.apiManager()));
    UserSettingsFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.authManager()));
    UserSettingsFragment_MembersInjector.injectBuzzBreakTaskExecutor(instance, Preconditions.checkNotNullFromComponent(commonComponent.buzzBreakTaskExecutor()));
    UserSettingsFragment_MembersInjector.injectCommonPreferencesManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonPreferencesManager()));
    UserSettingsFragment_MembersInjector.injectBasePreferencesManager(instance, providesBasePreferencesManagerProvider.get());
    UserSettingsFragment_MembersInjector.injectAdPreferencesManager(instance, providesAdPreferencesManagerProvider.get());
    return instance;
  }

  // Same single dependency as the server editor dialog.
  private WebEditorDialogFragment injectWebEditorDialogFragment(WebEditorDialogFragment instance) {
    WebEditorDialogFragment_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.apiManager()));
    return instance;
  }

  // The widest injection here, twelve members. Seven come from the parent and five are
  // module-backed. One injection therefore resolves the banner, interstitial, offer wall and
  // rewarded video managers, creating any that do not exist yet. If a parent accessor returns
  // null, the method stops partway with some members already set.
  private WheelWebViewFragment injectWheelWebViewFragment(WheelWebViewFragment instance) {
    WheelWebViewFragment_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.apiManager()));
    WheelWebViewFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.authManager()));
    WheelWebViewFragment_MembersInjector.injectBuzzBreak(instance, Preconditions.checkNotNullFromComponent(commonComponent.buzzBreak()));
    WheelWebViewFragment_MembersInjector.injectBuzzBreakTaskExecutor(instance, Preconditions.checkNotNullFromComponent(commonComponent.buzzBreakTaskExecutor()));
    WheelWebViewFragment_MembersInjector.injectAdPreferencesManager(instance, providesAdPreferencesManagerProvider.get());
    WheelWebViewFragment_MembersInjector.injectCommonPreferencesManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.commonPreferencesManager()));
    WheelWebViewFragment_MembersInjector.injectBasePreferencesManager(instance, providesBasePreferencesManagerProvider.get());
    WheelWebViewFragment_MembersInjector.injectEventManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.eventManager()));
    WheelWebViewFragment_MembersInjector.injectBannerAdManager(instance, provideBannerAdManagerProvider.get());
    WheelWebViewFragment_MembersInjector.injectInterstitialAdManager(instance, provideInterstitialAdManagerProvider.get());
    WheelWebViewFragment_MembersInjector.injectOfferWallManager(instance, provideOfferWallManagerProvider.get());
    WheelWebViewFragment_MembersInjector.injectRewardedVideoAdManager(instance, provideRewardedVideoAdManagerProvider.get());
    return instance;
  }

  // Collects the two required inputs. Setters may be called in any order and repeated, and the
  // last value wins.
  public static final class Builder {
    private BaseModule baseModule;

    private CommonComponent commonComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately, so a bad argument is reported at the setter rather than later at
     * build.
     */
    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called. Each
     * build creates a separate component with its own cached instances, but two components built
     * on the same parent share whatever that parent returns.
     */
    public BaseComponent build() {
      Preconditions.checkBuilderRequirement(baseModule, BaseModule.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new DaggerBaseComponent(baseModule, commonComponent);
    }
  }

  // Adapts the parent's accessor to the Provider interface so module factories can depend on it.
  // Each get asks the parent again and null-checks the result.
  private static final class CommonManagerProvider implements Provider<CommonManager> {
    private final CommonComponent commonComponent;

    CommonManagerProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public CommonManager get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.commonManager());
    }
  }

  // Same delegation as above, for the event manager used by the ad managers and the base manager.
  private static final class EventManagerProvider implements Provider<EventManager> {
    private final CommonComponent commonComponent;

    EventManagerProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public EventManager get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.eventManager());
    }
  }

  // Same delegation, for the task executor that the ad manager factories receive.
  private static final class BuzzBreakTaskExecutorProvider implements Provider<BuzzBreakTaskExecutor> {
    private final CommonComponent commonComponent;

    BuzzBreakTaskExecutorProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public BuzzBreakTaskExecutor get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.buzzBreakTaskExecutor());
    }
  }

  // Same delegation, for the auth manager. Only the offer wall manager factory uses this wrapper;
  // the inject methods call the parent directly.
  private static final class AuthManagerProvider implements Provider<AuthManager> {
    private final CommonComponent commonComponent;

    AuthManagerProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AuthManager get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.authManager());
    }
  }
}
