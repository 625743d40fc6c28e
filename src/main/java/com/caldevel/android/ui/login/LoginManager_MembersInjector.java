/*
 * Fills the five @Inject fields of a LoginManager. The constructor keeps one provider per field.
 * injectMembers calls each provider once and passes the value to a static setter that assigns the
 * field directly, which works because the fields are package-visible and this class is in the same
 * package. Each setter can also be called on its own to set a single field.
 */
package com.caldevel.android.ui.login;

import com.caldevel.android.CommonManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginManager_MembersInjector implements MembersInjector<LoginManager> {

    /**
     * One provider per injected field, held for the injector's lifetime. No value is fetched until
     * injectMembers runs.
     */
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;
    private final Provider<CommonManager> commonManagerProvider;
    private final Provider<CommonPreferencesManager> preferencesManagerProvider;
    private final Provider<OfferWallManager> offerWallManagerProvider;

    public LoginManager_MembersInjector(Provider<AuthManager> authManagerProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider, Provider<CommonManager> commonManagerProvider, Provider<CommonPreferencesManager> preferencesManagerProvider, Provider<OfferWallManager> offerWallManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
        this.commonManagerProvider = commonManagerProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.offerWallManagerProvider = offerWallManagerProvider;
    }

    /**
     * Does the same as the constructor, but returns the instance typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<LoginManager> create(Provider<AuthManager> authManagerProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider, Provider<CommonManager> commonManagerProvider, Provider<CommonPreferencesManager> preferencesManagerProvider, Provider<OfferWallManager> offerWallManagerProvider) {
        return new LoginManager_MembersInjector(authManagerProvider, buzzBreakTaskExecutorProvider, commonManagerProvider, preferencesManagerProvider, offerWallManagerProvider);
    }

    @Override
    public void injectMembers(LoginManager instance) {
        // Each get() runs at injection time, so whether LoginManager receives a shared or a fresh
        // object depends on how the provider is scoped.
        injectAuthManager(instance, authManagerProvider.get());
        injectBuzzBreakTaskExecutor(instance, buzzBreakTaskExecutorProvider.get());
        injectCommonManager(instance, commonManagerProvider.get());
        injectPreferencesManager(instance, preferencesManagerProvider.get());
        // The last of the five assignments. After it, every field holds whatever its provider
        // returned, and nothing here checks for null.
        injectOfferWallManager(instance, offerWallManagerProvider.get());
    }

    /**
     * A plain field assignment with no null check. Calling it again replaces the earlier value.
     */
    public static void injectAuthManager(LoginManager instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectBuzzBreakTaskExecutor(LoginManager instance, BuzzBreakTaskExecutor buzzBreakTaskExecutor) {
        instance.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
    }

    public static void injectCommonManager(LoginManager instance, CommonManager commonManager) {
        instance.commonManager = commonManager;
    }

    /**
     * Sets the field that the account task reads the GAID from.
     */
    public static void injectPreferencesManager(LoginManager instance, CommonPreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    /**
     * Sets the manager whose init runs after a new account has been saved.
     */
    public static void injectOfferWallManager(LoginManager instance, OfferWallManager offerWallManager) {
        instance.offerWallManager = offerWallManager;
    }
}
