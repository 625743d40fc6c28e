package com.caldevel.android.ui.dagger;

/**
 * Implemented by the Application. Callers cast the application context to reach BaseComponent.
 */
public interface BaseComponentProvider {

    BaseComponent provideBaseComponent();
}
