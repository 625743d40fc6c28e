/*
 * Dagger generates this component's implementation from the bindings in CommonModule. Each
 * provision method hands one object, such as the BuzzBreak client or its task executor, to
 * components that list this one as a dependency.
 */
package com.caldevel.android.dagger;

import com.caldevel.android.CommonManager;
import com.caldevel.android.api.BuzzBreak;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;

import dagger.Component;

/**
 * Exposes the common bindings that BaseComponent and AppComponent depend on.
 */
@Component(modules = {CommonModule.class})
public interface CommonComponent {

    CommonManager commonManager();
    EventManager eventManager();
    BuzzBreakTaskExecutor buzzBreakTaskExecutor();
    AuthManager authManager();
    ApiManager apiManager();
    CommonPreferencesManager commonPreferencesManager();
    BuzzBreak buzzBreak();
}
