/*
 * Stores the session, ad info and listener that a load task reports to; subclasses implement load
 * and destroy, as EmptyAppOpenAdTask does by failing at once.
 */
package com.caldevel.android.ad.app_open.task;

import androidx.annotation.NonNull;

import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.models.AdInfo;

public abstract class BaseAppOpenAdLoadTask implements IAppOpenAdLoadTask {

    protected final AdSession session;
    protected final AdInfo adInfo;
    protected final AdLoadListener listener;

    public BaseAppOpenAdLoadTask(@NonNull AdSession session, @NonNull AdInfo adInfo, @NonNull AdLoadListener listener) {
        this.session = session;
        this.adInfo = adInfo;
        this.listener = listener;
    }
}
