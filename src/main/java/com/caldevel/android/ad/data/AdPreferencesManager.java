package com.caldevel.android.ad.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.caldevel.android.ad.Constants;
import com.caldevel.android.models.AdConfig;

/**
 * Keeps the raw ad config JSON of each placement as the API served it.
 */
public class AdPreferencesManager {

    private static final String KEY_AD_CONFIG_PREFIX = "ad_config_";

    private final SharedPreferences preferences;

    public AdPreferencesManager(Context context) {
        this.preferences = context.getSharedPreferences(Constants.PREF_AD_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored for the placement or the stored JSON cannot be read.
     */
    @Nullable
    public AdConfig getAdConfigWithPlacement(String placement) {
        return AdConfig.fromJson(preferences.getString(KEY_AD_CONFIG_PREFIX + placement, null));
    }

    public void setAdConfigWithPlacement(String placement, String adConfigJson) {
        preferences.edit().putString(KEY_AD_CONFIG_PREFIX + placement, adConfigJson).apply();
    }
}
