/*
 * Contract for loading one banner ad unit: load starts it, and the listener receives either a
 * ready wrapper or a failure.
 */
package com.caldevel.android.ad.banner.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public interface IBannerAdLoadTask {

    interface AdLoadListener {
        void onAdLoadSuccess(@NonNull AdSession adSession, @NonNull AdInfo adInfo, @NonNull IBannerAdWrapper adWrapper);
        void onAdLoadFailure(@NonNull AdSession adSession, @NonNull AdInfo adInfo, String message);
    }

    void load(Context context);

    void destroy();
}
