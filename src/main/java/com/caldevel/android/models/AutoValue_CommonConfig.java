/*
 * Implements CommonConfig as a fixed set of seventeen values and supplies the builder that fills
 * them. The builder's setters store each value and reject null strings at once. build() checks
 * that every value was set and names all the missing ones in one exception. Only then does it call
 * the private constructor, so a built config has every field filled and no null strings.
 */
package com.caldevel.android.models;

/**
 * Immutable value holding the app's common settings. Every field is set once built.
 */
final class AutoValue_CommonConfig extends CommonConfig {

  /**
   * Never null: the builder setter rejects null and build() rejects an unset value, though an
   * empty string passes both checks.
   */
  private final String apiHeaderPrefix;

  /**
   * Kept as given; nothing here checks that it matches the running app.
   */
  private final String packageName;

  private final String googleSignInServerClientId;

  /**
   * Primitive, so zero is a real value here; the builder tracks whether it was set with a boxed
   * Integer.
   */
  private final int adAppId;

  /**
   * ApiManager returns this when the debug flag is off and no custom API root is stored.
   */
  private final String apiRootProduction;

  /**
   * ApiManager returns this when the debug flag is on and no custom API root is stored.
   */
  private final String apiRootStaging;

  /**
   * The push roots are stored and returned like the API roots; nothing in this class picks between
   * staging and production.
   */
  private final String pushRootProduction;

  private final String pushRootStaging;

  /**
   * ApiManager.getWebRoot picks between this and webRootStaging by the debug flag in the same way,
   * unless a custom web root is stored.
   */
  private final String webRootProduction;

  private final String webRootStaging;

  private final String buglyAppId;

  private final String umengAppId;

  /**
   * Like adAppId, these three ints carry no unset state once built.
   */
  private final int colorPrimary;

  private final int colorPrimaryDark;

  private final int notificationSmallIcon;

  private final String notificationGroupId;

  private final String notificationChannelId;

  /**
   * Private: only Builder.build() calls it, after the missing-value check, so no argument is null
   * here.
   */
  private AutoValue_CommonConfig(
      String apiHeaderPrefix,
      String packageName,
      String googleSignInServerClientId,
      int adAppId,
      String apiRootProduction,
      String apiRootStaging,
      String pushRootProduction,
      String pushRootStaging,
      String webRootProduction,
      String webRootStaging,
      String buglyAppId,
      String umengAppId,
      int colorPrimary,
      int colorPrimaryDark,
      int notificationSmallIcon,
      String notificationGroupId,
      String notificationChannelId) {
    this.apiHeaderPrefix = apiHeaderPrefix;
    this.packageName = packageName;
    this.googleSignInServerClientId = googleSignInServerClientId;
    this.adAppId = adAppId;
    this.apiRootProduction = apiRootProduction;
    this.apiRootStaging = apiRootStaging;
    this.pushRootProduction = pushRootProduction;
    this.pushRootStaging = pushRootStaging;
    this.webRootProduction = webRootProduction;
    this.webRootStaging = webRootStaging;
    this.buglyAppId = buglyAppId;
    this.umengAppId = umengAppId;
    this.colorPrimary = colorPrimary;
    this.colorPrimaryDark = colorPrimaryDark;
    this.notificationSmallIcon = notificationSmallIcon;
    this.notificationGroupId = notificationGroupId;
    // Every value is assigned exactly once and all fields are final, so the config cannot change
    // after construction.
    this.notificationChannelId = notificationChannelId;
  }

  /**
   * Getters return the stored values unchanged; neither this class nor CommonConfig defines equals
   * or hashCode, so two configs with equal values still differ under equals.
   */
  @Override
  public String apiHeaderPrefix() {
    return apiHeaderPrefix;
  }

  @Override
  public String packageName() {
    return packageName;
  }

  @Override
  public String googleSignInServerClientId() {
    return googleSignInServerClientId;
  }

  @Override
  public int adAppId() {
    return adAppId;
  }

  @Override
  public String apiRootProduction() {
    return apiRootProduction;
  }

  @Override
  public String apiRootStaging() {
    return apiRootStaging;
  }

  @Override
  public String pushRootProduction() {
    return pushRootProduction;
  }

  @Override
  public String pushRootStaging() {
    return pushRootStaging;
  }

  @Override
  public String webRootProduction() {
    return webRootProduction;
  }

  @Override
  public String webRootStaging() {
    return webRootStaging;
  }

  @Override
  public String buglyAppId() {
    return buglyAppId;
  }

  @Override
  public String umengAppId() {
    return umengAppId;
  }

  @Override
  public int colorPrimary() {
    return colorPrimary;
  }

  @Override
  public int colorPrimaryDark() {
    return colorPrimaryDark;
  }

  @Override
  public int notificationSmallIcon() {
    return notificationSmallIcon;
  }

  @Override
  public String notificationGroupId() {
    return notificationGroupId;
  }

  @Override
  public String notificationChannelId() {
    return notificationChannelId;
  }

  /**
   * Mutable and reusable: setters can be called in any order and more than once, with the last
   * call winning, and build() may run more than once, giving a new config each time.
   */
  static final class Builder extends CommonConfig.Builder {
    /**
     * Null means not yet set; build() checks each of these.
     */
    private String apiHeaderPrefix;
    private String packageName;
    private String googleSignInServerClientId;
    /**
     * Boxed so that null can mean unset, since any int, zero included, is a valid value.
     */
    private Integer adAppId;
    private String apiRootProduction;
    private String apiRootStaging;
    private String pushRootProduction;
    private String pushRootStaging;
    private String webRootProduction;
    private String webRootStaging;
    private String buglyAppId;
    private String umengAppId;
    private Integer colorPrimary;
    private Integer colorPrimaryDark;
    private Integer notificationSmallIcon;
    private String notificationGroupId;
    private String notificationChannelId;

    /**
     * Package-private; CommonConfig.builder() creates instances.
     */
    Builder() {
    }

    @Override
    public CommonConfig.Builder setApiHeaderPrefix(String apiHeaderPrefix) {
      // A null throws NullPointerException at once and leaves any earlier value in place.
      if (apiHeaderPrefix == null) {
        throw new NullPointerException("Null apiHeaderPrefix");
      }
      this.apiHeaderPrefix = apiHeaderPrefix;
      // Returns this same builder so calls chain; the declared return type is
      // CommonConfig.Builder.
      return this;
    }

    @Override
    public CommonConfig.Builder setPackageName(String packageName) {
      if (packageName == null) {
        throw new NullPointerException("Null packageName");
      }
      this.packageName = packageName;
      return this;
    }

    @Override
    public CommonConfig.Builder setGoogleSignInServerClientId(String googleSignInServerClientId) {
      if (googleSignInServerClientId == null) {
        throw new NullPointerException("Null googleSignInServerClientId");
      }
      this.googleSignInServerClientId = googleSignInServerClientId;
      return this;
    }

    /**
     * No null check is needed: an int argument always sets the field, even to zero.
     */
    @Override
    public CommonConfig.Builder setAdAppId(int adAppId) {
      // Autoboxes to Integer, so after this call build() no longer reports adAppId as missing.
      this.adAppId = adAppId;
      return this;
    }

    @Override
    public CommonConfig.Builder setApiRootProduction(String apiRootProduction) {
      if (apiRootProduction == null) {
        throw new NullPointerException("Null apiRootProduction");
      }
      this.apiRootProduction = apiRootProduction;
      return this;
    }

    @Override
    public CommonConfig.Builder setApiRootStaging(String apiRootStaging) {
      // A builder used for both debug and release must set both roots, since build() requires
      // each.
      if (apiRootStaging == null) {
        throw new NullPointerException("Null apiRootStaging");
      }
      this.apiRootStaging = apiRootStaging;
      return this;
    }

    @Override
    public CommonConfig.Builder setPushRootProduction(String pushRootProduction) {
      if (pushRootProduction == null) {
        throw new NullPointerException("Null pushRootProduction");
      }
      this.pushRootProduction = pushRootProduction;
      return this;
    }

    @Override
    public CommonConfig.Builder setPushRootStaging(String pushRootStaging) {
      if (pushRootStaging == null) {
        throw new NullPointerException("Null pushRootStaging");
      }
      this.pushRootStaging = pushRootStaging;
      return this;
    }

    @Override
    public CommonConfig.Builder setWebRootProduction(String webRootProduction) {
      if (webRootProduction == null) {
        throw new NullPointerException("Null webRootProduction");
      }
      this.webRootProduction = webRootProduction;
      return this;
    }

    @Override
    public CommonConfig.Builder setWebRootStaging(String webRootStaging) {
      if (webRootStaging == null) {
        throw new NullPointerException("Null webRootStaging");
      }
      this.webRootStaging = webRootStaging;
      return this;
    }

    @Override
    public CommonConfig.Builder setBuglyAppId(String buglyAppId) {
      if (buglyAppId == null) {
        throw new NullPointerException("Null buglyAppId");
      }
      this.buglyAppId = buglyAppId;
      return this;
    }

    @Override
    public CommonConfig.Builder setUmengAppId(String umengAppId) {
      if (umengAppId == null) {
        throw new NullPointerException("Null umengAppId");
      }
      this.umengAppId = umengAppId;
      return this;
    }

    /**
     * As with adAppId, one call to each int setter is enough to satisfy build().
     */
    @Override
    public CommonConfig.Builder setColorPrimary(int colorPrimary) {
      this.colorPrimary = colorPrimary;
      return this;
    }

    @Override
    public CommonConfig.Builder setColorPrimaryDark(int colorPrimaryDark) {
      this.colorPrimaryDark = colorPrimaryDark;
      return this;
    }

    @Override
    public CommonConfig.Builder setNotificationSmallIcon(int notificationSmallIcon) {
      this.notificationSmallIcon = notificationSmallIcon;
      return this;
    }

    /**
     * Both notification IDs follow the same null rule as the other String setters.
     */
    @Override
    public CommonConfig.Builder setNotificationGroupId(String notificationGroupId) {
      if (notificationGroupId == null) {
        throw new NullPointerException("Null notificationGroupId");
      }
      this.notificationGroupId = notificationGroupId;
      return this;
    }

    @Override
    public CommonConfig.Builder setNotificationChannelId(String notificationChannelId) {
      if (notificationChannelId == null) {
        throw new NullPointerException("Null notificationChannelId");
      }
      this.notificationChannelId = notificationChannelId;
      return this;
    }

    @Override
    public CommonConfig build() {
      // Collects every missing name before throwing, giving one message such as "Missing
      // required properties: packageName adAppId".
      StringBuilder missing = new StringBuilder();
      // The checks run in field order, so the message lists names in that order, whatever order
      // the setters were called in.
      if (this.apiHeaderPrefix == null) {
        missing.append(" apiHeaderPrefix");
      }
      if (this.packageName == null) {
        missing.append(" packageName");
      }
      if (this.googleSignInServerClientId == null) {
        missing.append(" googleSignInServerClientId");
      }
      if (this.adAppId == null) {
        missing.append(" adAppId");
      }
      if (this.apiRootProduction == null) {
        missing.append(" apiRootProduction");
      }
      if (this.apiRootStaging == null) {
        missing.append(" apiRootStaging");
      }
      if (this.pushRootProduction == null) {
        missing.append(" pushRootProduction");
      }
      if (this.pushRootStaging == null) {
        missing.append(" pushRootStaging");
      }
      if (this.webRootProduction == null) {
        missing.append(" webRootProduction");
      }
      if (this.webRootStaging == null) {
        missing.append(" webRootStaging");
      }
      if (this.buglyAppId == null) {
        missing.append(" buglyAppId");
      }
      if (this.umengAppId == null) {
        missing.append(" umengAppId");
      }
      if (this.colorPrimary == null) {
        missing.append(" colorPrimary");
      }
      if (this.colorPrimaryDark == null) {
        missing.append(" colorPrimaryDark");
      }
      if (this.notificationSmallIcon == null) {
        missing.append(" notificationSmallIcon");
      }
      if (this.notificationGroupId == null) {
        missing.append(" notificationGroupId");
      }
      if (this.notificationChannelId == null) {
        missing.append(" notificationChannelId");
      }
      // Each append adds a non-empty name, so a non-zero length means at least one value is
      // missing.
      if (missing.length() > 0) {
        // Thrown from build() itself; the builder keeps its values, so the caller can set the
        // missing ones and call build() again.
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer fields unbox into the int parameters here; none is null, because the check
      // above would already have thrown.
      return new AutoValue_CommonConfig(
          this.apiHeaderPrefix,
          this.packageName,
          this.googleSignInServerClientId,
          this.adAppId,
          this.apiRootProduction,
          this.apiRootStaging,
          this.pushRootProduction,
          this.pushRootStaging,
          this.webRootProduction,
          this.webRootStaging,
          this.buglyAppId,
          this.umengAppId,
          this.colorPrimary,
          this.colorPrimaryDark,
          this.notificationSmallIcon,
          this.notificationGroupId,
          this.notificationChannelId);
    }
  }
}
