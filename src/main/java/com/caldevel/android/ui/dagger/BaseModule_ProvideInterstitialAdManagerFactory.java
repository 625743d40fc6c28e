/*
 * Lets the component obtain an InterstitialAdManager through a Factory. The fields hold BaseModule
 * and the providers for the executor, ad preferences and event manager. get resolves those
 * providers and forwards the values to provideInterstitialAdManager, whose static form calls the
 * module and enforces a non-null return.
 */
package com.caldevel.android.ui.dagger;

import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.ad.interstitial.InterstitialAdManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its only state is final references set once in the constructor, so repeated get calls differ
 * only in what the providers return.
 */
public final class BaseModule_ProvideInterstitialAdManagerFactory implements Factory<InterstitialAdManager> {
  private final BaseModule module;

  private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;

  private final Provider<AdPreferencesManager> preferencesManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  public BaseModule_ProvideInterstitialAdManagerFactory(BaseModule module,
      Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider,
      Provider<AdPreferencesManager> preferencesManagerProvider,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * Nothing is cached, so a fresh InterstitialAdManager is constructed on each call, and callers
   * that must share one have to keep the returned object.
   */
  @Override
  public InterstitialAdManager get() {
    return provideInterstitialAdManager(module, buzzBreakTaskExecutorProvider.get(), preferencesManagerProvider.get(), eventManagerProvider.get());
  }

  public static BaseModule_ProvideInterstitialAdManagerFactory create(BaseModule module,
      Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider,
      Provider<AdPreferencesManager> preferencesManagerProvider,
      Provider<EventManager> eventManagerProvider) {
    return new BaseModule_ProvideInterstitialAdManagerFactory(module, buzzBreakTaskExecutorProvider, preferencesManagerProvider, eventManagerProvider);
  }

  public static InterstitialAdManager provideInterstitialAdManager(BaseModule instance,
      BuzzBreakTaskExecutor taskExecutor, AdPreferencesManager adPreferencesManager,
      EventManager eventManager) {
    // A null from the module method shows up here as a NullPointerException rather than later at
    // the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideInterstitialAdManager(taskExecutor, adPreferencesManager, eventManager));
  }
}
