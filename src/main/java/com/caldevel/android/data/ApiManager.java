/*
 * Chooses the server and web roots for requests. A root stored in preferences comes first;
 * otherwise it takes the staging or production value from the shared CommonConfig, picked by the
 * debug flag passed in at construction.
 */
package com.caldevel.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caldevel.android.CommonContext;
import com.caldevel.android.models.CommonConfig;

/**
 * The API root and the web root in use. A custom value, once set, wins over the configured
 * staging (debug) or production root.
 */
public class ApiManager {

    private static final String KEY_CUSTOM_SERVER_API = "custom_server_api";
    private static final String KEY_CUSTOM_WEB_API = "custom_web_api";

    private final SharedPreferences preferences;
    private final boolean isDebug;

    public ApiManager(Context context, boolean isDebug) {
        // Uses the same preferences file as AuthManager and CommonPreferencesManager; the keys
        // here differ from theirs.
        this.preferences = context.getSharedPreferences(CommonPreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.isDebug = isDebug;
    }

    public String getApiRoot() {
        CommonConfig config = CommonContext.getInstance().commonConfig();
        String custom = getCustomServerApi();
        // TextUtils.isEmpty treats null and an empty string alike, so storing an empty string
        // falls back to the config; for example, with debug true and nothing stored, this returns
        // apiRootStaging.
        if (!TextUtils.isEmpty(custom)) return custom;
        return isDebug ? config.apiRootStaging() : config.apiRootProduction();
    }

    public String getWebRoot() {
        CommonConfig config = CommonContext.getInstance().commonConfig();
        String custom = getCustomWebApi();
        if (!TextUtils.isEmpty(custom)) return custom;
        return isDebug ? config.webRootStaging() : config.webRootProduction();
    }

    public String getCustomServerApi() {
        return preferences.getString(KEY_CUSTOM_SERVER_API, null);
    }

    public void setCustomServerApi(String customServerApi) {
        // Passing null removes the key; apply updates memory at once and writes to disk in the
        // background.
        preferences.edit().putString(KEY_CUSTOM_SERVER_API, customServerApi).apply();
    }

    public String getCustomWebApi() {
        return preferences.getString(KEY_CUSTOM_WEB_API, null);
    }

    public void setCustomWebApi(String customWebApi) {
        preferences.edit().putString(KEY_CUSTOM_WEB_API, customWebApi).apply();
    }
}
