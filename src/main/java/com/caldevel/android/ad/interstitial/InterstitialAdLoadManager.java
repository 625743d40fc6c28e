/*
 * Loads one interstitial for a session by starting every ad unit of its config at once and picking
 * a single winner. Each slot first looks for a ready wrapper in the shared adCache. Otherwise it
 * gets a load task, tracked in loadTaskMap under a random id, plus an optional timeout posted on
 * mainHandler with this manager as token. Results go through handleLoadingSuccess or
 * handleLoadingFailure, which record the slot in an AdLoadingSession and report to the listener at
 * most once per loadAd call.
 */
package com.caldevel.android.ad.interstitial;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.caldevel.android.ad.base.AdLoadTaskFactory;
import com.caldevel.android.ad.base.AdLoadingSession;
import com.caldevel.android.ad.base.AdSession;
import com.caldevel.android.ad.interstitial.ad_wrapper.IInterstitialAdWrapper;
import com.caldevel.android.ad.interstitial.task.IInterstitialAdLoadTask;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.models.AdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Same rules as BannerAdLoadManager: every ad unit of the session loads at once, the lowest index
 * among the finished slots wins, a slot past the timeout counts as failed, and successes that are
 * not delivered wait in adCache for later sessions.
 */
public class InterstitialAdLoadManager {

    public interface AdLoadListener {
        void onAdLoaded(AdSession adSession, AdInfo adInfo, IInterstitialAdWrapper adWrapper);
        void onAdLoadFailure(AdSession adSession);
    }

    private final EventManager eventManager;
    private final Handler mainHandler;
    /**
     * Wrappers parked here can serve a later loadAd for the same ad info or be taken by the
     * failure scan; the owner passes the map in, so others may share it.
     */
    private final WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache;

    /**
     * A task's id stays here only while its result still counts.
     */
    private final WeakHashMap<String, IInterstitialAdLoadTask> loadTaskMap = new WeakHashMap<>();

    public InterstitialAdLoadManager(EventManager eventManager,
                                     Handler mainHandler,
                                     WeakHashMap<AdInfo, IInterstitialAdWrapper> adCache) {
        this.eventManager = eventManager;
        this.mainHandler = mainHandler;
        this.adCache = adCache;
    }

    /**
     * Returns once every slot has started, and the result may arrive before it returns when a
     * cached ad or an immediate failure decides the load.
     */
    public void loadAd(Activity activity, AdSession adSession, AdLoadListener listener) {
        List<AdInfo> adInfos = adSession.getAdInfos();
        // With no slots nothing would ever finish, so failure is reported at once.
        if (adInfos.isEmpty()) {
            listener.onAdLoadFailure(adSession);
            return;
        }

        AdLoadingSession loadingSession = new AdLoadingSession(adSession.getSessionId(), adSession.getAdConfig());
        // Every slot starts even after an earlier one has decided the load, and later successes
        // are parked in adCache.
        for (int i = 0; i < adInfos.size(); i++) {
            int index = i;
            AdInfo adInfo = adInfos.get(i);

            IInterstitialAdWrapper cachedAd = adCache.get(adInfo);
            // A cached wrapper that is not ready stays in adCache, and the slot loads afresh.
            if (cachedAd != null && cachedAd.isReady()) {
                adCache.remove(adInfo);
                handleLoadingSuccess(loadingSession, adSession, index, adInfo, cachedAd, listener);
                continue;
            }

            long start = SystemClock.uptimeMillis();
            // Shared by this attempt's callbacks and its timeout; a callback whose id is already
            // gone no longer counts.
            String taskId = UUID.randomUUID().toString();
            logLoadEvent(EVENT_AD_LOAD_START, adSession, adInfo, index, null, null);

            // A timeout of zero or less posts nothing, so the slot waits on its task alone.
            Runnable timeoutRunnable = adSession.getTimeoutInMillis() > 0 ? () -> {
                handleLoadingFailure(loadingSession, adSession, index, listener);
                loadTaskMap.remove(taskId);
                logLoadEvent(EVENT_AD_LOAD_TIMEOUT, adSession, adInfo, index, SystemClock.uptimeMillis() - start, null);
            } : null;
            if (timeoutRunnable != null) {
                // The deadline is now plus the timeout, so 3000 ms posted at uptime 50000 fires at
                // 53000; the token lets destroy drop it.
                mainHandler.postAtTime(timeoutRunnable, this, SystemClock.uptimeMillis() + adSession.getTimeoutInMillis());
            }

            IInterstitialAdLoadTask task = AdLoadTaskFactory.createInterstitialAdTask(adSession, adInfo, new IInterstitialAdLoadTask.AdLoadListener() {
                @Override
                public void onAdLoadSuccess(AdSession session, AdInfo loadedAdInfo, IInterstitialAdWrapper adWrapper) {
                    // Set before the stale check, so a parked wrapper still carries its slot index
                    // for later logs.
                    adWrapper.setAdInfoIndex(index);
                    // Also null after destroy has cleared the map, so a success that arrives then
                    // is parked as well.
                    if (loadTaskMap.remove(taskId) == null) {
                        // Timed out already: kept for a later session.
                        adCache.put(loadedAdInfo, adWrapper);
                        return;
                    }
                    if (timeoutRunnable != null) mainHandler.removeCallbacks(timeoutRunnable);
                    handleLoadingSuccess(loadingSession, adSession, index, loadedAdInfo, adWrapper, listener);
                    logLoadEvent(EVENT_AD_LOAD_SUCCESS, session, loadedAdInfo, index, SystemClock.uptimeMillis() - start, null);
                }

                @Override
                public void onAdLoadFailure(AdSession session, AdInfo failedAdInfo, String message) {
                    // A late failure is dropped: the timeout already counted the slot as failed.
                    if (loadTaskMap.remove(taskId) == null) return;
                    if (timeoutRunnable != null) mainHandler.removeCallbacks(timeoutRunnable);
                    handleLoadingFailure(loadingSession, adSession, index, listener);
                    logLoadEvent(EVENT_AD_LOAD_FAILURE, session, failedAdInfo, index, SystemClock.uptimeMillis() - start, message);
                }
            });
            // Registered before load, so a failure reported inside load still finds its id.
            loadTaskMap.put(taskId, task);
            task.load(activity);
        }
    }

    /**
     * Marks the slot and delivers only while the load is undecided and no earlier slot is loading.
     * With slots 0 and 1: slot 1 succeeding while slot 0 loads is parked, and if slot 0 then
     * succeeds it is delivered while slot 1 stays cached.
     */
    private void handleLoadingSuccess(AdLoadingSession loadingSession, AdSession adSession, int index,
                                      AdInfo adInfo, IInterstitialAdWrapper adWrapper, AdLoadListener listener) {
        loadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
        if (loadingSession.getTotalStatus() == AdLoadingSession.AdLoadingStatus.LOADING
                && hasHigherTasksFinished(loadingSession, index)) {
            loadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
            listener.onAdLoaded(adSession, adInfo, adWrapper);
        } else {
            // Decided already, or a higher-priority slot is still loading and may win.
            adCache.put(adInfo, adWrapper);
        }
    }

    /**
     * With slots 0 to 2: slot 2 succeeds and is parked, then slot 1 times out and the scan stops
     * at slot 0, which is still loading. When slot 0 fails, the scan passes 0 and 1 and delivers
     * slot 2 from adCache.
     */
    private void handleLoadingFailure(AdLoadingSession loadingSession, AdSession adSession, int index, AdLoadListener listener) {
        loadingSession.setLoadingStatus(index, AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);
        if (loadingSession.getTotalStatus() != AdLoadingSession.AdLoadingStatus.LOADING) return;

        // The first success in index order is delivered once no slot before it is loading.
        for (int i = 0; i < loadingSession.getAdInfos().size(); i++) {
            AdLoadingSession.AdLoadingStatus status = loadingSession.getLoadingStatus(i);
            if (status == AdLoadingSession.AdLoadingStatus.LOADING) return;
            if (status == AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS) {
                AdInfo adInfo = loadingSession.getAdInfos().get(i);
                IInterstitialAdWrapper cachedAd = adCache.remove(adInfo);
                // The wrapper is no longer in adCache, so the scan moves on to the next slot.
                if (cachedAd == null) continue;
                loadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_SUCCESS);
                listener.onAdLoaded(adSession, adInfo, cachedAd);
                return;
            }
        }
        // Reached when every slot has finished and no parked success was found, for example when
        // all of them failed.
        loadingSession.setTotalStatus(AdLoadingSession.AdLoadingStatus.LOAD_FAILURE);
        listener.onAdLoadFailure(adSession);
    }

    private boolean hasHigherTasksFinished(AdLoadingSession loadingSession, int index) {
        for (int i = 0; i < index; i++) {
            if (loadingSession.getLoadingStatus(i) == AdLoadingSession.AdLoadingStatus.LOADING) return false;
        }
        return true;
    }

    /**
     * Destroys only the tasks whose results still count. Clearing the map makes any later callback
     * find its id gone, so a late success is parked and a late failure is dropped.
     */
    public void destroy() {
        for (IInterstitialAdLoadTask task : loadTaskMap.values()) {
            if (task != null) task.destroy();
        }
        loadTaskMap.clear();
        // Removes only the posts made with this manager as token, leaving other posts on the
        // passed-in handler.
        mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Logs under one event name with the step in KEY_EVENT; duration and message are added only
     * when given, so the start event has neither.
     */
    private void logLoadEvent(String event, AdSession adSession, AdInfo adInfo, int index,
                              @Nullable Long durationInMillis, @Nullable String message) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_EVENT, event);
        if (message != null) params.put(KEY_MESSAGE, message);
        params.put(KEY_PLACEMENT, adSession.getPlacement());
        params.put(KEY_FORMAT, adSession.getFormat());
        params.put(KEY_PLATFORM, adInfo.platform());
        params.put(KEY_UNIT_ID, adInfo.unitId());
        params.put(KEY_AD_INFO_INDEX, index);
        if (durationInMillis != null) params.put(KEY_DURATION_IN_MILLIS, durationInMillis);
        eventManager.logEvent(EVENT_AD_EVENT, params);
    }
}
