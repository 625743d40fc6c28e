/*
 * Loads one app-open ad for a session by starting every configured AdInfo at once and choosing the
 * result by list position, with index 0 first. loadAd either reuses a ready wrapper from adCache
 * or starts a task per entry. Each task is tracked in loadTaskMap under a fresh UUID and can be
 * guarded by a timeout posted on mainHandler. Success, failure and timeout all lead into
 * handleLoadingSuccess or handleLoadingFailure. These record per-index status in an
 * AdLoadingSession and call the listener at most once, when no higher-priority entry is still
 * loading. Results that lose or arrive after the decision are parked in adCache for later calls.
 */
package com.caldevel.android.ad.app_open;

import static com.caldevel.android.ad.Constants.*;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.caldevel.android.ad.app_open.ad_wrapper.IAppOpenAdWrapper;
import com.caldevel.android.ad.app_open.task.IAppOpenAdLoadTask;
import com.caldevel.android.ad.base.AdLoadTaskFactory;
import com.caldevel.android.ad.base.AdLoadingSession;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class AppOpenAdLoadManager {

    private final Context context;

    private final EventManager eventManager;

    /**
     * The caller supplies adCache and mainHandler, and every timeout runs on mainHandler.
     */
    public AppOpenAdLoadManager(Context context, EventManager eventManager, Handler mainHandler, WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache) {
        this.context = context;
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    private final Handler mainHandler;

    /**
     * Holds wrappers that were loaded but not delivered, keyed by their AdInfo. As a WeakHashMap,
     * an entry can vanish once its AdInfo key is no longer strongly reachable, which is why
     * lookups recheck for null.
     */
    private final WeakHashMap<AdInfo, IAppOpenAdWrapper> adCache;

    /**
     * Holds attempts still awaiting an outcome. Each key is removed on success, failure, timeout
     * or destroy, which is how late callbacks are recognized.
     */
    private final WeakHashMap<String, IAppOpenAdLoadTask> loadTaskMap = new WeakHashMap<>();

    /**
     * Reports the outcome of a whole loadAd call. Exactly one of the two methods fires per call,
     * or none if no entry ever settles.
     */
    public interface AdLoadListener {

        void onAdLoaded(AdSession adSession, AdInfo adInfo, IAppOpenAdWrapper appOpenAdWrapper);

        void onAdLoadFailure(AdSession adSession);
    }

    public void loadAd(AdSession adSession, AdLoadListener listener) {

        List<AdInfo> adInfos = adSession.getAdInfos();

        // With nothing to try, the call fails at once and no AdLoadingSession is created.
        if (adInfos.isEmpty()) {

            listener.onAdLoadFailure(adSession);

            return;

        }

        AdLoadingSession loadingSession
                = new AdLoadingSession(adSession.getSessionId(), adSession.getAdConfig());

        // All entries are started in this one pass, not one after another. The index is each
        // entry's priority, with 0 the highest.
        for (int i = 0; i < adInfos.size(); i++) {

            // Effectively-final copy of i, needed by the timeout lambda and the listener below.
            int index = i;

            AdInfo adInfo = adInfos.get(i);

            IAppOpenAdWrapper adWrapper = adCache.get(adInfo);

            // A ready cached wrapper counts as an immediate success at this index. It is taken out
            // of the cache so no other session reuses it.
            if (adWrapper != null && adWrapper.isReady()) {

                adCache.remove(adInfo);

                handleLoadingSuccess(loadingSession, adSession, i, adInfo, adWrapper, listener);

            } else {

                long start = SystemClock.uptimeMillis();

                logLoadStartEvent(adSession, adInfo, i);

                // Key for this attempt. The callbacks check it against loadTaskMap to tell whether
                // the attempt is still live.
                String uuid = UUID.randomUUID().toString();

                Runnable timeoutRunnable = null;

                // A timeout of 0 or less means no deadline, so the task stays live until it
                // reports back or destroy is called.
                if (adSession.getTimeoutInMillis() > 0) {

                    timeoutRunnable = () -> handleLoadingTimeout(
                            loadingSession, adSession, uuid, start, index, adInfo, listener);
                }

                if (adSession.getTimeoutInMillis() > 0 && timeoutRunnable != null) {

                    // Posted with this manager as its token so destroy can cancel every pending
                    // timeout in one call. For example, a 3000 ms timeout fires 3000 ms of uptime
                    // after posting.
                    mainHandler.postAtTime(timeoutRunnable, this, SystemClock.uptimeMillis() + adSession.getTimeoutInMillis());
                }

                Runnable finalTimeoutRunnable = timeoutRunnable;

                IAppOpenAdLoadTask.AdLoadListener loadTaskListener = new IAppOpenAdLoadTask.AdLoadListener() {

                    @Override
                    public void onAdLoadSuccess(AdSession session, AdInfo adInfo, IAppOpenAdWrapper appOpenAdWrapper) {

                        // Set before the live check, so late results put in the cache also carry
                        // their index.
                        appOpenAdWrapper.setAdInfoIndex(index);

                        // An absent key means the attempt already timed out or the manager was
                        // destroyed.
                        if (loadTaskMap.containsKey(uuid)) {

                            handleLoadingSuccess(loadingSession, adSession, index, adInfo, appOpenAdWrapper, listener);

                            long duration = SystemClock.uptimeMillis() - start;

                            logLoadSuccessEvent(session, adInfo, index, duration);

                            loadTaskMap.remove(uuid);

                            // Cancelling matters because handleLoadingTimeout does not check
                            // loadTaskMap. A timeout left pending would later mark this index
                            // LOAD_FAILURE as well.
                            if (finalTimeoutRunnable != null) {

                                mainHandler.removeCallbacks(finalTimeoutRunnable);
                            }


                        } else {

                            // The task already timed out; keep the late result for later requests.
                            adCache.put(adInfo, appOpenAdWrapper);

                        }
                    }

                    @Override
                    public void onAdLoadFailure(AdSession adSession, String message, AdInfo adInfo) {

                        // A failure from an attempt that timed out or was destroyed is ignored.
                        if (loadTaskMap.containsKey(uuid)) {

                            handleLoadingFailure(loadingSession, adSession, index, listener);

                            long duration = SystemClock.uptimeMillis() - start;

                            logLoadFailureEvent(adSession, adInfo, message, index, duration);

                            loadTaskMap.remove(uuid);

                            if (finalTimeoutRunnable != null) {

                                mainHandler.removeCallbacks(finalTimeoutRunnable);
                            }

                        }

                    }

                };

                IAppOpenAdLoadTask task
                        = AdLoadTaskFactory.createAppOpenAdTask(adSession, adInfo, loadTaskListener);

                // Registered before load, so a callback fired synchronously inside load still
                // finds its UUID.
                loadTaskMap.put(uuid, task);

                task.load(context);

            }
        }
    }

    /**
     * Treats an expired attempt as a failure at its index, then forgets the UUID. After that, a
     * later success is cached instead of delivered, and a later failure is dropped.
     */
    private void handleLoadingTimeout(
            AdLoadingSession loadingSession, AdSession adSession,
            String uuid, long start, int index,
            AdInfo adInfo, AdLoadListener listener) {

        handleLoadingFailure(loadingSession, adSession, index, listener);

        loadTaskMap.remove(uuid);

        long duration = SystemClock.uptimeMillis() - start;

        logLoadTimeoutEvent(adSession, adInfo, index, duration);
    }

    private void handleLoadingFailure(AdLoadingSession loadingSession, AdSession adSession, int index, AdLoadListener listener) {

        // The status is recorded before the early return, so later priority checks see this index
        // as finished.
        loadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);

        // Once the session is decided, a failure changes nothing.
        if (loadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) {

            return;
        }

        // With every higher-priority entry finished, a lower-priority ad that succeeded earlier
        // and was parked can now be delivered. For example, with entries A and B: B succeeds while
        // A is loading and is cached. A then fails, the check at index 0 passes, and B is found
        // and delivered.
        if (hasHigherTasksFinished(loadingSession, index)) {

            IAppOpenAdWrapper adWrapper = checkCurrentAdWrapper(loadingSession);

            if (adWrapper != null) {

                // Taken out of the cache so it is not handed to another session too.
                adCache.remove(adWrapper.getAdInfo());

                loadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);

                listener.onAdLoaded(adSession, adWrapper.getAdInfo(), adWrapper);

                return;

            }
        }

        // The session fails only when no entry is still loading. Until then a lower-priority load
        // may still succeed and be delivered.
        if (hasAllTasksFinished(loadingSession)) {

            loadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);

            listener.onAdLoadFailure(adSession);
        }
    }

    // Returns the cached wrapper of the first successful ad still in the cache, or null if a higher-priority ad is still loading.
    private IAppOpenAdWrapper checkCurrentAdWrapper(AdLoadingSession loadingSession) {

        for (int i = 0; i < loadingSession.getAdInfos().size(); i++) {

            AdLoadingSession.AdLoadingStatus status = loadingSession.getLoadingStatus(i);

            AdInfo adInfo = loadingSession.getAdInfos().get(i);

            if (status == AdLoadingSession.AdLoadingStatus.LOADING) {

                return null;
            }

            if (status == AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS && adCache.get(adInfo) != null) {

                return adCache.get(adInfo);

            }

        }

        return null;

    }

    /**
     * Delivers this ad when no higher-priority entry is still loading, and otherwise parks it in
     * adCache for handleLoadingFailure to pick up. For example, with A and B both loading, B
     * succeeds first and is cached. If A then succeeds, A is delivered and B stays cached for a
     * later call.
     */
    private void handleLoadingSuccess(
            AdLoadingSession loadingSession, AdSession adSession,
            int index, AdInfo adInfo, IAppOpenAdWrapper appOpenAdWrapper,
            AdLoadListener listener) {

        loadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);

        // The session is already decided, so this ad is kept for a later loadAd call.
        if (loadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) {

            adCache.put(adInfo, appOpenAdWrapper);

            return;
        }

        if (hasHigherTasksFinished(loadingSession, index)) {

            loadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);

            listener.onAdLoaded(adSession, adInfo, appOpenAdWrapper);

        } else {

            adCache.put(adInfo, appOpenAdWrapper);
        }
    }

    // True when no ad with a lower index (higher priority) is still loading.
    private boolean hasHigherTasksFinished(AdLoadingSession loadingSession, int index) {

        if (index == 0) {

            return true;
        }

        for (int i = 0; i < index; i++) {

            AdLoadingSession.AdLoadingStatus status = loadingSession.getLoadingStatus(i);

            if (status == AdLoadingSession.AdLoadingStatus.LOADING) {

                return false;
            }
        }

        return true;
    }

    /**
     * True when no entry at any index is still loading, so a session without a success can be
     * settled as a failure.
     */
    private boolean hasAllTasksFinished(AdLoadingSession loadingSession) {

        for (int i = 0; i < loadingSession.getAdInfos().size(); i++) {

            AdLoadingSession.AdLoadingStatus status = loadingSession.getLoadingStatus(i);

            if (status == AdLoadingSession.AdLoadingStatus.LOADING) {

                return false;
            }
        }

        return true;
    }

    /**
     * Destroys every pending task, drops the timeouts and forgets the tasks, so any callback
     * arriving afterwards is treated as late.
     */
    public void destroy() {

        for (String uuid : loadTaskMap.keySet()) {

            IAppOpenAdLoadTask task = loadTaskMap.get(uuid);

            if (task != null) {

                task.destroy();
            }

        }

        loadTaskMap.clear();

        // One call removes every timeout, because all of them were posted with this manager as the
        // token.
        mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Each log method builds a new map with the session's placement and format and the ad's
     * platform, unit id and index, then logs it under EVENT_AD_EVENT. Success, failure and timeout
     * events also carry the uptime elapsed since the task started.
     */
    private void logLoadSuccessEvent(AdSession adSession, AdInfo adInfo, int index, long durationInMillis) {

        Map<String, Object> params = new HashMap<>();

        params.put(KEY_EVENT, EVENT_AD_LOAD_SUCCESS);

        params.put(KEY_PLACEMENT, adSession.getPlacement());

        params.put(KEY_FORMAT, adSession.getFormat());

        params.put(KEY_PLATFORM, adInfo.platform());

        params.put(KEY_UNIT_ID, adInfo.unitId());

        params.put(KEY_AD_INFO_INDEX, index);

        params.put(KEY_DURATION_IN_MILLIS, durationInMillis);

        eventManager.logEvent(EVENT_AD_EVENT, params);

    }

    private void logLoadFailureEvent(AdSession adSession, AdInfo adInfo, String message, int index, long durationInMillis) {

        Map<String, Object> params = new HashMap<>();

        params.put(KEY_EVENT, EVENT_AD_LOAD_FAILURE);

        params.put(KEY_MESSAGE, message);

        params.put(KEY_PLACEMENT, adSession.getPlacement());

        params.put(KEY_FORMAT, adSession.getFormat());

        params.put(KEY_PLATFORM, adInfo.platform());

        params.put(KEY_UNIT_ID, adInfo.unitId());

        params.put(KEY_AD_INFO_INDEX, index);

        params.put(KEY_DURATION_IN_MILLIS, durationInMillis);

        eventManager.logEvent(EVENT_AD_EVENT, params);

    }

    private void logLoadTimeoutEvent(AdSession adSession, AdInfo adInfo, int index, long durationInMillis) {

        Map<String, Object> params = new HashMap<>();

        params.put(KEY_EVENT, EVENT_AD_LOAD_TIMEOUT);

        params.put(KEY_PLACEMENT, adSession.getPlacement());

        params.put(KEY_FORMAT, adSession.getFormat());

        params.put(KEY_PLATFORM, adInfo.platform());

        params.put(KEY_UNIT_ID, adInfo.unitId());

        params.put(KEY_AD_INFO_INDEX, index);

        params.put(KEY_DURATION_IN_MILLIS, durationInMillis);

        eventManager.logEvent(EVENT_AD_EVENT, params);

    }

    /**
     * Logged before the task begins, so this event carries no duration.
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
