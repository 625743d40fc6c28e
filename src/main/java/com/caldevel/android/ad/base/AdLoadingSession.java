package com.caldevel.android.ad.base;

import com.caldevel.android.models.AdConfig;
import com.caldevel.android.models.AdInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Tracks one load of a session: slot i is the ad info at index i. Every slot and the total start
 * LOADING, so a slot that fails at once cannot end the load while later slots have not started.
 */
public class AdLoadingSession {

    public enum AdLoadingStatus {
        LOADING,
        LOAD_SUCCESS,
        LOAD_FAILURE
    }

    private final List<AdInfo> adInfos;
    private final AdLoadingStatus[] loadingStatuses;
    private AdLoadingStatus totalStatus = AdLoadingStatus.LOADING;

    /**
     * The session id only names the session this load belongs to; nothing reads it back.
     */
    public AdLoadingSession(String sessionId, AdConfig adConfig) {
        this.adInfos = adConfig.adInfos();
        this.loadingStatuses = new AdLoadingStatus[adInfos.size()];
        Arrays.fill(loadingStatuses, AdLoadingStatus.LOADING);
    }

    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public AdLoadingStatus getLoadingStatus(int index) {
        return loadingStatuses[index];
    }

    public void setLoadingStatus(int index, AdLoadingStatus status) {
        loadingStatuses[index] = status;
    }

    public AdLoadingStatus getTotalStatus() {
        return totalStatus;
    }

    public void setTotalStatus(AdLoadingStatus totalStatus) {
        this.totalStatus = totalStatus;
    }
}
