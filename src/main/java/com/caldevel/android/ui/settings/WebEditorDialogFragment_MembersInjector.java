/*
 * Sets the ApiManager field of a WebEditorDialogFragment. injectMembers fetches a value from the
 * provider on each call, and the static setter assigns it directly.
 */
package com.caldevel.android.ui.settings;

import com.caldevel.android.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebEditorDialogFragment_MembersInjector implements MembersInjector<WebEditorDialogFragment> {

    private final Provider<ApiManager> apiManagerProvider;

    public WebEditorDialogFragment_MembersInjector(Provider<ApiManager> apiManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
    }

    public static MembersInjector<WebEditorDialogFragment> create(Provider<ApiManager> apiManagerProvider) {
        return new WebEditorDialogFragment_MembersInjector(apiManagerProvider);
    }

    @Override
    public void injectMembers(WebEditorDialogFragment instance) {
        // The server editor receives the same ApiManager type. Whether both editors share one
        // instance depends on the provider given here.
        injectApiManager(instance, apiManagerProvider.get());
    }

    public static void injectApiManager(WebEditorDialogFragment instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }
}
