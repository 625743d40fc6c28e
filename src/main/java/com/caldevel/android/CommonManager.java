/*
 * Two process setup steps: one puts a crash logger in front of the existing default uncaught
 * exception handler, and the other creates a notification channel and its group from the shared
 * CommonConfig. initInMainProcess reads that config from CommonContext, so CommonContext.init must
 * run first.
 */
package com.caldevel.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.models.CommonConfig;

public class CommonManager {

    /**
     * Routes uncaught exceptions through CrashUtils, then on to the handler that was there before.
     */
    public void initCrashSDK(Application application) {
        // Read before the new handler is installed, since reading it afterwards would return the
        // lambda itself.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            CrashUtils.logException(throwable);
            // With no earlier handler, the throwable is only logged.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Creates the notification channel group and channel named in CommonConfig. Channels exist
     * only from Android O on.
     */
    public void initInMainProcess(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        CommonConfig config = CommonContext.getInstance().commonConfig();
        NotificationManager manager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app label names both the group and the channel.
        CharSequence name = application.getApplicationInfo().loadLabel(application.getPackageManager());
        manager.createNotificationChannelGroup(new NotificationChannelGroup(config.notificationGroupId(), name));
        NotificationChannel channel = new NotificationChannel(
                config.notificationChannelId(), name, NotificationManager.IMPORTANCE_DEFAULT);
        // The group is created first, so the channel joins a group that already exists.
        channel.setGroup(config.notificationGroupId());
        manager.createNotificationChannel(channel);
    }
}
