/*
 * Runs main-process startup and tracks how long the app is used. initInMainProcess starts the
 * Branch SDK, the session manager, the common manager and rewarded-video ads in that order. It
 * then registers two global event observers: an app-open event logs "app_open" and stamps the
 * "app" page start time in preferences, and an app-close event reads the "app" page duration back
 * and reports it as a "user_time" event.
 */
package com.caldevel.android.ui;

import android.app.Application;

import com.caldevel.android.CommonManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.common.event.GlobalEventCenter;
import com.caldevel.android.ui.data.BasePreferencesManager;
import com.caldevel.android.ui.session.SessionManager;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.Map;

public class BaseManager {

    private final BasePreferencesManager basePreferencesManager;
    private final CommonManager commonManager;
    private final EventManager eventManager;
    private final RewardedVideoAdManager rewardedVideoAdManager;

    public BaseManager(BasePreferencesManager basePreferencesManager,
                       CommonManager commonManager,
                       EventManager eventManager,
                       RewardedVideoAdManager rewardedVideoAdManager) {
        this.basePreferencesManager = basePreferencesManager;
        this.commonManager = commonManager;
        this.eventManager = eventManager;
        this.rewardedVideoAdManager = rewardedVideoAdManager;
    }

    /**
     * BaseApplication calls this only from its main-process branch, after injection has set the
     * managers passed to the constructor.
     */
    public void initInMainProcess(Application application) {
        Branch.getAutoInstance(application);
        SessionManager.getInstance().init(application);
        commonManager.initInMainProcess(application);
        rewardedVideoAdManager.initOnApplicationCreated(application);

        GlobalEventCenter.addObserver("on_app_open", (eventName, info) -> {
            eventManager.logEvent("app_open", null);
            basePreferencesManager.recordPageStartTime("app");
        });

        GlobalEventCenter.addObserver("on_app_close", (eventName, info) -> this.saveUserTimeIfApplicable());
    }

    /**
     * Logs nothing when the stored duration is zero or negative. For example, a duration of 95
     * sends "user_time" with page "app" and duration_in_seconds 95.
     */
    private void saveUserTimeIfApplicable() {
        int durationInSeconds = basePreferencesManager.getPageDuration("app");
        if (durationInSeconds > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", "app");
            params.put("duration_in_seconds", durationInSeconds);
            eventManager.logEvent("user_time", params);
        }
    }
}
