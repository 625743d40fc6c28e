/*
 * Reads and writes the signed-in account's ID and token in the shared preferences file.
 */
package com.caldevel.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in account: its ID and API token, kept in preferences.
 */
public class AuthManager {

    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    public AuthManager(Context context) {
        this.preferences = context.getSharedPreferences(CommonPreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Needs both an ID above zero, where zero is the stored default, and a non-empty token.
        return getAccountId() > 0 && !TextUtils.isEmpty(getToken());
    }

    public long getAccountId() {
        return preferences.getLong(KEY_ACCOUNT_ID, 0);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void saveAccount(long accountId, String token) {
        // One editor writes both keys, so the ID and the token are applied together.
        preferences.edit().putLong(KEY_ACCOUNT_ID, accountId).putString(KEY_TOKEN, token).apply();
    }
}
