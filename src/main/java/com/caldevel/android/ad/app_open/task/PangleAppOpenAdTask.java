/*
 * Loads one Pangle app-open ad for a single AdInfo and reports the outcome through the listener
 * kept by the base task. load fails at once if the PAG SDK has not finished initialising.
 * Otherwise it requests the ad by unit id with the session's timeout and wraps the loaded ad in a
 * PangleAppOpenAdWrapper. destroy does nothing.
 */
package com.caldevel.android.ad.app_open.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.caldevel.android.ad.app_open.ad_wrapper.PangleAppOpenAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public class PangleAppOpenAdTask extends BaseAppOpenAdLoadTask {

    public PangleAppOpenAdTask(@NonNull AdSession adSession, @NonNull AdInfo adInfo, @NonNull IAppOpenAdLoadTask.AdLoadListener listener) {
        super(adSession, adInfo, listener);
    }

    @Override
    public void load(Context context) {
        // No request is made in this case; the failure carries a fixed message.
        if (!PAGSdk.isInitSuccess()) {
            listener.onAdLoadFailure(session, "PangleAd not initialized", adInfo);
            return;
        }

        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // The session timeout in milliseconds is handed to the SDK request.
        request.setTimeout(session.getTimeoutInMillis());
        PAGAppOpenAd.loadAd(adInfo.unitId(), request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A null SDK message becomes "Unknown", and the numeric error code is not passed
                // on.
                listener.onAdLoadFailure(session, message == null ? "Unknown" : message, adInfo);
            }

            @Override
            public void onAdLoaded(@Nullable PAGAppOpenAd pagAppOpenAd) {
                // Success wraps the ad with the same session and ad info this task was built with.
                listener.onAdLoadSuccess(session, adInfo, new PangleAppOpenAdWrapper(session, adInfo, pagAppOpenAd));
            }
        });
    }

    @Override
    public void destroy() {

    }
}
