/*
 * Supplies BaseManager to the component by collecting its four constructor dependencies from
 * providers and routing them through BaseModule.providesBaseManager. The preferences and rewarded
 * video providers are backed by this module's own bindings, while CommonManager and EventManager
 * come from outside it. Resolving the rewarded video provider therefore builds a whole
 * RewardedVideoAdManager, with its own preferences and event manager, each time get runs.
 * BaseComponent's inject(BaseManager) only fills members of an existing instance and does not go
 * through this factory.
 */
package com.caldevel.android.ui.dagger;

import com.caldevel.android.CommonManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.ui.BaseManager;
import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvidesBaseManagerFactory implements Factory<BaseManager> {
  private final BaseModule module;

  private final Provider<BasePreferencesManager> basePreferencesManagerProvider;

  private final Provider<CommonManager> commonManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  /**
   * Each get on this provider yields a separate RewardedVideoAdManager, because that binding
   * carries no scope.
   */
  private final Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider;

  public BaseModule_ProvidesBaseManagerFactory(BaseModule module,
      Provider<BasePreferencesManager> basePreferencesManagerProvider,
      Provider<CommonManager> commonManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider) {
    this.module = module;
    this.basePreferencesManagerProvider = basePreferencesManagerProvider;
    this.commonManagerProvider = commonManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.rewardedVideoAdManagerProvider = rewardedVideoAdManagerProvider;
  }

  @Override
  public BaseManager get() {
    return providesBaseManager(module, basePreferencesManagerProvider.get(), commonManagerProvider.get(), eventManagerProvider.get(), rewardedVideoAdManagerProvider.get());
  }

  public static BaseModule_ProvidesBaseManagerFactory create(BaseModule module,
      Provider<BasePreferencesManager> basePreferencesManagerProvider,
      Provider<CommonManager> commonManagerProvider, Provider<EventManager> eventManagerProvider,
      Provider<RewardedVideoAdManager> rewardedVideoAdManagerProvider) {
    return new BaseModule_ProvidesBaseManagerFactory(module, basePreferencesManagerProvider, commonManagerProvider, eventManagerProvider, rewardedVideoAdManagerProvider);
  }

  /**
   * This returns the module's new BaseManager after a null check on the result only, so the
   * dependency arguments are passed to the BaseManager constructor without any checks here.
   */
  public static BaseManager providesBaseManager(BaseModule instance,
      BasePreferencesManager basePreferencesManager, CommonManager commonManager,
      EventManager eventManager, RewardedVideoAdManager rewardedVideoAdManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesBaseManager(basePreferencesManager, commonManager, eventManager, rewardedVideoAdManager));
  }
}
