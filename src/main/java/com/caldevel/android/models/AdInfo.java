package com.caldevel.android.models;

import androidx.annotation.Nullable;

/**
 * One ad source of a config: the platform and its unit ID. Equal values are equal keys, because
 * the ad caches are keyed by AdInfo.
 */
public final class AdInfo {

    private final String platform;
    private final String unitId;

    public AdInfo(String platform, String unitId) {
        this.platform = platform;
        this.unitId = unitId;
    }

    public String platform() {
        return platform;
    }

    public String unitId() {
        return unitId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof AdInfo)) return false;
        AdInfo that = (AdInfo) o;
        return String.valueOf(platform).equals(String.valueOf(that.platform))
                && String.valueOf(unitId).equals(String.valueOf(that.unitId));
    }

    @Override
    public int hashCode() {
        return String.valueOf(platform).hashCode() * 31 + String.valueOf(unitId).hashCode();
    }
}
