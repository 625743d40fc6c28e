/*
 * Fetches the account profile through the task executor. The API call runs on the background
 * thread. On the main thread, the result is saved to CommonPreferencesManager before the listener
 * is told of success. A failure passes only the exception message on. If the context given to the
 * constructor is an activity that has been destroyed by then, neither listener method is called.
 */
package com.caldevel.android.biz;

import android.content.Context;

import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.models.AccountProfile;

/**
 * Reads the signed-in account's profile from the API and stores it before telling the listener.
 */
public class GetAccountProfileBiz {

    public interface GetAccountProfileListener {
        void onGetAccountProfileFailed(String errorMessage);

        void onGetAccountProfileSucceeded(AccountProfile accountProfile);
    }

    private final Context context;
    private final BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    private final CommonPreferencesManager commonPreferencesManager;

    public GetAccountProfileBiz(Context context, BuzzBreakTaskExecutor buzzBreakTaskExecutor,
                                CommonPreferencesManager commonPreferencesManager) {
        this.context = context;
        this.buzzBreakTaskExecutor = buzzBreakTaskExecutor;
        this.commonPreferencesManager = commonPreferencesManager;
    }

    public void getAccountProfile(GetAccountProfileListener listener) {
        // Each call creates a new task, so calls made back to back run in order on the executor's
        // single thread.
        buzzBreakTaskExecutor.execute(new BuzzBreakTask<AccountProfile>(context) {
            @Override
            protected AccountProfile run() throws BuzzBreakException {
                return getBuzzBreak().getAccountProfile();
            }

            @Override
            protected void onSucceeded(AccountProfile accountProfile) {
                // Saved first, so the listener can already read the new profile back from
                // preferences.
                commonPreferencesManager.setAccountProfile(accountProfile);
                listener.onGetAccountProfileSucceeded(accountProfile);
            }

            @Override
            protected void onFailed(BuzzBreakException e) {
                listener.onGetAccountProfileFailed(e.getMessage());
            }
        });
    }
}
