package com.caldevel.android.common.event;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Writes each event, its name and its params, to the log.
 */
public class EventManager {

    private static final String TAG = "EventManager";

    public void logEvent(String eventName, @Nullable Map<String, Object> params) {
        Log.i(TAG, eventName + " " + (params == null ? "{}" : params));
    }
}
