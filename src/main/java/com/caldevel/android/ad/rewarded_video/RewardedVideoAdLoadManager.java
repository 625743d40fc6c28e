/*
 * Loads one rewarded video for a session from its ordered list of ad sources, starting every
 * uncached source at once and choosing by list position rather than arrival time. A slot's result
 * is used only when every earlier slot has finished, so a lower slot that succeeds first waits in
 * the shared adCache until the earlier ones fail. Per-slot states and the session outcome live in
 * an AdLoadingSession, and the listener is called at most once per loadAd. Tasks are tracked by
 * random ids with optional timeouts on mainHandler. A callback whose id is gone counts as late,
 * and its wrapper is parked in adCache for reuse.
 */
package com.caldevel.android.ad.rewarded_video;

import static com.caldevel.android.ad.Constants.*;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.caldevel.android.ad.base.AdLoadTaskFactory;
import com.caldevel.android.ad.base.AdLoadingSession;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.rewarded_video.ad_wrapper.IRewardedVideoAdWrapper;
import com.caldevel.android.ad.rewarded_video.task.IRewardedVideoAdLoadTask;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * 激励视频加载管理
 */
public class RewardedVideoAdLoadManager {

    public interface AdLoadListener {
        void onAdLoaded(AdSession adSession, AdInfo adInfo, IRewardedVideoAdWrapper adWrapper);

        void onAdLoadFailure(AdSession adSession);
    }

    private final Context context;
    private final EventManager eventManager;
    private final Handler mainHandler;
    private final WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache;

    public RewardedVideoAdLoadManager(Context context, EventManager eventManager,
                                      Handler mainHandler,
                                      WeakHashMap<AdInfo, IRewardedVideoAdWrapper> adCache) {
        this.context = context;
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    /**
     * Presence of a taskId is what marks a callback as on time; timeout and destroy remove ids so
     * later callbacks from that task count as late.
     */
    private final WeakHashMap<String, IRewardedVideoAdLoadTask> loadTaskMap = new WeakHashMap<>();

    public void loadAd(AdSession adSession, AdLoadListener listener) {
        List<AdInfo> adInfos = adSession.getAdInfos();
        if (adInfos.isEmpty()) {
            listener.onAdLoadFailure(adSession);
            return;
        }

        // Reporting is guarded by its total status, which is set before the listener is called, so
        // a second outcome cannot be delivered.
        AdLoadingSession adLoadingSession =
                new AdLoadingSession(adSession.getSessionId(), adSession.getAdConfig());

        for (int i = 0; i < adInfos.size(); i++) {
            int index = i;
            AdInfo adInfo = adInfos.get(index);
            IRewardedVideoAdWrapper adWrapper = adCache.get(adInfo);

            // A ready wrapper parked by earlier loads is reused with no new request. Example: for
            // sources [A, B, C] with a ready A cached, A is reported during this loop, yet B and C
            // still start and their wrappers are parked when they arrive, since the session is no
            // longer LOADING.
            if (adWrapper != null && adWrapper.isReady()) {
                // Taken out first so no other session can hand out the same wrapper.
                adCache.remove(adInfo);
                handleLoadingSuccess(adLoadingSession, adSession, index, adInfo, adWrapper,
                        listener);
            } else {
                // Start point for both the timeout deadline and the logged durations, on the
                // uptime clock that mainHandler.postAtTime also uses.
                long loadingStartTime = SystemClock.uptimeMillis();
                logLoadStartEvent(adSession, adInfo, index);

                // 创建广告加载任务
                String taskId = UUID.randomUUID().toString();

                Runnable adLoadingTimeoutRunnable;

                // A timeout of zero or less means the slot waits for its task's callback with no
                // limit.
                if (adSession.getTimeoutInMillis() > 0) {
                    adLoadingTimeoutRunnable = () ->
                            handleLoadingTimeout(adLoadingSession, adSession, taskId,
                                    loadingStartTime, index, adInfo, listener);
                } else {
                    adLoadingTimeoutRunnable = null;
                }

                if (adSession.getTimeoutInMillis() > 0 && adLoadingTimeoutRunnable != null) {
                    // Posted with this as token so destroy can drop every pending timeout at once.
                    // Example: a 5000 ms timeout fires 5 s after this point unless a result
                    // removes it first.
                    mainHandler.postAtTime(adLoadingTimeoutRunnable, this,
                            SystemClock.uptimeMillis() + adSession.getTimeoutInMillis());
                }

                IRewardedVideoAdLoadTask task = AdLoadTaskFactory.createRewardedVideoAdTask(
                        adSession, adInfo, new IRewardedVideoAdLoadTask.AdLoadListener() {
                            @Override
                            public void onAdLoadSuccess(AdSession loadedSession, AdInfo adInfo
                                    , IRewardedVideoAdWrapper adWrapper) {
                                // Set even for a late arrival, so a parked wrapper keeps the slot
                                // it came from.
                                adWrapper.setAdInfoIndex(index);
                                if (loadTaskMap.containsKey(taskId)) {
                                    handleLoadingSuccess(adLoadingSession, adSession, index,
                                            adInfo, adWrapper, listener);
                                    long elapsedTime =
                                            SystemClock.uptimeMillis() - loadingStartTime;
                                    logLoadSuccessEvent(loadedSession, adInfo, index,
                                            elapsedTime);
                                    loadTaskMap.remove(taskId);
                                    if (adLoadingTimeoutRunnable != null) {
                                        mainHandler.removeCallbacks(adLoadingTimeoutRunnable);
                                    }
                                } else {
                                    // The task already timed out or the manager was destroyed; the
                                    // ad is kept for a later session to reuse.
                                    adCache.put(adInfo, adWrapper);
                                }
                            }

                            @Override
                            public void onAdLoadFailure(AdSession adSession, String error,
                                                        AdInfo adInfo) {
                                // A failure after timeout was already counted, and one after
                                // destroy is not wanted, so both are dropped.
                                if (loadTaskMap.containsKey(taskId)) {
                                    handleLoadingFailure(adLoadingSession, adSession, index,
                                            listener);
                                    long elapsedTime =
                                            SystemClock.uptimeMillis() - loadingStartTime;
                                    logLoadFailureEvent(adSession, adInfo, error, index
                                            , elapsedTime);
                                    loadTaskMap.remove(taskId);
                                    if (adLoadingTimeoutRunnable != null) {
                                        mainHandler.removeCallbacks(adLoadingTimeoutRunnable);
                                    }
                                }
                            }
                        });
                // Registered before load so a task that reports synchronously inside load still
                // finds its id; otherwise its success would only be parked and its failure lost.
                loadTaskMap.put(taskId, task);
                task.load(context);
            }   // end else
        }   // end for loop
    }

    /**
     * Counts an expiry as that slot's failure and forgets the task without destroying it, so its
     * eventual success lands in adCache.
     */
    private void handleLoadingTimeout(AdLoadingSession adLoadingSession, AdSession adSession,
                                      String taskId,
                                      long loadingStartTime, int index, AdInfo adInfo,
                                      AdLoadListener listener) {
        handleLoadingFailure(adLoadingSession, adSession, index, listener);
        loadTaskMap.remove(taskId);
        long elapsedTime = SystemClock.uptimeMillis() - loadingStartTime;
        logLoadTimeoutEvent(adSession, adInfo, index, elapsedTime);
    }

    private void handleLoadingFailure(AdLoadingSession adLoadingSession, AdSession adSession,
                                      int index, AdLoadListener listener) {
        // Marked before the early return so later priority scans see this slot as finished even
        // once the session is decided.
        adLoadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);
        if (adLoadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) {
            return;
        }

        // With every earlier slot done, a later slot that succeeded and was parked may now win.
        // Example: for [A, B, C], B succeeds while A loads and is parked; when A fails, the scan
        // skips A, finds B in adCache and reports it, and C's later result is parked.
        if (hasHigherTasksFinished(adLoadingSession, index)) {
            IRewardedVideoAdWrapper adWrapper = checkCurrentAdWrapper(adLoadingSession);
            if (adWrapper != null) {
                // Taken out so the winning wrapper is not handed to another session as well.
                adCache.remove(adWrapper.getAdInfo());
                adLoadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
                listener.onAdLoaded(adSession, adWrapper.getAdInfo(), adWrapper);
                return;
            }
        }

        // No slot is still loading and none gave a usable wrapper, so the session fails.
        if (hasAllTasksFinished(adLoadingSession)) {
            adLoadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);
            listener.onAdLoadFailure(adSession);
        }
    }

    // 检查缓存中是否有可用的广告
    private IRewardedVideoAdWrapper checkCurrentAdWrapper(AdLoadingSession adLoadingSession) {
        // Stops at the first slot still loading, since a success after it may not yet be used.
        for (int i = 0; i < adLoadingSession.getAdInfos().size(); i++) {
            AdLoadingSession.AdLoadingStatus loadingStatus =
                    adLoadingSession.getLoadingStatus(i);
            AdInfo adInfo = adLoadingSession.getAdInfos().get(i);

            if (loadingStatus == AdLoadingSession.AdLoadingStatus.LOADING)
                return null;

            // The first success in index order wins; handleLoadingSuccess parked it in adCache. One
            // that another session has taken from there since is passed over.
            if (loadingStatus == AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS
                    && adCache.get(adInfo) != null)
                return adCache.get(adInfo);
        }
        return null;
    }

    private void handleLoadingSuccess(AdLoadingSession adLoadingSession, AdSession adSession,
                                      int index, AdInfo adInfo, IRewardedVideoAdWrapper adWrapper,
                                      AdLoadListener listener) {
        // Recorded first so priority scans triggered by other slots count this one as a success.
        adLoadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
        // The session is decided, so this wrapper goes to the shared cache instead of the
        // listener.
        if (adLoadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) {
            adCache.put(adInfo, adWrapper);
            return;
        }

        // Reported at once only when no earlier slot is loading; otherwise it waits for an earlier
        // slot's failure to find it. Example: for [A, B], B arriving after A failed is reported
        // directly, while B arriving first is parked.
        if (hasHigherTasksFinished(adLoadingSession, index)) {
            adLoadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
            listener.onAdLoaded(adSession, adInfo, adWrapper);
        } else {
            adCache.put(adInfo, adWrapper);
        }
    }

    /**
     * Earlier indices have higher priority; returns false while any of them reads LOADING.
     */
    private boolean hasHigherTasksFinished(AdLoadingSession adLoadingSession, int currentPosition) {
        if (currentPosition == 0)
            return true;

        for (int i = 0; i < currentPosition; i++) {
            AdLoadingSession.AdLoadingStatus loadingStatus =
                    adLoadingSession.getLoadingStatus(i);
            if (loadingStatus == AdLoadingSession.AdLoadingStatus.LOADING)
                return false;
        }

        return true;
    }

    /**
     * True when no slot reads LOADING, so each has succeeded or failed, timeouts included.
     */
    private boolean hasAllTasksFinished(AdLoadingSession adLoadingSession) {
        for (int i = 0; i < adLoadingSession.getAdInfos().size(); i++) {
            AdLoadingSession.AdLoadingStatus loadingStatus =
                    adLoadingSession.getLoadingStatus(i);
            if (loadingStatus == AdLoadingSession.AdLoadingStatus.LOADING)
                return false;
        }

        return true;
    }

    /**
     * Destroys tasks still in flight and drops their timeouts. Any callbacks they send afterwards
     * find no taskId.
     */
    public void destroy() {
        for (String taskId : loadTaskMap.keySet()) {
            IRewardedVideoAdLoadTask task = loadTaskMap.get(taskId);
            if (task != null)
                task.destroy();
        }
        // Once cleared, any success a task still reports is parked in adCache and any failure is
        // dropped.
        loadTaskMap.clear();
        // Timeouts of every session this manager started share the this token, so one call clears
        // them all.
        mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Each log helper sends one EVENT_AD_EVENT whose kind is in KEY_EVENT, with placement, format,
     * platform, unit id and slot index; the end events add a duration.
     */
    private void logLoadSuccessEvent(AdSession adSession, AdInfo adInfo, int index,
                                     long elapsedTime) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_EVENT, EVENT_AD_LOAD_SUCCESS);
        params.put(KEY_PLACEMENT, adSession.getPlacement());
        params.put(KEY_FORMAT, adSession.getFormat());
        params.put(KEY_PLATFORM, adInfo.platform());
        params.put(KEY_UNIT_ID, adInfo.unitId());
        params.put(KEY_AD_INFO_INDEX, index);
        params.put(KEY_DURATION_IN_MILLIS, elapsedTime);
        eventManager.logEvent(EVENT_AD_EVENT, params);
    }

    private void logLoadFailureEvent(AdSession adSession, AdInfo adInfo, String error, int index,
                                     long elapsedTime) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_EVENT, EVENT_AD_LOAD_FAILURE);
        // The error text reported by the task goes under KEY_MESSAGE; the other events carry no
        // message.
        params.put(KEY_MESSAGE, error);
        params.put(KEY_PLACEMENT, adSession.getPlacement());
        params.put(KEY_FORMAT, adSession.getFormat());
        params.put(KEY_PLATFORM, adInfo.platform());
        params.put(KEY_UNIT_ID, adInfo.unitId());
        params.put(KEY_AD_INFO_INDEX, index);
        params.put(KEY_DURATION_IN_MILLIS, elapsedTime);
        eventManager.logEvent(EVENT_AD_EVENT, params);
    }

    private void logLoadTimeoutEvent(AdSession adSession, AdInfo adInfo, int index,
                                     long elapsedTime) {
        Map<String, Object> params = new HashMap<>();
        // Sent from handleLoadingTimeout, so the duration runs until the timeout fired, not until
        // any later result.
        params.put(KEY_EVENT, EVENT_AD_LOAD_TIMEOUT);
        params.put(KEY_PLACEMENT, adSession.getPlacement());
        params.put(KEY_FORMAT, adSession.getFormat());
        params.put(KEY_PLATFORM, adInfo.platform());
        params.put(KEY_UNIT_ID, adInfo.unitId());
        params.put(KEY_AD_INFO_INDEX, index);
        params.put(KEY_DURATION_IN_MILLIS, elapsedTime);
        eventManager.logEvent(EVENT_AD_EVENT, params);
    }

    /**
     * Logged only for slots that start a task; a ready wrapper taken from adCache logs no events
     * at all.
     */
    private void logLoadStartEvent(AdSession adSession, AdInfo adInfo, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_EVENT, EVENT_AD_LOAD_START);
        params.put(KEY_PLACEMENT, adSession.getPlacement());
        params.put(KEY_FORMAT, adSession.getFormat());
        params.put(KEY_PLATFORM, adInfo.platform());
        params.put(KEY_UNIT_ID, adInfo.unitId());
        params.put(KEY_AD_INFO_INDEX, index);
        eventManager.logEvent(EVENT_AD_EVENT, params);
    }
}
