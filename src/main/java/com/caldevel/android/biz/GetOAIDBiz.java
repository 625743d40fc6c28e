package com.caldevel.android.biz;

import android.content.Context;

import com.caldevel.android.data.CommonPreferencesManager;

import oaid.OaidClient;

/**
 * Asks the device's OAID service for the open anonymous device ID, stores it when one comes back,
 * then calls back with whatever came back.
 */
public class GetOAIDBiz {

    public interface GetOAIDListener {
        void onGetOAIDResult(String oaid);
    }

    private final Context context;
    private final CommonPreferencesManager commonPreferencesManager;

    public GetOAIDBiz(Context context, CommonPreferencesManager commonPreferencesManager) {
        this.context = context;
        this.commonPreferencesManager = commonPreferencesManager;
    }

    public void getOAID(GetOAIDListener listener) {
        OaidClient.getOaid(context.getApplicationContext(), oaid -> {
            if (oaid != null) {
                commonPreferencesManager.setOAID(oaid);
            }
            listener.onGetOAIDResult(oaid);
        });
    }
}
