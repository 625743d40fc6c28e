/*
 * Stores the device IDs and the last account profile as strings under fixed keys, in the
 * preferences file that ApiManager and AuthManager also open.
 */
package com.caldevel.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.models.AccountProfile;

import org.json.JSONException;

/**
 * The device's advertising IDs and the last account profile read from the API. A null ID means
 * none is stored yet.
 */
public class CommonPreferencesManager {

    /**
     * Package-private so the other managers in this package open the same file.
     */
    static final String PREFERENCES_NAME = "common_preferences_manager";

    private static final String KEY_GAID = "gaid";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_ACCOUNT_PROFILE = "account_profile";

    private final SharedPreferences preferences;

    public CommonPreferencesManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getGAID() {
        return preferences.getString(KEY_GAID, null);
    }

    public void setGAID(String gaid) {
        // Setting null removes the stored ID, so getGAID returns null again.
        preferences.edit().putString(KEY_GAID, gaid).apply();
    }

    public String getOAID() {
        return preferences.getString(KEY_OAID, null);
    }

    public void setOAID(String oaid) {
        preferences.edit().putString(KEY_OAID, oaid).apply();
    }

    public AccountProfile getAccountProfile() {
        String json = preferences.getString(KEY_ACCOUNT_PROFILE, null);
        // With no stored profile, this returns null without parsing.
        if (json == null) return null;
        try {
            return AccountProfile.fromJson(json);
        } catch (JSONException e) {
            // Unparseable text is logged and returned as null; the stored string stays as it is.
            CrashUtils.logException(e);
            return null;
        }
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        // Stores the profile's JSON text, which getAccountProfile parses back with
        // AccountProfile.fromJson.
        preferences.edit().putString(KEY_ACCOUNT_PROFILE, accountProfile.toJson()).apply();
    }
}
