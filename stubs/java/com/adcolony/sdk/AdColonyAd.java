// Plain stand-in for the AdColony SDK (a filled rewarded video ad); no code of the real SDK.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColonyAd {

    public interface ShowListener {
        void onOpened();

        void onClicked();

        /** Called when the video was watched to its end, before onClosed. */
        void onReward();

        void onClosed();
    }

    AdColonyAd() {
    }

    /**
     * Plays on the activity given to AdColony.setActivity; returns false when there is none
     * alive, and then reports nothing.
     */
    public boolean show(ShowListener listener) {
        Activity activity = AdColony.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onOpened);
        handler.post(listener::onClicked);
        handler.post(listener::onReward);
        handler.post(listener::onClosed);
        return true;
    }
}
