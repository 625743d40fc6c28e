package com.caldevel.android.ui.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

/**
 * Preferences of the base library: page start times and the debugging web URL.
 */
public class BasePreferencesManager {

    private static final String PREFERENCES_NAME = "base_preferences";
    private static final String KEY_PAGE_START_TIME_PREFIX = "page_start_time_";
    private static final String KEY_DEBUGGING_WEB_URL = "debugging_web_url";

    private final SharedPreferences preferences;

    public BasePreferencesManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Start times are read on the elapsed-realtime clock, so a change of the wall clock does not
     * change a duration.
     */
    public void recordPageStartTime(String page) {
        preferences.edit().putLong(KEY_PAGE_START_TIME_PREFIX + page, SystemClock.elapsedRealtime()).apply();
    }

    /**
     * Whole seconds since the page's recorded start, or 0 when no start was recorded.
     */
    public int getPageDuration(String page) {
        long startTime = preferences.getLong(KEY_PAGE_START_TIME_PREFIX + page, -1);
        if (startTime < 0) {
            return 0;
        }
        return (int) ((SystemClock.elapsedRealtime() - startTime) / DateUtils.SECOND_IN_MILLIS);
    }

    public void clearAllPageStartTimes() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(KEY_PAGE_START_TIME_PREFIX)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @Nullable
    public String getDebuggingWebUrl() {
        return preferences.getString(KEY_DEBUGGING_WEB_URL, null);
    }

    public void setDebuggingWebUrl(String url) {
        preferences.edit().putString(KEY_DEBUGGING_WEB_URL, url).apply();
    }
}
