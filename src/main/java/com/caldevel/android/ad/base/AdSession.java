/*
 * Mutable state of one ad session: the id and extra are fixed, while the config and the status can
 * change. Callers drive the status: InterstitialAdManager moves it from LOADING to PLAYING or
 * LOAD_FAILED, and only shows an ad while it is LOADING.
 */
package com.caldevel.android.ad.base;

import com.caldevel.android.models.AdConfig;
import com.caldevel.android.models.AdInfo;

import java.util.List;

/**
 * One load or show of a placement. Placement, format, ad infos and timeout all come from the
 * current config, so setAdConfig changes them too.
 */
public class AdSession {

    public enum AdStatus {
        IDLE,
        LOADING,
        LOAD_FAILED,
        PLAYING
    }

    private final String sessionId;
    /**
     * Handed back unchanged in the listener callbacks of InterstitialAdManager.
     */
    private final String extra;
    private AdConfig adConfig;
    /**
     * Starts as IDLE; nothing here enforces an order of transitions.
     */
    private AdStatus adStatus = AdStatus.IDLE;

    public AdSession(String sessionId, AdConfig adConfig, String extra) {
        this.sessionId = sessionId;
        this.adConfig = adConfig;
        this.extra = extra;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getExtra() {
        return extra;
    }

    public String getPlacement() {
        return adConfig.placement();
    }

    public String getFormat() {
        return adConfig.format();
    }

    public List<AdInfo> getAdInfos() {
        return adConfig.adInfos();
    }

    public int getTimeoutInMillis() {
        return adConfig.timeoutInMillis();
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(AdStatus adStatus) {
        this.adStatus = adStatus;
    }
}
