package com.caldevel.android.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account profile as the API returns it. It is kept as its JSON so that stored fields
 * survive as they came.
 */
public final class AccountProfile {

    private final JSONObject json;

    public AccountProfile(JSONObject json) {
        this.json = json;
    }

    public static AccountProfile fromJson(String json) throws JSONException {
        return new AccountProfile(new JSONObject(json));
    }

    public long id() {
        return json.optLong("id");
    }

    public String gaid() {
        return json.optString("gaid", null);
    }

    public String toJson() {
        return json.toString();
    }
}
