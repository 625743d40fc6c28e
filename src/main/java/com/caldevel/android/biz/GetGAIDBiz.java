/*
 * Uses the task executor as a plain background runner. run asks AdvertisingIdClient for the
 * advertising ID and wraps an IOException in a BuzzBreakException, which the executor routes to
 * onFailed. Both outcomes reach the listener on the main thread, unless the context passed in is
 * an activity that has been destroyed by then.
 */
package com.caldevel.android.biz;

import android.content.Context;

import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.CommonPreferencesManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

/**
 * Reads the Google advertising ID off the main thread and stores it before calling back, so the
 * callback may read it back from preferences. A failed read calls back with null.
 */
public class GetGAIDBiz {

    public interface GetGAIDListener {
        void onGetGAIDResult(String gaid);
    }

    private final Context context;
    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    private final CommonPreferencesManager commonPreferencesManager;

    public GetGAIDBiz(Context context, BuzzBreakTaskExecutor buzzBreakTaskExecutor,
                      CommonPreferencesManager commonPreferencesManager) {
        this.context = context;
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
        this.commonPreferencesManager = commonPreferencesManager;
    }

    public void getGAID(GetGAIDListener listener) {
        // The application context is used for the ID lookup, while the given context only decides
        // cancellation.
        final Context appContext = context.getApplicationContext();
        buzzBreakTaskExecutor.execute(new BuzzBreakTask<String>(context) {
            @Override
            protected String run() throws BuzzBreakException {
                try {
                    return AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
                } catch (IOException e) {
                    throw new BuzzBreakException(e.getMessage());
                }
            }

            @Override
            protected void onSucceeded(String gaid) {
                // A null ID is passed to the listener but not stored, so any ID saved earlier is
                // kept.
                if (gaid != null) {
                    commonPreferencesManager.setGAID(gaid);
                }
                listener.onGetGAIDResult(gaid);
            }

            @Override
            protected void onFailed(BuzzBreakException e) {
                listener.onGetGAIDResult(null);
            }
        });
    }
}
