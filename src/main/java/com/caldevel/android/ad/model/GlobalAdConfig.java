/*
 * Declares the public shape of a twelve-field string configuration: accessors for reading and an
 * abstract Builder for writing. builder() is the entry point that supplies a concrete builder.
 * Callers set values with chained setters and then call build(). Accessors marked @Nullable may
 * return null; the others are required, and build() fails if any of them was never set.
 */
package com.caldevel.android.ad.model;

import androidx.annotation.Nullable;

public abstract class GlobalAdConfig {

    /**
     * Each call returns a fresh, empty builder, so separate configurations never share state.
     */
    public static GlobalAdConfig.Builder builder() {
        return new AutoValue_GlobalAdConfig.Builder();
    }

    @Nullable
    public abstract String tapjoySdkHash();

    public abstract String adjoeSdkHash();

    public abstract String okSpinAppKey();

    public abstract String adColonyAppId();

    public abstract String pangleAppId();

    public abstract String unityAppId();

    @Nullable
    public abstract String fyberAppId();

    @Nullable
    public abstract String fyberSecurityToken();

    public abstract String pollfishAppKey();

    @Nullable
    public abstract String ironSourceAppKey();

    @Nullable
    public abstract String adMobAppId();

    @Nullable
    public abstract String ayetAppKey();

    public abstract static class Builder {

        public abstract GlobalAdConfig.Builder setTapjoySdkHash(@Nullable String tapjoySdkHash);

        public abstract GlobalAdConfig.Builder setAdjoeSdkHash(String adjoeSdkHash);

        public abstract GlobalAdConfig.Builder setOkSpinAppKey(String okSpinAppKey);

        public abstract GlobalAdConfig.Builder setAdColonyAppId(String adColonyAppId);

        public abstract GlobalAdConfig.Builder setPangleAppId(String pangleAppId);

        public abstract GlobalAdConfig.Builder setUnityAppId(String unityAppId);

        public abstract GlobalAdConfig.Builder setFyberAppId(@Nullable String fyberAppId);

        public abstract GlobalAdConfig.Builder setFyberSecurityToken(@Nullable String fyberSecurityToken);

        public abstract GlobalAdConfig.Builder setPollfishAppKey(String pollfishAppKey);

        public abstract GlobalAdConfig.Builder setIronSourceAppKey(@Nullable String ironSourceAppKey);

        public abstract GlobalAdConfig.Builder setAdMobAppId(@Nullable String adMobAppId);

        public abstract GlobalAdConfig.Builder setAyetAppKey(@Nullable String ayetAppKey);

        public abstract GlobalAdConfig build();
    }
}
