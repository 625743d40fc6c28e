package com.caldevel.android.ui.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevel.android.common.event.GlobalEventCenter;

/**
 * Tells when the app comes to the foreground and goes to the background, by counting started
 * activities: "on_app_open" when the first one starts, "on_app_close" when the last one stops.
 */
public class SessionManager {

    private static SessionManager sessionManager;

    private int startedActivityCount;

    private SessionManager() {

    }

    public static synchronized SessionManager getInstance() {
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }

    /**
     * Call once per Application. A new Application starts with no activity, so the count restarts
     * at zero.
     */
    public void init(Application application) {
        startedActivityCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (++startedActivityCount == 1) {
                    GlobalEventCenter.sendEventOnMainThread("on_app_open");
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (startedActivityCount > 0 && --startedActivityCount == 0) {
                    GlobalEventCenter.sendEventOnMainThread("on_app_close");
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }

            @Override
            public void onActivityResumed(@NonNull Activity activity) { }

            @Override
            public void onActivityPaused(@NonNull Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) { }
        });
    }
}
