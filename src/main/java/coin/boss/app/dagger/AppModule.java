package coin.boss.app.dagger;

import coin.boss.app.CoinBossApplication;

/**
 * Holds the application for bindings of the app itself. AppComponent exposes none yet, so
 * DaggerAppComponent only checks that a module was given.
 */
@dagger.Module
public class AppModule {

  private final CoinBossApplication application;

  public AppModule(CoinBossApplication application) {
    this.application = application;
  }
}
