/*
 * Sets the CommonPreferencesManager field of a BottomShareDialogFragment. The provider is held
 * from construction, injectMembers takes one value from it on each call, and the static setter
 * assigns the field directly.
 */
package com.caldevel.android.ui.share;

import com.caldevel.android.data.CommonPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomShareDialogFragment_MembersInjector implements MembersInjector<BottomShareDialogFragment> {

    private final Provider<CommonPreferencesManager> preferencesManagerProvider;

    public BottomShareDialogFragment_MembersInjector(Provider<CommonPreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    public static MembersInjector<BottomShareDialogFragment> create(Provider<CommonPreferencesManager> preferencesManagerProvider) {
        return new BottomShareDialogFragment_MembersInjector(preferencesManagerProvider);
    }

    @Override
    public void injectMembers(BottomShareDialogFragment instance) {
        // Each call asks the provider again, so a repeated injection gives the dialog a different
        // instance unless the provider returns a shared one.
        injectPreferencesManager(instance, preferencesManagerProvider.get());
    }

    public static void injectPreferencesManager(BottomShareDialogFragment instance, CommonPreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
