/*
 * Holds one placement's ad setup and parses it from the API's JSON, keeping the ad sources in a
 * read-only list.
 */
package com.caldevel.android.models;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad config of a placement: its format, the ad infos in priority order, the load timeout and
 * how long the config stays fresh.
 */
public final class AdConfig {

    private final String placement;
    private final String format;
    private final List<AdInfo> adInfos;
    private final int timeoutInMillis;
    private final long expiredPeriodInMillis;

    public AdConfig(String placement, String format, List<AdInfo> adInfos,
                    int timeoutInMillis, long expiredPeriodInMillis) {
        this.placement = placement;
        this.format = format;
        // The list is copied, so later changes to the caller's list do not show here, and it is
        // wrapped so the list from adInfos() cannot be changed; a null list throws
        // NullPointerException.
        this.adInfos = Collections.unmodifiableList(new ArrayList<>(adInfos));
        this.timeoutInMillis = timeoutInMillis;
        this.expiredPeriodInMillis = expiredPeriodInMillis;
    }

    public static AdConfig createEmptyAdConfig(String placement, String format) {
        // Has zero timeout, a zero freshness period and no sources.
        return new AdConfig(placement, format, Collections.<AdInfo>emptyList(), 0, 0);
    }

    /**
     * Parses the config JSON that the API serves. Returns null when there is none or it cannot be read.
     */
    @Nullable
    public static AdConfig fromJson(@Nullable String json) {
        if (json == null) return null;
        try {
            // A malformed or empty string throws JSONException here, and the method returns null.
            JSONObject object = new JSONObject(json);
            List<AdInfo> adInfos = new ArrayList<>();
            JSONArray array = object.optJSONArray("ad_infos");
            // A missing or non-array ad_infos gives an empty list; an entry that is not an object
            // throws, and the whole parse returns null.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject info = array.getJSONObject(i);
                adInfos.add(new AdInfo(info.optString("platform"), info.optString("unit_id")));
            }
            // Missing keys read as empty strings or zero; for example,
            // {"placement":"p","ad_infos":[{"platform":"x"}]} gives format "", one AdInfo("x", "")
            // and timeout 0.
            return new AdConfig(object.optString("placement"), object.optString("format"), adInfos,
                    object.optInt("timeout_in_millis"), object.optLong("expired_period_in_millis"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String placement() {
        return placement;
    }

    public String format() {
        return format;
    }

    public List<AdInfo> adInfos() {
        return adInfos;
    }

    public int timeoutInMillis() {
        return timeoutInMillis;
    }

    public long expiredPeriodInMillis() {
        return expiredPeriodInMillis;
    }
}
