/*
 * Implements AppComponent through a builder that must receive both dependency components. build()
 * checks that each was set and then creates the component. Because the component exposes no
 * members, the dependencies are only validated here.
 */
package coin.boss.app.dagger;

import com.caldevel.android.dagger.CommonComponent;
import com.caldevel.android.ui.dagger.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  private DaggerAppComponent(BaseComponent baseComponentParam,
      CommonComponent commonComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private CommonComponent commonComponent;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, but the module is not stored.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      // A null argument throws NullPointerException at once.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException that names the missing class when its setter was never
      // called.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new DaggerAppComponent(baseComponent, commonComponent);
    }
  }
}
