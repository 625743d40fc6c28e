/*
 * Keeps one shared GlobalAdConfig and answers each ad network's id, key, token or hash lookup by
 * reading it from that config. getInstance creates the single instance on first use. init must run
 * before any getter, because every getter calls through the stored config and throws
 * NullPointerException while it is still null.
 */
package com.caldevel.android.ad;

import com.caldevel.android.ad.model.GlobalAdConfig;

public class AdContext {

    private GlobalAdConfig globalAdConfig;

    private static AdContext adContext;

    private AdContext() {

    }

    public static AdContext getInstance() {

        if (adContext == null) {

            adContext = new AdContext();

        }

        return adContext;
    }

    /**
     * Stores the config on the shared instance. Calling it again replaces the config for all later
     * lookups.
     */
    public void init(GlobalAdConfig globalAdConfig) {

        getInstance().globalAdConfig = globalAdConfig;

    }

    public String tapjoySdkHash() {

        return globalAdConfig.tapjoySdkHash();
    }

    public String adjoeSdkHash() {

        return globalAdConfig.adjoeSdkHash();
    }

    public String okSpinAppKey() {

        return globalAdConfig.okSpinAppKey();
    }

    public String adColonyAppId() {

        return globalAdConfig.adColonyAppId();
    }

    public String pangleAppId() {

        return globalAdConfig.pangleAppId();
    }

    public String unityAppId() {

        return globalAdConfig.unityAppId();
    }

    public String fyberAppId() {

        return globalAdConfig.fyberAppId();
    }

    public String fyberSecurityToken() {

        return globalAdConfig.fyberSecurityToken();
    }

    public String pollfishAppKey() {

        return globalAdConfig.pollfishAppKey();
    }

    public String ironSourceAppKey() {

        return globalAdConfig.ironSourceAppKey();
    }

    public String adMobAppId() {

        return globalAdConfig.adMobAppId();
    }

    public String ayetAppKey() {

        return globalAdConfig.ayetAppKey();
    }
}
