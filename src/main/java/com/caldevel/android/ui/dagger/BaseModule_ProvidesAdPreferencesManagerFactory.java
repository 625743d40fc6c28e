/*
 * Supplies AdPreferencesManager values to the dependency graph. get() asks the context provider
 * for a Context on each call and hands it, together with the module, to the static method, which
 * calls the module and rejects a null result. Callers that already hold a Context can call the
 * static method directly, without a factory instance.
 */
package com.caldevel.android.ui.dagger;

import android.content.Context;

import com.caldevel.android.ad.data.AdPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new AdPreferencesManager on every get() and caches nothing.
 */
public final class BaseModule_ProvidesAdPreferencesManagerFactory implements Factory<AdPreferencesManager> {
  private final BaseModule module;

  /**
   * Asked again on every get() and never cached here, so each manager is built from the Context
   * the provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public BaseModule_ProvidesAdPreferencesManagerFactory(BaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdPreferencesManager get() {
    // The Context is resolved before the module method runs, so a failing context provider stops
    // the call before any manager is built.
    return providesAdPreferencesManager(module, contextProvider.get());
  }

  public static BaseModule_ProvidesAdPreferencesManagerFactory create(BaseModule module,
      Provider<Context> contextProvider) {
    return new BaseModule_ProvidesAdPreferencesManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here.
   */
  public static AdPreferencesManager providesAdPreferencesManager(BaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAdPreferencesManager(context));
  }
}
