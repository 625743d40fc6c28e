package com.caldevel.android;

import android.content.Context;

import com.caldevel.android.models.CommonConfig;

/**
 * Process-wide holder of the app's CommonConfig. init must run before any accessor below, since
 * each one reads commonConfig without a null check.
 */
public class CommonContext {

    private static CommonContext commonContext;

    private CommonConfig commonConfig;

    private CommonContext() {

    }

    public static CommonContext getInstance() {
        if (commonContext == null) {
            commonContext = new CommonContext();
        }
        return commonContext;
    }

    /**
     * Only the config is kept; the application itself is handed to whoever needs it.
     */
    public void init(Context context, CommonConfig commonConfig) {
        getInstance().commonConfig = commonConfig;
    }

    public CommonConfig commonConfig() {
        return commonConfig;
    }

    public String packageName() {
        return commonConfig.packageName();
    }

    public String apiHeaderPrefix() {
        return commonConfig.apiHeaderPrefix();
    }

    public String googleSignInServerClientId() {
        return commonConfig.googleSignInServerClientId();
    }
}
