/*
 * Builds an OfferWallManager for the component by reading AuthManager and EventManager from their
 * providers and passing them to BaseModule.provideOfferWallManager, whose result must not be null.
 * The debug flag that the module also passes to the manager does not come from a provider. It
 * comes from the BaseModule instance held in the module field.
 */
package com.caldevel.android.ui.dagger;

import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideOfferWallManagerFactory implements Factory<OfferWallManager> {
  private final BaseModule module;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  public BaseModule_ProvideOfferWallManagerFactory(BaseModule module,
      Provider<AuthManager> authManagerProvider, Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public OfferWallManager get() {
    return provideOfferWallManager(module, authManagerProvider.get(), eventManagerProvider.get());
  }

  public static BaseModule_ProvideOfferWallManagerFactory create(BaseModule module,
      Provider<AuthManager> authManagerProvider, Provider<EventManager> eventManagerProvider) {
    return new BaseModule_ProvideOfferWallManagerFactory(module, authManagerProvider, eventManagerProvider);
  }

  /**
   * This is static so the component can call it directly with arguments it has already resolved,
   * and the instance parameter supplies the debug flag.
   */
  public static OfferWallManager provideOfferWallManager(BaseModule instance,
      AuthManager authManager, EventManager eventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfferWallManager(authManager, eventManager));
  }
}
