/*
 * Fills BaseApplication's two injected fields from providers. injectMembers takes one value from
 * each provider, the base manager first and then the common manager, and writes them through the
 * static setters. The setters assign the protected fields directly, which works because they are
 * in the same package.
 */
package com.caldevel.android.ui.base;

import com.caldevel.android.CommonManager;
import com.caldevel.android.ui.BaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {

    private final Provider<BaseManager> baseManagerProvider;
    private final Provider<CommonManager> commonManagerProvider;

    public BaseApplication_MembersInjector(Provider<BaseManager> baseManagerProvider, Provider<CommonManager> commonManagerProvider) {
        this.baseManagerProvider = baseManagerProvider;
        this.commonManagerProvider = commonManagerProvider;
    }

    /**
     * Same as the constructor; the providers are only stored here and are not read until
     * injectMembers runs.
     */
    public static MembersInjector<BaseApplication> create(Provider<BaseManager> baseManagerProvider, Provider<CommonManager> commonManagerProvider) {
        return new BaseApplication_MembersInjector(baseManagerProvider, commonManagerProvider);
    }

    @Override
    public void injectMembers(BaseApplication instance) {
        injectBaseManager(instance, baseManagerProvider.get());
        injectCommonManager(instance, commonManagerProvider.get());
    }

    public static void injectBaseManager(BaseApplication instance, BaseManager baseManager) {
        instance.baseManager = baseManager;
    }

    public static void injectCommonManager(BaseApplication instance, CommonManager commonManager) {
        instance.commonManager = commonManager;
    }
}
