/*
 * Immutable holder for the app's base UI settings: three int values and seven strings, filled only
 * through the nested Builder. Builder's build method checks that every property was set before it
 * calls the private constructor. Because that path rejects null strings, equals, hashCode and
 * toString can use each string field without null checks. Equality is by value against any
 * BaseConfig, read through its accessors, so two configs with the same ten values are equal and
 * hash alike.
 */
package com.caldevel.android.ui.model;

import java.util.Objects;

final class AutoValue_BaseConfig extends BaseConfig {

  private final int confirmButtonBackgroundTint;

  private final String loginTitle;

  private final int loginLogo;

  private final String termsOfServiceUrl;

  private final String privacyPolicyUrl;

  private final String webBridgeProtocol;

  private final int toolbarLogo;

  private final String appName;

  private final String webDomain;

  private final String redirectScheme;

  /**
   * Private, so instances come only from Builder.build, which has already ensured that no argument
   * is null; nothing here checks again.
   */
  private AutoValue_BaseConfig(
      int confirmButtonBackgroundTint,
      String loginTitle,
      int loginLogo,
      String termsOfServiceUrl,
      String privacyPolicyUrl,
      String webBridgeProtocol,
      int toolbarLogo,
      String appName,
      String webDomain,
      String redirectScheme) {
    this.confirmButtonBackgroundTint = confirmButtonBackgroundTint;
    this.loginTitle = loginTitle;
    this.loginLogo = loginLogo;
    this.termsOfServiceUrl = termsOfServiceUrl;
    this.privacyPolicyUrl = privacyPolicyUrl;
    this.webBridgeProtocol = webBridgeProtocol;
    this.toolbarLogo = toolbarLogo;
    this.appName = appName;
    this.webDomain = webDomain;
    this.redirectScheme = redirectScheme;
  }

  @Override
  public int confirmButtonBackgroundTint() {
    return confirmButtonBackgroundTint;
  }

  @Override
  public String loginTitle() {
    return loginTitle;
  }

  @Override
  public int loginLogo() {
    return loginLogo;
  }

  @Override
  public String termsOfServiceUrl() {
    return termsOfServiceUrl;
  }

  @Override
  public String privacyPolicyUrl() {
    return privacyPolicyUrl;
  }

  @Override
  public String webBridgeProtocol() {
    return webBridgeProtocol;
  }

  @Override
  public int toolbarLogo() {
    return toolbarLogo;
  }

  @Override
  public String appName() {
    return appName;
  }

  @Override
  public String webDomain() {
    return webDomain;
  }

  @Override
  public String redirectScheme() {
    return redirectScheme;
  }

  /**
   * Lists all ten properties in declaration order; for example, a config built with loginLogo 5
   * shows loginLogo=5 as its third entry.
   */
  @Override
  public String toString() {
    return "BaseConfig{"
        + "confirmButtonBackgroundTint=" + confirmButtonBackgroundTint
        + ", loginTitle=" + loginTitle
        + ", loginLogo=" + loginLogo
        + ", termsOfServiceUrl=" + termsOfServiceUrl
        + ", privacyPolicyUrl=" + privacyPolicyUrl
        + ", webBridgeProtocol=" + webBridgeProtocol
        + ", toolbarLogo=" + toolbarLogo
        + ", appName=" + appName
        + ", webDomain=" + webDomain
        + ", redirectScheme=" + redirectScheme
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BaseConfig, not just this class, and compares it through its accessor methods.
    // Ints use == and strings use equals, and the chain stops at the first mismatch.
    if (o instanceof BaseConfig) {
      BaseConfig that = (BaseConfig) o;
      return this.confirmButtonBackgroundTint == that.confirmButtonBackgroundTint()
           && this.loginTitle.equals(that.loginTitle())
           && this.loginLogo == that.loginLogo()
           && this.termsOfServiceUrl.equals(that.termsOfServiceUrl())
           && this.privacyPolicyUrl.equals(that.privacyPolicyUrl())
           && this.webBridgeProtocol.equals(that.webBridgeProtocol())
           && this.toolbarLogo == that.toolbarLogo()
           && this.appName.equals(that.appName())
           && this.webDomain.equals(that.webDomain())
           && this.redirectScheme.equals(that.redirectScheme());
    }
    return false;
  }

  /**
   * Folds the fields in the same order as equals: multiply the running value by 1000003, then XOR
   * in the next field, with int overflow wrapping silently. Starting from 1, the first step gives
   * 1000003, which is then XORed with confirmButtonBackgroundTint. Equal configs run the same
   * steps and so get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.confirmButtonBackgroundTint;
    h$ *= 1000003;
    h$ ^= this.loginTitle.hashCode();
    h$ *= 1000003;
    h$ ^= this.loginLogo;
    h$ *= 1000003;
    h$ ^= this.termsOfServiceUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.privacyPolicyUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.webBridgeProtocol.hashCode();
    h$ *= 1000003;
    h$ ^= this.toolbarLogo;
    h$ *= 1000003;
    h$ ^= this.appName.hashCode();
    h$ *= 1000003;
    h$ ^= this.webDomain.hashCode();
    h$ *= 1000003;
    h$ ^= this.redirectScheme.hashCode();
    return h$;
  }

  /**
   * Mutable collector for the ten properties. Setters return the builder so calls can be chained,
   * and they may be called in any order or more than once, with the last value winning.
   */
  static final class Builder extends BaseConfig.Builder {
    /**
     * The int properties are held boxed so that null can mean not yet set, which build checks.
     */
    private Integer confirmButtonBackgroundTint;
    private String loginTitle;
    private Integer loginLogo;
    private String termsOfServiceUrl;
    private String privacyPolicyUrl;
    private String webBridgeProtocol;
    private Integer toolbarLogo;
    private String appName;
    private String webDomain;
    private String redirectScheme;
    @Override
    public BaseConfig.Builder setConfirmButtonBackgroundTint(int confirmButtonBackgroundTint) {
      this.confirmButtonBackgroundTint = confirmButtonBackgroundTint;
      return this;
    }
    @Override
    public BaseConfig.Builder setLoginTitle(String loginTitle) {
      // A null string fails here at once with a NullPointerException naming the property, rather
      // than later in build.
      Objects.requireNonNull(loginTitle, "Null loginTitle");
      this.loginTitle = loginTitle;
      return this;
    }
    @Override
    public BaseConfig.Builder setLoginLogo(int loginLogo) {
      this.loginLogo = loginLogo;
      return this;
    }
    @Override
    public BaseConfig.Builder setTermsOfServiceUrl(String termsOfServiceUrl) {
      Objects.requireNonNull(termsOfServiceUrl, "Null termsOfServiceUrl");
      this.termsOfServiceUrl = termsOfServiceUrl;
      return this;
    }
    @Override
    public BaseConfig.Builder setPrivacyPolicyUrl(String privacyPolicyUrl) {
      Objects.requireNonNull(privacyPolicyUrl, "Null privacyPolicyUrl");
      this.privacyPolicyUrl = privacyPolicyUrl;
      return this;
    }
    @Override
    public BaseConfig.Builder setWebBridgeProtocol(String webBridgeProtocol) {
      Objects.requireNonNull(webBridgeProtocol, "Null webBridgeProtocol");
      this.webBridgeProtocol = webBridgeProtocol;
      return this;
    }
    @Override
    public BaseConfig.Builder setToolbarLogo(int toolbarLogo) {
      this.toolbarLogo = toolbarLogo;
      return this;
    }
    @Override
    public BaseConfig.Builder setAppName(String appName) {
      Objects.requireNonNull(appName, "Null appName");
      this.appName = appName;
      return this;
    }
    @Override
    public BaseConfig.Builder setWebDomain(String webDomain) {
      Objects.requireNonNull(webDomain, "Null webDomain");
      this.webDomain = webDomain;
      return this;
    }
    @Override
    public BaseConfig.Builder setRedirectScheme(String redirectScheme) {
      Objects.requireNonNull(redirectScheme, "Null redirectScheme");
      this.redirectScheme = redirectScheme;
      return this;
    }
    @Override
    public BaseConfig build() {
      // Fails if any property was never set. Each unset name is appended with a leading space, so
      // leaving only appName and webDomain unset gives the message Missing required properties:
      // appName webDomain.
      if (this.confirmButtonBackgroundTint == null
          || this.loginTitle == null
          || this.loginLogo == null
          || this.termsOfServiceUrl == null
          || this.privacyPolicyUrl == null
          || this.webBridgeProtocol == null
          || this.toolbarLogo == null
          || this.appName == null
          || this.webDomain == null
          || this.redirectScheme == null) {
        StringBuilder missing = new StringBuilder();
        if (this.confirmButtonBackgroundTint == null) {
          missing.append(" confirmButtonBackgroundTint");
        }
        if (this.loginTitle == null) {
          missing.append(" loginTitle");
        }
        if (this.loginLogo == null) {
          missing.append(" loginLogo");
        }
        if (this.termsOfServiceUrl == null) {
          missing.append(" termsOfServiceUrl");
        }
        if (this.privacyPolicyUrl == null) {
          missing.append(" privacyPolicyUrl");
        }
        if (this.webBridgeProtocol == null) {
          missing.append(" webBridgeProtocol");
        }
        if (this.toolbarLogo == null) {
          missing.append(" toolbarLogo");
        }
        if (this.appName == null) {
          missing.append(" appName");
        }
        if (this.webDomain == null) {
          missing.append(" webDomain");
        }
        if (this.redirectScheme == null) {
          missing.append(" redirectScheme");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every field was checked non-null above, so unboxing the Integer fields into the int
      // parameters here cannot throw.
      return new AutoValue_BaseConfig(
          this.confirmButtonBackgroundTint,
          this.loginTitle,
          this.loginLogo,
          this.termsOfServiceUrl,
          this.privacyPolicyUrl,
          this.webBridgeProtocol,
          this.toolbarLogo,
          this.appName,
          this.webDomain,
          this.redirectScheme);
    }
  }

}
