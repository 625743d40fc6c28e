/*
 * Holds twelve immutable string values and gives them value semantics. The nested Builder collects
 * values through chained setters and rejects null at once for the six required fields. Its build()
 * then checks that all six were set before it calls the private constructor, so every instance has
 * non-null required fields. equals, hashCode and toString read the fields directly and null-check
 * only the six optional ones.
 */
package com.caldevel.android.ad.model;

import androidx.annotation.Nullable;

/**
 * Instances never change after construction: every field is final, and only the private
 * constructor assigns them. In this file that constructor is called only from Builder.build().
 */
final class AutoValue_GlobalAdConfig extends GlobalAdConfig {

  private final String tapjoySdkHash;

  private final String adjoeSdkHash;

  private final String okSpinAppKey;

  private final String adColonyAppId;

  private final String pangleAppId;

  private final String unityAppId;

  private final String fyberAppId;

  private final String fyberSecurityToken;

  private final String pollfishAppKey;

  private final String ironSourceAppKey;

  private final String adMobAppId;

  private final String ayetAppKey;

  /**
   * Stores the arguments exactly as given, with no checks of its own. The non-null guarantee for
   * required fields rests on Builder.build(), its only caller here.
   */
  private AutoValue_GlobalAdConfig(
      @Nullable String tapjoySdkHash,
      String adjoeSdkHash,
      String okSpinAppKey,
      String adColonyAppId,
      String pangleAppId,
      String unityAppId,
      @Nullable String fyberAppId,
      @Nullable String fyberSecurityToken,
      String pollfishAppKey,
      @Nullable String ironSourceAppKey,
      @Nullable String adMobAppId,
      @Nullable String ayetAppKey) {
    this.tapjoySdkHash = tapjoySdkHash;
    this.adjoeSdkHash = adjoeSdkHash;
    this.okSpinAppKey = okSpinAppKey;
    this.adColonyAppId = adColonyAppId;
    this.pangleAppId = pangleAppId;
    this.unityAppId = unityAppId;
    this.fyberAppId = fyberAppId;
    this.fyberSecurityToken = fyberSecurityToken;
    this.pollfishAppKey = pollfishAppKey;
    this.ironSourceAppKey = ironSourceAppKey;
    this.adMobAppId = adMobAppId;
    this.ayetAppKey = ayetAppKey;
  }

  @Nullable
  @Override
  public String tapjoySdkHash() {
    return tapjoySdkHash;
  }

  @Override
  public String adjoeSdkHash() {
    return adjoeSdkHash;
  }

  @Override
  public String okSpinAppKey() {
    return okSpinAppKey;
  }

  @Override
  public String adColonyAppId() {
    return adColonyAppId;
  }

  @Override
  public String pangleAppId() {
    return pangleAppId;
  }

  @Override
  public String unityAppId() {
    return unityAppId;
  }

  @Nullable
  @Override
  public String fyberAppId() {
    return fyberAppId;
  }

  @Nullable
  @Override
  public String fyberSecurityToken() {
    return fyberSecurityToken;
  }

  @Override
  public String pollfishAppKey() {
    return pollfishAppKey;
  }

  @Nullable
  @Override
  public String ironSourceAppKey() {
    return ironSourceAppKey;
  }

  @Nullable
  @Override
  public String adMobAppId() {
    return adMobAppId;
  }

  @Nullable
  @Override
  public String ayetAppKey() {
    return ayetAppKey;
  }

  /**
   * Lists all twelve fields in declaration order, and string concatenation prints any null as the
   * text null. For example, an unset ayetAppKey makes the output end with ayetAppKey=null}.
   */
  @Override
  public String toString() {
    return "GlobalAdConfig{"
        + "tapjoySdkHash=" + tapjoySdkHash + ", "
        + "adjoeSdkHash=" + adjoeSdkHash + ", "
        + "okSpinAppKey=" + okSpinAppKey + ", "
        + "adColonyAppId=" + adColonyAppId + ", "
        + "pangleAppId=" + pangleAppId + ", "
        + "unityAppId=" + unityAppId + ", "
        + "fyberAppId=" + fyberAppId + ", "
        + "fyberSecurityToken=" + fyberSecurityToken + ", "
        + "pollfishAppKey=" + pollfishAppKey + ", "
        + "ironSourceAppKey=" + ironSourceAppKey + ", "
        + "adMobAppId=" + adMobAppId + ", "
        + "ayetAppKey=" + ayetAppKey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GlobalAdConfig can match, not only this class, because the other side is read through
    // its accessors. Values are compared with String.equals, and a nullable field counts as equal
    // when both sides are null.
    if (o instanceof GlobalAdConfig) {
      GlobalAdConfig that = (GlobalAdConfig) o;
      // Required fields are dereferenced without a null check because build() has guaranteed they
      // are set. The && chain stops at the first field that differs.
      return (this.tapjoySdkHash == null ? that.tapjoySdkHash() == null : this.tapjoySdkHash.equals(that.tapjoySdkHash()))
          && this.adjoeSdkHash.equals(that.adjoeSdkHash())
          && this.okSpinAppKey.equals(that.okSpinAppKey())
          && this.adColonyAppId.equals(that.adColonyAppId())
          && this.pangleAppId.equals(that.pangleAppId())
          && this.unityAppId.equals(that.unityAppId())
          && (this.fyberAppId == null ? that.fyberAppId() == null : this.fyberAppId.equals(that.fyberAppId()))
          && (this.fyberSecurityToken == null ? that.fyberSecurityToken() == null : this.fyberSecurityToken.equals(that.fyberSecurityToken()))
          && this.pollfishAppKey.equals(that.pollfishAppKey())
          && (this.ironSourceAppKey == null ? that.ironSourceAppKey() == null : this.ironSourceAppKey.equals(that.ironSourceAppKey()))
          && (this.adMobAppId == null ? that.adMobAppId() == null : this.adMobAppId.equals(that.adMobAppId()))
          && (this.ayetAppKey == null ? that.ayetAppKey() == null : this.ayetAppKey.equals(that.ayetAppKey()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: multiply the running value by 1000003, then
    // XOR in the next field's hash, with null counting as 0. This keeps hashes consistent with
    // equals. Example: with tapjoySdkHash null, after the first step h$ is 1 * 1000003 ^ 0 =
    // 1000003. Later multiplications overflow and wrap around within int, which Java arithmetic
    // permits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (tapjoySdkHash == null) ? 0 : this.tapjoySdkHash.hashCode();
    h$ *= 1000003;
    h$ ^= this.adjoeSdkHash.hashCode();
    h$ *= 1000003;
    h$ ^= this.okSpinAppKey.hashCode();
    h$ *= 1000003;
    h$ ^= this.adColonyAppId.hashCode();
    h$ *= 1000003;
    h$ ^= this.pangleAppId.hashCode();
    h$ *= 1000003;
    h$ ^= this.unityAppId.hashCode();
    h$ *= 1000003;
    h$ ^= (fyberAppId == null) ? 0 : this.fyberAppId.hashCode();
    h$ *= 1000003;
    h$ ^= (fyberSecurityToken == null) ? 0 : this.fyberSecurityToken.hashCode();
    h$ *= 1000003;
    h$ ^= this.pollfishAppKey.hashCode();
    h$ *= 1000003;
    h$ ^= (ironSourceAppKey == null) ? 0 : this.ironSourceAppKey.hashCode();
    h$ *= 1000003;
    h$ ^= (adMobAppId == null) ? 0 : this.adMobAppId.hashCode();
    h$ *= 1000003;
    h$ ^= (ayetAppKey == null) ? 0 : this.ayetAppKey.hashCode();
    return h$;
  }

  /**
   * Mutable state for one configuration in progress. Every setter overwrites the previous value,
   * so the last call wins, and returns this for chaining. build() may be called more than once,
   * and each call makes a new instance from the current values.
   */
  static final class Builder extends GlobalAdConfig.Builder {
    private String tapjoySdkHash;
    private String adjoeSdkHash;
    private String okSpinAppKey;
    private String adColonyAppId;
    private String pangleAppId;
    private String unityAppId;
    private String fyberAppId;
    private String fyberSecurityToken;
    private String pollfishAppKey;
    private String ironSourceAppKey;
    private String adMobAppId;
    private String ayetAppKey;

    /**
     * An optional value: null is accepted and clears any value set earlier.
     */
    @Override
    public GlobalAdConfig.Builder setTapjoySdkHash(@Nullable String tapjoySdkHash) {
      this.tapjoySdkHash = tapjoySdkHash;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setAdjoeSdkHash(String adjoeSdkHash) {
      // A required setter fails fast with NullPointerException, so a null argument is rejected
      // here rather than at build(). The other required setters follow the same pattern.
      if (adjoeSdkHash == null) {
        throw new NullPointerException("Null adjoeSdkHash");
      }
      this.adjoeSdkHash = adjoeSdkHash;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setOkSpinAppKey(String okSpinAppKey) {
      if (okSpinAppKey == null) {
        throw new NullPointerException("Null okSpinAppKey");
      }
      this.okSpinAppKey = okSpinAppKey;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setAdColonyAppId(String adColonyAppId) {
      if (adColonyAppId == null) {
        throw new NullPointerException("Null adColonyAppId");
      }
      this.adColonyAppId = adColonyAppId;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setPangleAppId(String pangleAppId) {
      if (pangleAppId == null) {
        throw new NullPointerException("Null pangleAppId");
      }
      this.pangleAppId = pangleAppId;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setUnityAppId(String unityAppId) {
      if (unityAppId == null) {
        throw new NullPointerException("Null unityAppId");
      }
      this.unityAppId = unityAppId;
      return this;
    }

    /**
     * Optional, like setTapjoySdkHash: passing null stores null without error.
     */
    @Override
    public GlobalAdConfig.Builder setFyberAppId(@Nullable String fyberAppId) {
      this.fyberAppId = fyberAppId;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setFyberSecurityToken(@Nullable String fyberSecurityToken) {
      this.fyberSecurityToken = fyberSecurityToken;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setPollfishAppKey(String pollfishAppKey) {
      if (pollfishAppKey == null) {
        throw new NullPointerException("Null pollfishAppKey");
      }
      this.pollfishAppKey = pollfishAppKey;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setIronSourceAppKey(@Nullable String ironSourceAppKey) {
      this.ironSourceAppKey = ironSourceAppKey;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setAdMobAppId(@Nullable String adMobAppId) {
      this.adMobAppId = adMobAppId;
      return this;
    }

    @Override
    public GlobalAdConfig.Builder setAyetAppKey(@Nullable String ayetAppKey) {
      this.ayetAppKey = ayetAppKey;
      return this;
    }

    @Override
    public GlobalAdConfig build() {
      // A required field can still be null here if its setter was never called. That is why all
      // six are checked before construction.
      if (this.adjoeSdkHash == null
          || this.okSpinAppKey == null
          || this.adColonyAppId == null
          || this.pangleAppId == null
          || this.unityAppId == null
          || this.pollfishAppKey == null) {
        // Collects every missing name, each preceded by a space, so a single exception reports all
        // of them. For example, if only okSpinAppKey and unityAppId were never set, the message is
        // "Missing required properties: okSpinAppKey unityAppId".
        StringBuilder missing = new StringBuilder();
        if (this.adjoeSdkHash == null) {
          missing.append(" adjoeSdkHash");
        }
        if (this.okSpinAppKey == null) {
          missing.append(" okSpinAppKey");
        }
        if (this.adColonyAppId == null) {
          missing.append(" adColonyAppId");
        }
        if (this.pangleAppId == null) {
          missing.append(" pangleAppId");
        }
        if (this.unityAppId == null) {
          missing.append(" unityAppId");
        }
        if (this.pollfishAppKey == null) {
          missing.append(" pollfishAppKey");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The argument order must match the constructor's parameter order exactly. All twelve are
      // String, so a swapped pair would still compile and would store values in the wrong fields.
      return new AutoValue_GlobalAdConfig(
          this.tapjoySdkHash,
          this.adjoeSdkHash,
          this.okSpinAppKey,
          this.adColonyAppId,
          this.pangleAppId,
          this.unityAppId,
          this.fyberAppId,
          this.fyberSecurityToken,
          this.pollfishAppKey,
          this.ironSourceAppKey,
          this.adMobAppId,
          this.ayetAppKey);
    }
  }

}
