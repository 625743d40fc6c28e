package com.caldevel.android;

import android.content.Context;

import com.caldevel.android.models.CommonConfig;

/**
 * Process-wide holder of the application context and the app's CommonConfig. init must run
 * before any accessor below, since each one reads commonConfig without a null check.
 */
public class CommonContext {

    private static CommonContext commonContext;

    private Context context;

    private CommonConfig commonConfig;

    private CommonContext() {

    }

    public static CommonContext getInstance() {
        if (commonContext == null) {
            commonContext = new CommonContext();
        }
        return commonContext;
    }

    public void init(Context context, CommonConfig commonConfig) {
        getInstance().context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        getInstance().commonConfig = commonConfig;
    }

    public Context context() {
        return context;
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
