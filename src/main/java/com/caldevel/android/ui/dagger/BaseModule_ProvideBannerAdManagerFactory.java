/*
 * Adapts BaseModule.provideBannerAdManager to Dagger's Factory interface. The constructor stores
 * the module and three Providers, and get reads the executor, the ad preferences and the event
 * manager from them in that order. It passes them through the static helper, which invokes the
 * module and checks the result for null. No Context provider is kept because the banner manager's
 * constructor does not take one.
 */
package com.caldevel.android.ui.dagger;

import com.caldevel.android.ad.banner.BannerAdManager;
import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideBannerAdManagerFactory implements Factory<BannerAdManager> {
  private final BaseModule module;

  private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;

  private final Provider<AdPreferencesManager> preferencesManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  public BaseModule_ProvideBannerAdManagerFactory(BaseModule module,
      Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider,
      Provider<AdPreferencesManager> preferencesManagerProvider,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public BannerAdManager get() {
    return provideBannerAdManager(module, buzzBreakTaskExecutorProvider.get(), preferencesManagerProvider.get(), eventManagerProvider.get());
  }

  /**
   * This is the static way to build the factory instead of calling the constructor; it only stores
   * references, so no provider is called until get runs.
   */
  public static BaseModule_ProvideBannerAdManagerFactory create(BaseModule module,
      Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider,
      Provider<AdPreferencesManager> preferencesManagerProvider,
      Provider<EventManager> eventManagerProvider) {
    return new BaseModule_ProvideBannerAdManagerFactory(module, buzzBreakTaskExecutorProvider, preferencesManagerProvider, eventManagerProvider);
  }

  /**
   * The arguments follow the module method's parameter order of executor, ad preferences and event
   * manager, and only the returned manager is null-checked.
   */
  public static BannerAdManager provideBannerAdManager(BaseModule instance,
      BuzzBreakTaskExecutor taskExecutor, AdPreferencesManager adPreferencesManager,
      EventManager eventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerAdManager(taskExecutor, adPreferencesManager, eventManager));
  }
}
