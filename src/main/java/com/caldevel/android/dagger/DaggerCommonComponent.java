/*
 * Builds one instance of each CommonModule binding per component and hands it out. The builder
 * takes the module, and the constructor stores it and fills eight providers. Each provider is a
 * SwitchingProvider with a fixed id, wrapped by DoubleCheck. An accessor calls its provider, which
 * runs the matching module method on first use and pulls dependencies through the other cached
 * providers. Later calls return the stored result.
 */
package com.caldevel.android.dagger;

import android.content.Context;

import com.caldevel.android.CommonManager;
import com.caldevel.android.api.BuzzBreak;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The (T) casts in SwitchingProvider.get are unchecked, since one class serves every binding type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCommonComponent implements CommonComponent {
  // SwitchingProvider.get reads this on the first use of each binding, so it must be set before
  // any accessor runs.
  private final CommonModule commonModule;

  // Passed to each SwitchingProvider so it can reach this component's module and its cached
  // providers.
  private final DaggerCommonComponent commonComponent = this;

  // Assigned once in initialize and read by the accessors and by SwitchingProvider for
  // dependencies; none is null after the constructor returns.
  private Provider<Context> provideContextProvider;

  private Provider<CommonManager> provideCommonManagerProvider;

  private Provider<EventManager> provideEventManagerProvider;

  private Provider<AuthManager> provideAuthManagerProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  private Provider<CommonPreferencesManager> provideCommonPreferencesManagerProvider;

  private Provider<BuzzBreak> provideBuzzBreakProvider;

  private Provider<BuzzBreakTaskExecutor> provideBuzzBreakTaskExecutorProvider;

  private DaggerCommonComponent(CommonModule commonModuleParam) {
    this.commonModule = commonModuleParam;
    // Only wraps providers; no module method runs until an accessor is first called.
    initialize(commonModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // As in DaggerBaseComponent, each binding is a lazy singleton for this component.
  private void initialize(final CommonModule commonModuleParam) {
    // Assignment order does not matter, because SwitchingProvider reads the dependency fields when
    // get runs, after all eight are set.
    this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(commonComponent, 0));
    this.provideCommonManagerProvider = DoubleCheck.provider(new SwitchingProvider<CommonManager>(commonComponent, 1));
    this.provideEventManagerProvider = DoubleCheck.provider(new SwitchingProvider<EventManager>(commonComponent, 2));
    this.provideAuthManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthManager>(commonComponent, 3));
    this.provideApiManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApiManager>(commonComponent, 4));
    this.provideCommonPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<CommonPreferencesManager>(commonComponent, 5));
    this.provideBuzzBreakProvider = DoubleCheck.provider(new SwitchingProvider<BuzzBreak>(commonComponent, 6));
    this.provideBuzzBreakTaskExecutorProvider = DoubleCheck.provider(new SwitchingProvider<BuzzBreakTaskExecutor>(commonComponent, 7));
  }

  @Override
  public CommonManager commonManager() {
    return provideCommonManagerProvider.get();
  }

  @Override
  public EventManager eventManager() {
    return provideEventManagerProvider.get();
  }

  // The first call runs like this: id 7 needs BuzzBreak, id 6 needs ApiManager and AuthManager,
  // ids 4 and 3 both need Context, and id 0 runs once, so both managers receive the same Context.
  @Override
  public BuzzBreakTaskExecutor buzzBreakTaskExecutor() {
    return provideBuzzBreakTaskExecutorProvider.get();
  }

  @Override
  public AuthManager authManager() {
    return provideAuthManagerProvider.get();
  }

  @Override
  public ApiManager apiManager() {
    return provideApiManagerProvider.get();
  }

  @Override
  public CommonPreferencesManager commonPreferencesManager() {
    return provideCommonPreferencesManagerProvider.get();
  }

  // Once either has run, this returns the same BuzzBreak that buzzBreakTaskExecutor() was built
  // with.
  @Override
  public BuzzBreak buzzBreak() {
    return provideBuzzBreakProvider.get();
  }

  public static final class Builder {
    private CommonModule commonModule;

    private Builder() {
    }

    public Builder commonModule(CommonModule commonModule) {
      // A null module fails here with NullPointerException; calling again replaces the earlier
      // module.
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Throws an IllegalStateException when the module was never set. Each call returns a new
     * component with its own singletons.
     */
    public CommonComponent build() {
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      return new DaggerCommonComponent(commonModule);
    }
  }

  // One provider class for every binding; the id picks the module method, and the dependencies
  // come from the component's own (scoped) providers.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerCommonComponent commonComponent;

    private final int id;

    SwitchingProvider(DaggerCommonComponent commonComponent, int id) {
      this.commonComponent = commonComponent;
      this.id = id;
    }

    @Override
    public T get() {
      CommonModule module = commonComponent.commonModule;
      switch (id) {
        // checkNotNullFromProvides throws NullPointerException if a module method returns null, so
        // callers never receive null.
        case 0: return (T) Preconditions.checkNotNullFromProvides(module.provideContext());
        case 1: return (T) Preconditions.checkNotNullFromProvides(module.provideCommonManager());
        case 2: return (T) Preconditions.checkNotNullFromProvides(module.provideEventManager());
        case 3: return (T) Preconditions.checkNotNullFromProvides(module.provideAuthManager(commonComponent.provideContextProvider.get()));
        case 4: return (T) Preconditions.checkNotNullFromProvides(module.provideApiManager(commonComponent.provideContextProvider.get()));
        case 5: return (T) Preconditions.checkNotNullFromProvides(module.provideCommonPreferencesManager(commonComponent.provideContextProvider.get()));
        // Both dependencies come from the cached providers, so BuzzBreak shares the component's
        // ApiManager and AuthManager instances instead of building new ones.
        case 6: return (T) Preconditions.checkNotNullFromProvides(module.provideBuzzBreak(commonComponent.provideApiManagerProvider.get(), commonComponent.provideAuthManagerProvider.get()));
        case 7: return (T) Preconditions.checkNotNullFromProvides(module.provideBuzzBreakTaskExecutor(commonComponent.provideBuzzBreakProvider.get()));
        // Only reached with an id outside 0 to 7, which initialize never assigns.
        default: throw new AssertionError(id);
      }
    }
  }
}
