/*
 * Sets the ApiManager field of a ServerEditorDialogFragment. injectMembers takes one value from
 * the provider on each call, and the static setter assigns it directly.
 */
package com.caldevel.android.ui.settings;

import com.caldevel.android.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerEditorDialogFragment_MembersInjector implements MembersInjector<ServerEditorDialogFragment> {

    private final Provider<ApiManager> apiManagerProvider;

    public ServerEditorDialogFragment_MembersInjector(Provider<ApiManager> apiManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
    }

    public static MembersInjector<ServerEditorDialogFragment> create(Provider<ApiManager> apiManagerProvider) {
        return new ServerEditorDialogFragment_MembersInjector(apiManagerProvider);
    }

    @Override
    public void injectMembers(ServerEditorDialogFragment instance) {
        injectApiManager(instance, apiManagerProvider.get());
    }

    /**
     * Assigns the field directly, which works only because the field is visible within this
     * package. Nothing here checks for null.
     */
    public static void injectApiManager(ServerEditorDialogFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }
}
