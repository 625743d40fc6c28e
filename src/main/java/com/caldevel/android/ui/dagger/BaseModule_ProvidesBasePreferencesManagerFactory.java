/*
 * Supplies BasePreferencesManager values to the dependency graph. get() fetches a Context from the
 * provider on each call, and the static method passes it to the module and turns a null result
 * into an exception. Callers that already hold a Context can use the static method without
 * creating a factory.
 */
package com.caldevel.android.ui.dagger;

import android.content.Context;

import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new BasePreferencesManager on every get() and caches nothing.
 */
public final class BaseModule_ProvidesBasePreferencesManagerFactory implements Factory<BasePreferencesManager> {
  private final BaseModule module;

  /**
   * Read again on each get() and never cached here, so the Context is whatever the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public BaseModule_ProvidesBasePreferencesManagerFactory(BaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BasePreferencesManager get() {
    // The Context is resolved first, so a failing context provider stops the call before the
    // module method runs.
    return providesBasePreferencesManager(module, contextProvider.get());
  }

  public static BaseModule_ProvidesBasePreferencesManagerFactory create(BaseModule module,
      Provider<Context> contextProvider) {
    return new BaseModule_ProvidesBasePreferencesManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here.
   */
  public static BasePreferencesManager providesBasePreferencesManager(BaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesBasePreferencesManager(context));
  }
}
