/*
 * Declares the app's fixed settings as read-only accessors, plus a builder that must set every one
 * of them; builder() returns the implementation from AutoValue_CommonConfig.
 */
package com.caldevel.android.models;

/**
 * Abstract with no fields; all state lives in the subclass that builder() returns.
 */
public abstract class CommonConfig {

    /**
     * Returns a new, empty builder on each call. Every value must be set before build().
     */
    public static CommonConfig.Builder builder() {
        return new AutoValue_CommonConfig.Builder();
    }

    /**
     * String accessors never return null on a config from build(), but may return an empty string.
     */
    public abstract String apiHeaderPrefix();

    public abstract String packageName();

    public abstract String googleSignInServerClientId();

    /**
     * Int values have no unset state once built; zero is an ordinary value.
     */
    public abstract int adAppId();

    /**
     * ApiManager.getApiRoot returns this when the debug flag is off and no custom root is stored,
     * and apiRootStaging when the flag is on.
     */
    public abstract String apiRootProduction();

    public abstract String apiRootStaging();

    public abstract String pushRootProduction();

    public abstract String pushRootStaging();

    /**
     * ApiManager.getWebRoot picks between the two web roots by the same rule.
     */
    public abstract String webRootProduction();

    public abstract String webRootStaging();

    public abstract String buglyAppId();

    public abstract String umengAppId();

    public abstract int colorPrimary();

    public abstract int colorPrimaryDark();

    public abstract int notificationSmallIcon();

    public abstract String notificationGroupId();

    public abstract String notificationChannelId();

    /**
     * Each setter returns the builder so calls chain; a null String argument throws
     * NullPointerException in the implementation.
     */
    public abstract static class Builder {

        public abstract CommonConfig.Builder setApiHeaderPrefix(String apiHeaderPrefix);

        public abstract CommonConfig.Builder setPackageName(String packageName);

        public abstract CommonConfig.Builder setGoogleSignInServerClientId(String googleSignInServerClientId);

        /**
         * The int setters take primitives, so they cannot be given null.
         */
        public abstract CommonConfig.Builder setAdAppId(int adAppId);

        public abstract CommonConfig.Builder setApiRootProduction(String apiRootProduction);

        public abstract CommonConfig.Builder setApiRootStaging(String apiRootStaging);

        public abstract CommonConfig.Builder setPushRootProduction(String pushRootProduction);

        public abstract CommonConfig.Builder setPushRootStaging(String pushRootStaging);

        public abstract CommonConfig.Builder setWebRootProduction(String webRootProduction);

        public abstract CommonConfig.Builder setWebRootStaging(String webRootStaging);

        public abstract CommonConfig.Builder setBuglyAppId(String buglyAppId);

        public abstract CommonConfig.Builder setUmengAppId(String umengAppId);

        public abstract CommonConfig.Builder setColorPrimary(int colorPrimary);

        public abstract CommonConfig.Builder setColorPrimaryDark(int colorPrimaryDark);

        public abstract CommonConfig.Builder setNotificationSmallIcon(int notificationSmallIcon);

        public abstract CommonConfig.Builder setNotificationGroupId(String notificationGroupId);

        public abstract CommonConfig.Builder setNotificationChannelId(String notificationChannelId);

        /**
         * Throws IllegalStateException naming each value left unset.
         */
        public abstract CommonConfig build();
    }
}
