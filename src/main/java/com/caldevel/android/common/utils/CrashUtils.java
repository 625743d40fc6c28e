/*
 * Logs a throwable as an error, with its text and stack trace.
 */
package com.caldevel.android.common.utils;

import android.util.Log;

public class CrashUtils {

    private static final String TAG = "CrashUtils";

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
