// Plain stand-in for the adjoe SDK (offer wall). Init answers on the main looper; the wall is an
// Intent to a web page, which the caller starts.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class Adjoe {

    private static boolean initialized;
    private static String sdkHash;
    private static String userId;

    private Adjoe() {
    }

    /** Records the hash and user id; the listener is told once the main looper runs. */
    public static void init(Context context, String hash, Options options,
                            AdjoeInitialisationListener listener) {
        sdkHash = hash;
        userId = options.userId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(sdkHash)) {
                listener.onInitialisationError(new AdjoeException("adjoe SDK hash is empty"));
                return;
            }
            initialized = true;
            listener.onInitialisationFinished();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canShowOfferwall(Context context) {
        return initialized;
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        if (!initialized) throw new AdjoeException("adjoe is not initialised");
        Uri uri = Uri.parse("https://offerwall.example/adjoe").buildUpon()
                .appendQueryParameter("user_id", userId)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static final class Options {

        private String userId;
        private String applicationProcessName;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Options setApplicationProcessName(String applicationProcessName) {
            this.applicationProcessName = applicationProcessName;
            return this;
        }
    }
}
