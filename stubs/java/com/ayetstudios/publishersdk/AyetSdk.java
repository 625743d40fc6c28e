// Plain stand-in for the ayeT SDK (offer wall). Init records the user id and is done once the main
// looper runs; the wall is a web page started as a new task from the application.
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class AyetSdk {

    private static boolean initialized;
    private static String userId;

    private AyetSdk() {
    }

    public static void init(Application application, String id) {
        userId = id;
        new Handler(Looper.getMainLooper()).post(() -> initialized = true);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void showOfferwall(Application application, String placement) {
        if (!initialized) throw new IllegalStateException("ayeT is not initialised");
        Uri uri = Uri.parse("https://offerwall.example/ayet").buildUpon()
                .appendQueryParameter("placement", placement)
                .appendQueryParameter("user_id", userId)
                .build();
        application.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
