/*
 * Sends profile fields through the task executor; BuzzBreak posts them as one JSON object. The
 * returned profile is dropped because onSucceeded is not overridden. No listener is taken, so
 * callers learn nothing of the outcome.
 */
package com.caldevel.android.biz;

import android.content.Context;

import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.models.AccountProfile;

import java.util.Map;

/**
 * Saves the given fields to the signed-in account's profile on the API. A failure is only logged.
 */
public class SaveAccountProfileBiz {

    private final Context context;
    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;

    public SaveAccountProfileBiz(Context context, BuzzBreakTaskExecutor buzzBreakTaskExecutor) {
        this.context = context;
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
    }

    public void saveAccountProfile(Map<String, Object> fields) {
        buzzBreakTaskExecutor.execute(new BuzzBreakTask<AccountProfile>(context) {
            @Override
            protected AccountProfile run() throws BuzzBreakException {
                // The map is read on the background thread, so a caller that changes it after this
                // call may change what is sent.
                return getBuzzBreak().saveAccountProfile(fields);
            }

            @Override
            protected void onFailed(BuzzBreakException e) {
                CrashUtils.logException(e);
            }
        });
    }
}
