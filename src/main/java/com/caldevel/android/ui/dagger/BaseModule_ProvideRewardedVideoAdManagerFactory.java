/*
 * Produces RewardedVideoAdManager instances for the component by pairing BaseModule with providers
 * for the Context, executor, ad preferences and event manager. Calling get resolves the four
 * providers and hands the values, together with the module, to the static helper. The helper calls
 * provideRewardedVideoAdManager and throws if it returns null. The same module instance also
 * supplies the debug flag the manager receives.
 */
package com.caldevel.android.ui.dagger;

import android.content.Context;

import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideRewardedVideoAdManagerFactory implements Factory<RewardedVideoAdManager> {
  private final BaseModule module;

  /**
   * This resolves to BaseModule.provideContext, so the manager gets the Context that was passed to
   * the module's constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;

  private final Provider<AdPreferencesManager> preferencesManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  public BaseModule_ProvideRewardedVideoAdManagerFactory(BaseModule module,
      Provider<Context> contextProvider,
      Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider,
      Provider<AdPreferencesManager> preferencesManagerProvider,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * The binding is unscoped, so every call builds a new manager, including the one passed into
   * each BaseManager, and the instance a BaseManager holds is not the one other callers receive.
   */
  @Override
  public RewardedVideoAdManager get() {
    return provideRewardedVideoAdManager(module, contextProvider.get(), buzzBreakTaskExecutorProvider.get(), preferencesManagerProvider.get(), eventManagerProvider.get());
  }

  public static BaseModule_ProvideRewardedVideoAdManagerFactory create(BaseModule module,
      Provider<Context> contextProvider,
      Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider,
      Provider<AdPreferencesManager> preferencesManagerProvider,
      Provider<EventManager> eventManagerProvider) {
    return new BaseModule_ProvideRewardedVideoAdManagerFactory(module, contextProvider, buzzBreakTaskExecutorProvider, preferencesManagerProvider, eventManagerProvider);
  }

  /**
   * The parameter order mirrors the module method, and the helper adds nothing beyond the null
   * check on the result.
   */
  public static RewardedVideoAdManager provideRewardedVideoAdManager(BaseModule instance,
      Context context, BuzzBreakTaskExecutor taskExecutor, AdPreferencesManager adPreferencesManager,
      EventManager eventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardedVideoAdManager(context, taskExecutor, adPreferencesManager, eventManager));
  }
}
