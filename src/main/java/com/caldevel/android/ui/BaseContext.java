/*
 * Holds one process-wide BaseConfig and hands its values out through pass-through getters, so
 * other code can read branding, URLs and scheme settings without holding the config itself. init
 * must run before any getter is called, because baseConfig stays null until then and every getter
 * dereferences it.
 */
package com.caldevel.android.ui;

import com.caldevel.android.ui.model.BaseConfig;

public class BaseContext {

    private static BaseContext baseContext;

    private BaseConfig baseConfig;

    private BaseContext() {

    }

    public static BaseContext getInstance() {
        if (baseContext == null) {
            baseContext = new BaseContext();
        }
        return baseContext;
    }

    /**
     * Replaces any earlier config; getter calls made after this read the new one.
     */
    public void init(BaseConfig baseConfig) {
        getInstance().baseConfig = baseConfig;
    }

    public int confirmButtonBackgroundTint() {
        return baseConfig.confirmButtonBackgroundTint();
    }

    public String loginTitle() {
        return baseConfig.loginTitle();
    }

    public int loginLogo() {
        return baseConfig.loginLogo();
    }

    public String termsOfServiceUrl() {
        return baseConfig.termsOfServiceUrl();
    }

    public String privacyPolicyUrl() {
        return baseConfig.privacyPolicyUrl();
    }

    public String webBridgeProtocol() {
        return baseConfig.webBridgeProtocol();
    }


    public int toolbarLogo() {
        return baseConfig.toolbarLogo();
    }

    public String appName() {
        return baseConfig.appName();
    }

    public String webDomain() {
        return baseConfig.webDomain();
    }

    public String redirectScheme() {
        return baseConfig.redirectScheme();
    }
}
