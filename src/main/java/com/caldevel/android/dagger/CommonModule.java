/*
 * Supplies the shared managers for CommonComponent: it holds the Context and the debug flag,
 * builds each object with a constructor call, wires BuzzBreak from ApiManager and AuthManager, and
 * wires the task executor from BuzzBreak.
 */
package com.caldevel.android.dagger;

import android.content.Context;

import com.caldevel.android.CommonManager;
import com.caldevel.android.api.BuzzBreak;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;

import dagger.Provides;

/**
 * The constructor takes arguments, so an instance must be handed to the builder when
 * CommonComponent is built. Only ApiManager receives the debug flag.
 */
@dagger.Module
public class CommonModule {

    private final Context context;
    private final boolean isDebug;

    public CommonModule(Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
    }

    /**
     * The Context parameter of the methods below is filled from this binding, so they receive the
     * same Context the module was created with.
     */
    @Provides
    Context provideContext() {
        return context;
    }

    /**
     * Each method returns a new object per call; DaggerCommonComponent keeps the first one, so one
     * component sees a single instance of each.
     */
    @Provides
    CommonManager provideCommonManager() {
        return new CommonManager();
    }

    @Provides
    EventManager provideEventManager() {
        return new EventManager();
    }

    @Provides
    AuthManager provideAuthManager(Context context) {
        return new AuthManager(context);
    }

    @Provides
    ApiManager provideApiManager(Context context) {
        return new ApiManager(context, isDebug);
    }

    @Provides
    CommonPreferencesManager provideCommonPreferencesManager(Context context) {
        return new CommonPreferencesManager(context);
    }

    @Provides
    BuzzBreak provideBuzzBreak(ApiManager apiManager, AuthManager authManager) {
        return new BuzzBreak(apiManager, authManager);
    }

    @Provides
    BuzzBreakTaskExecutor provideBuzzBreakTaskExecutor(BuzzBreak buzzBreak) {
        return new BuzzBreakTaskExecutor(buzzBreak);
    }
}
