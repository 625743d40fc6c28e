/*
 * Loads a banner for a session by starting every AdInfo in the session's list at once and picking
 * the result by list position, so a lower index beats a faster higher one. Per-slot status lives
 * in an AdLoadingSession. Each slot that needs loading gets a random task id in loadTaskMap and,
 * optionally, a main-thread timeout posted with this manager as token. Ready wrappers in the
 * shared adCache are used without loading. Successes that are not delivered go back into adCache
 * for later sessions. Once the session's total status leaves LOADING, later successes only refill
 * the cache and later failures change nothing.
 */
package com.caldevel.android.ad.banner;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.caldevel.android.ad.banner.ad_wrapper.IBannerAdWrapper;
import com.caldevel.android.ad.banner.task.IBannerAdLoadTask;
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

public class BannerAdLoadManager {

    /**
     * onAdLoaded delivers the chosen slot's wrapper, and onAdLoadFailure fires when the list is
     * empty or every slot has finished without a deliverable success.
     */
    public interface AdLoadListener {
        void onAdLoaded(
                @NonNull AdSession adSession,
                @NonNull AdInfo adInfo,
                @NonNull IBannerAdWrapper adWrapper);
        void onAdLoadFailure(AdSession adSession);
    }

    private final EventManager eventManager;

    private final Handler mainHandler;

    /**
     * Shared by sessions and keyed by AdInfo; it holds wrappers that loaded but were not
     * delivered, and a later load takes out any ready entry it finds.
     */
    private final WeakHashMap<AdInfo, IBannerAdWrapper> adCache;

    /**
     * A task id being present means its result still counts; success, failure and timeout each
     * remove it, which is how late callbacks are recognised.
     */
    private final WeakHashMap<String, IBannerAdLoadTask> loadTaskMap = new WeakHashMap<>();

    public BannerAdLoadManager(
            EventManager eventManager,
            Handler mainHandler,
            WeakHashMap<AdInfo, IBannerAdWrapper> adCache) {
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    public void loadAd(@NonNull Activity activity, @NonNull AdSession adSession, AdLoadListener listener) {
        List<AdInfo> adInfos = adSession.getAdInfos();
        // An empty list fails at once without creating a loading session.
        if (adInfos.isEmpty()) {
            listener.onAdLoadFailure(adSession);
            return;
        }

        AdLoadingSession adLoadingSession = new AdLoadingSession(adSession.getSessionId(), adSession.getAdConfig());
        for (int i = 0; i < adInfos.size(); i++) {
            // Per-iteration copy so the callbacks and the timeout lambda capture this slot's
            // index.
            int index = i;
            AdInfo adInfo = adInfos.get(i);

            IBannerAdWrapper cachedAd = adCache.get(adInfo);
            // A ready cached wrapper is taken out of the cache and counts as an immediate success
            // for this slot, with no task started and no start event logged.
            if (cachedAd != null && cachedAd.isReady()) {
                adCache.remove(adInfo);
                handleLoadingSuccess(adLoadingSession, adSession, index, adInfo, cachedAd, listener);
            } else {
                // The uptime clock is the same one postAtTime uses, so durations and timeout
                // deadlines are measured alike.
                long startTimeInMillis = SystemClock.uptimeMillis();
                String taskId = UUID.randomUUID().toString();
                logLoadStartEvent(adSession, adInfo, index);

                Runnable timeoutRunnable;
                // A timeout of zero or less means the slot waits only for the SDK callback.
                if (adSession.getTimeoutInMillis() > 0) {
                    timeoutRunnable = () -> handleLoadingTimeout(adLoadingSession, adSession, taskId, startTimeInMillis, index, adInfo, listener);
                } else {
                    timeoutRunnable = null;
                }

                if (adSession.getTimeoutInMillis() > 0 && timeoutRunnable != null) {
                    // The manager is the token, so destroy's removeCallbacksAndMessages(this)
                    // cancels every pending timeout at once.
                    mainHandler.postAtTime(timeoutRunnable, this, SystemClock.uptimeMillis() + adSession.getTimeoutInMillis());
                }

                IBannerAdLoadTask task = AdLoadTaskFactory.createBannerAdTask(adSession, adInfo, new IBannerAdLoadTask.AdLoadListener() {
                    @Override
                    public void onAdLoadSuccess(@NonNull AdSession session, @NonNull AdInfo loadedAdInfo, @NonNull IBannerAdWrapper adWrapper) {
                        adWrapper.setAdInfoIndex(index);
                        // The id is gone after a timeout, so a late success lands in the else
                        // branch instead of being delivered.
                        if (loadTaskMap.containsKey(taskId)) {
                            handleLoadingSuccess(adLoadingSession, adSession, index, loadedAdInfo, adWrapper, listener);
                            long duration = SystemClock.uptimeMillis() - startTimeInMillis;
                            logLoadSuccessEvent(session, loadedAdInfo, index, duration);
                            loadTaskMap.remove(taskId);
                            if (timeoutRunnable != null) {
                                mainHandler.removeCallbacks(timeoutRunnable);
                            }
                        } else {
                            // Late result after a timeout: it is kept for a later session, because
                            // this slot was already counted as failed.
                            adCache.put(loadedAdInfo, adWrapper);
                        }
                    }

                    @Override
                    public void onAdLoadFailure(@NonNull AdSession session, @NonNull AdInfo failedAdInfo, String message) {
                        // Late failures after a timeout are dropped, since the timeout already
                        // recorded this slot as failed.
                        if (loadTaskMap.containsKey(taskId)) {
                            handleLoadingFailure(adLoadingSession, session, index, listener);
                            long duration = SystemClock.uptimeMillis() - startTimeInMillis;
                            logLoadFailureEvent(session, failedAdInfo, message, index, duration);
                            loadTaskMap.remove(taskId);
                            if (timeoutRunnable != null) {
                                mainHandler.removeCallbacks(timeoutRunnable);
                            }
                        }
                    }
                });
                // Registered before load so that a callback fired synchronously inside load still
                // finds its id and is not treated as late.
                loadTaskMap.put(taskId, task);
                task.load(activity);
            }
        }
    }

    /**
     * Counts the slot as failed, then removes the id so a result that arrives afterwards is
     * treated as late.
     */
    private void handleLoadingTimeout(
            AdLoadingSession adLoadingSession,
            AdSession adSession,
            String taskId,
            long startTimeInMillis,
            int index,
            AdInfo adInfo,
            AdLoadListener listener) {
        handleLoadingFailure(adLoadingSession, adSession, index, listener);
        loadTaskMap.remove(taskId);
        long duration = SystemClock.uptimeMillis() - startTimeInMillis;
        logLoadTimeoutEvent(adSession, adInfo, index, duration);
    }

    /**
     * Example with slots A, B and C: if B succeeds while A is still loading, B is cached; if A
     * then fails, handleLoadingFailure finds B in the cache and delivers it.
     */
    private void handleLoadingSuccess(
            AdLoadingSession adLoadingSession,
            AdSession adSession,
            int index,
            AdInfo adInfo,
            IBannerAdWrapper adWrapper,
            AdLoadListener listener) {
        adLoadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);

        // The session is already decided, so this ad is only kept for later.
        if (adLoadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) {
            adCache.put(adInfo, adWrapper);
        } else {

            // Delivered only when no lower-index slot is still loading; an earlier success would
            // already have decided the session.
            if (hasHigherTasksFinished(adLoadingSession, index)) {

                adLoadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);

                listener.onAdLoaded(adSession, adInfo, adWrapper);
            } else {
                adCache.put(adInfo, adWrapper);
            }
        }
    }

    /**
     * Marks the slot failed, then either delivers the best cached success, fails the session, or
     * waits for slots still loading.
     */
    private void handleLoadingFailure(
            AdLoadingSession adLoadingSession, AdSession adSession, int index, AdLoadListener listener) {
        adLoadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);

        if (adLoadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) {
            return;
        }

        // With every lower slot finished, the lowest-index success still in the cache can be
        // delivered now.
        if (hasHigherTasksFinished(adLoadingSession, index)) {
            IBannerAdWrapper cachedAd = checkCurrentAdWrapper(adLoadingSession);
            if (cachedAd != null) {
                // Removed from the cache so no other session takes the same wrapper.
                adCache.remove(cachedAd.getAdInfo());
                adLoadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
                listener.onAdLoaded(adSession, cachedAd.getAdInfo(), cachedAd);
                return;
            }
        }

        // Example: if A failed while B and C are still loading, nothing happens until the last
        // slot finishes.
        if (hasAllTasksFinished(adLoadingSession)) {
            adLoadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);
            listener.onAdLoadFailure(adSession);
        }
    }

    /**
     * Returns the cached wrapper of the lowest-index success still in the cache, or null if a slot
     * before it is still loading or none is left.
     */
    private IBannerAdWrapper checkCurrentAdWrapper(@NonNull AdLoadingSession adLoadingSession) {
        for (int i = 0; i < adLoadingSession.getAdInfos().size(); i++) {
            AdLoadingSession.AdLoadingStatus status = adLoadingSession.getLoadingStatus(i);
            AdInfo info = adLoadingSession.getAdInfos().get(i);
            if (status == AdLoadingSession.AdLoadingStatus.LOADING) {
                return null;
            } else if (status == AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS
                    && adCache.get(info) != null) {
                // Only successes still in the cache count, because delivered ones or ones taken by
                // another session are no longer there.
                return adCache.get(info);
            }
        }
        return null;
    }

    /**
     * True when no slot before the given index is still LOADING; a lower index means a higher
     * priority.
     */
    private boolean hasHigherTasksFinished(
            @NonNull AdLoadingSession adLoadingSession, int index) {
        // Slot 0 has no slot ahead of it.
        if (index == 0) return true;

        for (int i = 0; i < index; i++) {
            AdLoadingSession.AdLoadingStatus status = adLoadingSession.getLoadingStatus(i);

            if (status == AdLoadingSession.AdLoadingStatus.LOADING) return false;
        }

        return true;
    }

    /**
     * True when no slot is LOADING, including the case of an empty list.
     */
    private boolean hasAllTasksFinished(@NonNull AdLoadingSession adLoadingSession) {
        for (int i = 0; i < adLoadingSession.getAdInfos().size(); i++) {
            AdLoadingSession.AdLoadingStatus status = adLoadingSession.getLoadingStatus(i);
            if (status == AdLoadingSession.AdLoadingStatus.LOADING) {
                return false;
            }
        }
        return true;
    }

    /**
     * Destroys each task still registered, clears the ids so any callback that still arrives is
     * treated as late, and cancels every timeout posted with this token.
     */
    public void destroy() {
        for (String taskId : loadTaskMap.keySet()) {
            IBannerAdLoadTask task = loadTaskMap.get(taskId);
            if (task != null) {
                task.destroy();
            }
        }
        this.loadTaskMap.clear();
        mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Success and failure events carry the time since the slot's load started, measured on the
     * uptime clock.
     */
    private void logLoadSuccessEvent(
            @NonNull AdSession adSession,
            @NonNull AdInfo adInfo,
            int index,
            long duration) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_EVENT, EVENT_AD_LOAD_SUCCESS);
        attrs.put(KEY_PLACEMENT, adSession.getPlacement());
        attrs.put(KEY_FORMAT, adSession.getFormat());
        attrs.put(KEY_PLATFORM, adInfo.platform());
        attrs.put(KEY_UNIT_ID, adInfo.unitId());
        attrs.put(KEY_AD_INFO_INDEX, index);
        attrs.put(KEY_DURATION_IN_MILLIS, duration);
        eventManager.logEvent(EVENT_AD_EVENT, attrs);
    }

    private void logLoadFailureEvent(
            @NonNull AdSession adSession,
            @NonNull AdInfo adInfo,
            String message,
            int index,
            long duration) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_EVENT, EVENT_AD_LOAD_FAILURE);
        // The message comes straight from the task and may be null.
        attrs.put(KEY_MESSAGE, message);
        attrs.put(KEY_PLACEMENT, adSession.getPlacement());
        attrs.put(KEY_FORMAT, adSession.getFormat());
        attrs.put(KEY_PLATFORM, adInfo.platform());
        attrs.put(KEY_UNIT_ID, adInfo.unitId());
        attrs.put(KEY_AD_INFO_INDEX, index);
        attrs.put(KEY_DURATION_IN_MILLIS, duration);
        eventManager.logEvent(EVENT_AD_EVENT, attrs);
    }

    private void logLoadTimeoutEvent(
            @NonNull AdSession adSession,
            @NonNull AdInfo adInfo,
            int index,
            long duration) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_EVENT, EVENT_AD_LOAD_TIMEOUT);
        attrs.put(KEY_PLACEMENT, adSession.getPlacement());
        attrs.put(KEY_FORMAT, adSession.getFormat());
        attrs.put(KEY_PLATFORM, adInfo.platform());
        attrs.put(KEY_UNIT_ID, adInfo.unitId());
        attrs.put(KEY_AD_INFO_INDEX, index);
        attrs.put(KEY_DURATION_IN_MILLIS, duration);
        eventManager.logEvent(EVENT_AD_EVENT, attrs);
    }

    /**
     * The start event carries no duration; the matching end events measure from the time taken
     * just before this is logged.
     */
    private void logLoadStartEvent(AdSession adSession, AdInfo adInfo, int index) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_EVENT, EVENT_AD_LOAD_START);
        attrs.put(KEY_PLACEMENT, adSession.getPlacement());
        attrs.put(KEY_FORMAT, adSession.getFormat());
        attrs.put(KEY_PLATFORM, adInfo.platform());
        attrs.put(KEY_UNIT_ID, adInfo.unitId());
        attrs.put(KEY_AD_INFO_INDEX, index);
        eventManager.logEvent(EVENT_AD_EVENT, attrs);
    }
}
