// Plain stand-in for Google sign-in (Google Play services auth): no UI and no network. It signs
// in at once and answers on the main looper with an id token issued for the server client id.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class GoogleSignInStandIn {

    public interface Callback {
        void onSignedIn(String idToken);

        void onFailed(String errorMessage);
    }

    private GoogleSignInStandIn() {
    }

    /**
     * Answers asynchronously on the main looper. Without a server client id no token can be
     * issued, so it reports a failure.
     */
    public static void signIn(Context context, String serverClientId, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(serverClientId)) {
                callback.onFailed("Google sign-in failed: no server client id");
            } else {
                callback.onSignedIn("id-token-for-" + serverClientId);
            }
        });
    }
}
