// Plain stand-in for the Pollfish SDK (surveys). Init records the key and user id; a survey is
// present once the main looper runs, and showing it uses it up.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pollfish.builder.Params;

public final class Pollfish {

    private static boolean surveyPresent;
    private static String appKey;
    private static String userId;

    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
        appKey = params.getAppKey();
        userId = params.getRequestUUID();
        new Handler(Looper.getMainLooper()).post(() -> surveyPresent = !TextUtils.isEmpty(appKey));
    }

    public static boolean isPollfishPresent() {
        return surveyPresent;
    }

    public static void show(Activity activity) {
        if (!surveyPresent) throw new IllegalStateException("No Pollfish survey is present");
        surveyPresent = false;
    }
}
