/*
 * Fills the six @Inject fields of a UserSettingsFragment. The constructor keeps one provider per
 * field. injectMembers calls each provider once, in field order, and passes the value to a
 * matching static setter. Each setter assigns the field directly, because the fields are
 * package-visible and this class is in the same package.
 */
package com.caldevel.android.ui.settings;

import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {

    /**
     * Providers are held for the injector's lifetime. Their get() calls are deferred until
     * injectMembers runs.
     */
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider;
    private final Provider<CommonPreferencesManager> commonPreferencesManagerProvider;
    private final Provider<BasePreferencesManager> basePreferencesManagerProvider;
    private final Provider<AdPreferencesManager> adPreferencesManagerProvider;

    /**
     * The provider arguments follow the fragment's field order. All six types differ, so an
     * argument in the wrong place fails to compile instead of going into the wrong field.
     */
    public UserSettingsFragment_MembersInjector(Provider<ApiManager> apiManagerProvider, Provider<AuthManager> authManagerProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider, Provider<CommonPreferencesManager> commonPreferencesManagerProvider, Provider<BasePreferencesManager> basePreferencesManagerProvider, Provider<AdPreferencesManager> adPreferencesManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.buzzBreakTaskExecutorProvider = buzzBreakTaskExecutorProvider;
        this.commonPreferencesManagerProvider = commonPreferencesManagerProvider;
        this.basePreferencesManagerProvider = basePreferencesManagerProvider;
        this.adPreferencesManagerProvider = adPreferencesManagerProvider;
    }

    /**
     * Does the same as the constructor, but returns the instance typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<UserSettingsFragment> create(Provider<ApiManager> apiManagerProvider, Provider<AuthManager> authManagerProvider, Provider<BuzzBreakTaskExecutor> buzzBreakTaskExecutorProvider, Provider<CommonPreferencesManager> commonPreferencesManagerProvider, Provider<BasePreferencesManager> basePreferencesManagerProvider, Provider<AdPreferencesManager> adPreferencesManagerProvider) {
        return new UserSettingsFragment_MembersInjector(apiManagerProvider, authManagerProvider, buzzBreakTaskExecutorProvider, commonPreferencesManagerProvider, basePreferencesManagerProvider, adPreferencesManagerProvider);
    }

    @Override
    public void injectMembers(UserSettingsFragment instance) {
        // apiManager must be set before onCreateView, because showRoots reads it as soon as the
        // view is built.
        injectApiManager(instance, apiManagerProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectBuzzBreakTaskExecutor(instance, buzzBreakTaskExecutorProvider.get());
        injectCommonPreferencesManager(instance, commonPreferencesManagerProvider.get());
        injectBasePreferencesManager(instance, basePreferencesManagerProvider.get());
        // The last of the six assignments. After it, every field holds what its provider returned,
        // and nothing here checks for null.
        injectAdPreferencesManager(instance, adPreferencesManagerProvider.get());
    }

    /**
     * Each setter overwrites its field without a check, so a repeated injection replaces the
     * earlier value.
     */
    public static void injectApiManager(UserSettingsFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    public static void injectAuthManager(UserSettingsFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectBuzzBreakTaskExecutor(UserSettingsFragment instance, BuzzBreakTaskExecutor buzzBreakTaskExecutor) {
        instance.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
    }

    public static void injectCommonPreferencesManager(UserSettingsFragment instance, CommonPreferencesManager commonPreferencesManager) {
        instance.commonPreferencesManager = commonPreferencesManager;
    }

    /**
     * BasePreferencesManager is the same type that the debug web editor's injector sets.
     */
    public static void injectBasePreferencesManager(UserSettingsFragment instance, BasePreferencesManager basePreferencesManager) {
        instance.basePreferencesManager = basePreferencesManager;
    }

    public static void injectAdPreferencesManager(UserSettingsFragment instance, AdPreferencesManager adPreferencesManager) {
        instance.adPreferencesManager = adPreferencesManager;
    }
}
