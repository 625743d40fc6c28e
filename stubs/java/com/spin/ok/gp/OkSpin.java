// Plain stand-in for the OkSpin SDK (offer wall and GSpace). It opens nothing on screen: init
// and the open calls answer through the listener on the main looper.
package com.spin.ok.gp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.spin.ok.gp.utils.Error;

public final class OkSpin {

    public interface SpinListener {
        void onIconLoadFailed(String placement, Error error);

        void onIconShowFailed(String placement, Error error);

        void onIconReady(String placement);

        void onIconClick(String placement);

        void onGSpaceOpen(String placement);

        void onGSpaceClose(String placement);

        void onOfferWallOpenFailed(String placement, Error error);

        void onOfferWallOpen(String placement);

        void onOfferWallClose(String placement);

        void onGSpaceOpenFailed(String placement, Error error);

        void onInitFailed(Error error);

        void onInitSuccess();

        void onInteractiveOpen(String placement);

        void onInteractiveOpenFailed(String placement, Error error);

        void onInteractiveClose(String placement);

        void onUserInteraction(String placement, String interaction);
    }

    private static SpinListener listener;
    private static boolean init;
    private static String appKey;
    private static String userId;

    private OkSpin() {
    }

    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    public static void setForegroundEnable(boolean enable) {
        // The stand-in shows nothing in the foreground, so there is nothing to switch.
    }

    public static void debug(boolean debug) {
        // The stand-in writes no logs of its own.
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /** Records the key; the SDK is ready, and the listener told, once the main looper runs. */
    public static void initSDK(String key) {
        appKey = key;
        final SpinListener current = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            init = !TextUtils.isEmpty(appKey);
            if (current == null) return;
            if (init) {
                current.onInitSuccess();
            } else {
                current.onInitFailed(new Error("OkSpin app key is empty"));
            }
        });
    }

    public static boolean isInit() {
        return init;
    }

    public static boolean isOfferWallReady(String placement) {
        return init && !TextUtils.isEmpty(placement);
    }

    public static boolean isGSpaceReady(String placement) {
        return init && !TextUtils.isEmpty(placement);
    }

    /**
     * Open and close are reported back to back with nothing drawn. The OkSpin SDK instead shows
     * the offer wall until the user closes it.
     */
    public static void openOfferWall(String placement) {
        final SpinListener current = listener;
        final boolean ready = isOfferWallReady(placement);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null) return;
            if (ready) {
                current.onOfferWallOpen(placement);
                current.onOfferWallClose(placement);
            } else {
                current.onOfferWallOpenFailed(placement, new Error("Offer wall is not ready"));
            }
        });
    }

    /**
     * GSpace likewise opens and closes at once in this stub. The OkSpin SDK keeps it on screen
     * until the user leaves.
     */
    public static void openGSpace(String placement) {
        final SpinListener current = listener;
        final boolean ready = isGSpaceReady(placement);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null) return;
            if (ready) {
                current.onGSpaceOpen(placement);
                current.onGSpaceClose(placement);
            } else {
                current.onGSpaceOpenFailed(placement, new Error("GSpace is not ready"));
            }
        });
    }
}
