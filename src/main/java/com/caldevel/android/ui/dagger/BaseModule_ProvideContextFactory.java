/*
 * Supplies a Context to Dagger by asking BaseModule for one on every get(), through a static
 * method that can also be called without a factory instance.
 */
package com.caldevel.android.ui.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the Context held by the module on every get().
 */
public final class BaseModule_ProvideContextFactory implements Factory<Context> {
  private final BaseModule module;

  public BaseModule_ProvideContextFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static BaseModule_ProvideContextFactory create(BaseModule module) {
    return new BaseModule_ProvideContextFactory(module);
  }

  public static Context provideContext(BaseModule instance) {
    // If the module's provideContext() returns null, this throws a NullPointerException instead of
    // handing null to the code that asked for the Context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
