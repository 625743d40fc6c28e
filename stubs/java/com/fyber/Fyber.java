// Plain stand-in for the Fyber SDK (offer wall): with(...) begins a settings chain; start() starts
// the SDK for the user id when an app id and a security token are set.
package com.fyber;

import android.app.Activity;
import android.text.TextUtils;

public final class Fyber {

    private static String startedUserId;

    private final String appId;
    private String userId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public void start() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(securityToken)) return;
        startedUserId = userId == null ? "" : userId;
    }

    /** The user id Fyber was started with, or null when it was not started. */
    public static String startedUserId() {
        return startedUserId;
    }
}
