/*
 * Signs the user in through a Google sign-in step, then creates an account on the API from the
 * returned id token and the stored GAID. The constructor fills the injected fields from the
 * application's BaseComponent, so the application context must implement BaseComponentProvider.
 * signIn hands the id token to a CreateAccountTask run on the task executor. On success the task
 * saves the account, sets up the offer walls and notifies the listener; on a sign-in or API
 * failure the listener receives only a message.
 */
package com.caldevel.android.ui.login;

import android.app.Activity;

import com.caldevel.android.CommonContext;
import com.caldevel.android.CommonManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.dagger.BaseComponentProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInStandIn;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Signs the user in with Google, then creates the account on the API and stores it.
 */
public class LoginManager {

    /**
     * These fields are package-visible rather than private because the members injector assigns
     * them directly. They stay null until the constructor's inject call returns.
     */
    @Inject AuthManager authManager;
    @Inject BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    @Inject CommonManager commonManager;
    @Inject CommonPreferencesManager preferencesManager;
    @Inject OfferWallManager offerWallManager;

    /**
     * Used by the sign-in call, as the task's constructor argument and for setting up the offer
     * walls.
     */
    private final Activity activity;

    public LoginManager(Activity activity) {
        this.activity = activity;
        ((BaseComponentProvider) activity.getApplicationContext()).provideBaseComponent().inject(this);
    }

    /**
     * In order: Google sign-in with the server client id, account creation on the API with the
     * stored GAID, the account is stored, the offer walls are set up for it, then the listener is
     * told. A sign-in or API error reaches onCreateAccountFailed instead.
     */
    public void signIn(String placement, LoginListener listener) {
        GoogleSignInStandIn.signIn(activity, CommonContext.getInstance().googleSignInServerClientId(),
                new GoogleSignInStandIn.Callback() {
                    @Override
                    public void onSignedIn(String idToken) {
                        // Only a successful sign-in reaches the API, and the id token is passed on
                        // unchanged.
                        buzzBreakTaskExecutor.execute(new CreateAccountTask(idToken, listener));
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        listener.onCreateAccountFailed(errorMessage);
                    }
                });
    }

    /**
     * An inner class, so it can read the manager's activity and its injected fields without
     * copies.
     */
    private class CreateAccountTask extends BuzzBreakTask<JSONObject> {

        private final String idToken;
        private final LoginListener listener;

        CreateAccountTask(String idToken, LoginListener listener) {
            super(activity);
            this.idToken = idToken;
            this.listener = listener;
        }

        @Override
        protected JSONObject run() throws BuzzBreakException {
            // The GAID is read when the task runs, not when signIn was called.
            return getBuzzBreak().createAccount(idToken, preferencesManager.getGAID());
        }

        @Override
        protected void onSucceeded(JSONObject result) {
            long accountId = result.optLong("account_id");
            String token = result.optString("token");
            // The account is stored before the offer walls are set up and before the listener is
            // told, so it is already saved when both of those run.
            authManager.saveAccount(accountId, token);
            offerWallManager.init(activity);
            listener.onCreateAccountSucceeded(accountId, token);
        }

        @Override
        protected void onFailed(BuzzBreakException e) {
            listener.onCreateAccountFailed(e.getMessage());
        }
    }

    /**
     * Callbacks for signIn: the success method receives the saved account id and token, and the
     * failure method receives a message from either the sign-in step or the API task.
     */
    public interface LoginListener {
        void onCreateAccountSucceeded(long accountId, String token);

        void onCreateAccountFailed(String errorMessage);

        void onCreateAccountCanceled();
    }
}
