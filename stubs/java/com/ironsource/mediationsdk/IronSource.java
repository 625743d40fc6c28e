// Plain stand-in for the ironSource SDK (offer wall). Init records the key and user id and tells
// the listener on the main looper; the wall opens only over a resumed activity.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import java.util.Arrays;

public final class IronSource {

    public enum AD_UNIT {
        OFFERWALL
    }

    private static OfferwallListener listener;
    private static boolean offerwallAvailable;
    private static boolean resumed;
    private static String appKey;
    private static String userId;

    private IronSource() {
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setMetaData(String key, String value) {
        // The stand-in has no behaviour that meta data changes.
    }

    public static void setOfferwallListener(OfferwallListener offerwallListener) {
        listener = offerwallListener;
    }

    public static void removeOfferwallListener() {
        listener = null;
    }

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        final boolean available = !TextUtils.isEmpty(key)
                && Arrays.asList(adUnits).contains(AD_UNIT.OFFERWALL);
        final OfferwallListener current = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            offerwallAvailable = available;
            if (current != null) current.onOfferwallAvailable(available);
        });
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    /**
     * In this stub the wall opens and closes at once, with no screen shown, no credits ever
     * reported and the placement ignored. The ironSource SDK instead shows the wall until the user
     * leaves it.
     */
    public static void showOfferwall(String placement) {
        final OfferwallListener current = listener;
        final boolean canShow = offerwallAvailable && resumed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null) return;
            if (canShow) {
                current.onOfferwallOpened();
                current.onOfferwallClosed();
            } else {
                current.onOfferwallShowFailed(new IronSourceError("Offer wall is not available"));
            }
        });
    }
}
