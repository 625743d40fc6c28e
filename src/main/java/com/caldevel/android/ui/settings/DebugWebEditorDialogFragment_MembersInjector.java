/*
 * Sets the BasePreferencesManager field of a DebugWebEditorDialogFragment. injectMembers takes one
 * value from the provider and passes it to the static setter, which assigns the field directly
 * from this package.
 */
package com.caldevel.android.ui.settings;

import com.caldevel.android.ui.data.BasePreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugWebEditorDialogFragment_MembersInjector implements MembersInjector<DebugWebEditorDialogFragment> {

    private final Provider<BasePreferencesManager> preferencesManagerProvider;

    public DebugWebEditorDialogFragment_MembersInjector(Provider<BasePreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    public static MembersInjector<DebugWebEditorDialogFragment> create(Provider<BasePreferencesManager> preferencesManagerProvider) {
        return new DebugWebEditorDialogFragment_MembersInjector(preferencesManagerProvider);
    }

    @Override
    public void injectMembers(DebugWebEditorDialogFragment instance) {
        // Each injection calls get() again, so injecting the same fragment twice replaces the
        // field with whatever the provider returns at that time.
        injectPreferencesManager(instance, preferencesManagerProvider.get());
    }

    public static void injectPreferencesManager(DebugWebEditorDialogFragment instance, BasePreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
