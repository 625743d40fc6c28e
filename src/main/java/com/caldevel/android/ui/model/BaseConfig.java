/*
 * Public face of the base UI configuration. Callers get a Builder from builder(), set all ten
 * properties and call build to get an immutable value whose accessors return them. The builder
 * that builder() returns rejects null strings in its setters and throws IllegalStateException from
 * build when any property is unset.
 */
package com.caldevel.android.ui.model;

public abstract class BaseConfig {

  public static Builder builder() {
    return new AutoValue_BaseConfig.Builder();
  }

  public abstract int confirmButtonBackgroundTint();

  public abstract String loginTitle();

  public abstract int loginLogo();

  public abstract String termsOfServiceUrl();

  public abstract String privacyPolicyUrl();

  public abstract String webBridgeProtocol();

  public abstract int toolbarLogo();

  public abstract String appName();

  public abstract String webDomain();

  public abstract String redirectScheme();

  /**
   * Each setter returns a builder for chaining, and build is the only shown way to create a
   * config.
   */
  public abstract static class Builder {

    public abstract Builder setConfirmButtonBackgroundTint(int confirmButtonBackgroundTint);

    public abstract Builder setLoginTitle(String loginTitle);

    public abstract Builder setLoginLogo(int loginLogo);

    public abstract Builder setTermsOfServiceUrl(String termsOfServiceUrl);

    public abstract Builder setPrivacyPolicyUrl(String privacyPolicyUrl);

    public abstract Builder setWebBridgeProtocol(String webBridgeProtocol);

    public abstract Builder setToolbarLogo(int toolbarLogo);

    public abstract Builder setAppName(String appName);

    public abstract Builder setWebDomain(String webDomain);

    public abstract Builder setRedirectScheme(String redirectScheme);

    public abstract BaseConfig build();
  }
}
