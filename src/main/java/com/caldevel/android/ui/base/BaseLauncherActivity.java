/*
 * Base for the launcher screen. After BaseActivity's setup it injects its managers, starts
 * offer-wall and rewarded-video setup, fetches the GAID and OAID when they are not stored, and
 * routes incoming intents. Custom-scheme "web" links and "start_web_page" notifications open
 * WheelWebViewActivity; when the user is logged out, the page opens only after login succeeds.
 * Login uses a LoginManager that exists only if the user was logged out at creation. The caller's
 * listener is stored on the activity and reached through a weak-reference relay. Subclasses supply
 * one fragment per tab, and showFragment swaps them inside a shared container.
 */
package com.caldevel.android.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.rewarded_video.RewardedVideoAdManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.base.R;
import com.caldevel.android.biz.GetAccountProfileBiz;
import com.caldevel.android.biz.GetGAIDBiz;
import com.caldevel.android.biz.GetOAIDBiz;
import com.caldevel.android.biz.SaveAccountProfileBiz;
import com.caldevel.android.common.event.GlobalEventCenter;
import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.models.AccountProfile;
import com.caldevel.android.ui.BaseContext;
import com.caldevel.android.ui.dagger.BaseComponentProvider;
import com.caldevel.android.ui.data.BasePreferencesManager;
import com.caldevel.android.ui.login.LoginAble;
import com.caldevel.android.ui.login.LoginManager;
import com.caldevel.android.ui.utils.UIUtils;
import com.caldevel.android.ui.web.WheelWebViewActivity;
import com.caldevel.android.ui.web.WheelWebViewFragment;
import com.caldevel.android.utils.JavaUtils;

import io.branch.referral.Branch;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * This base launcher activity fulfills the following tasks:
 * 1. Support Branch Android SDK.
 * 2. Handle user login.
 * 3. Handle DeepLink.
 * 4. Handle back-end notification.
 * 5. Provides a base layout which has a fragment container for child classes.
 * 6. Switch between fragments.
 */
public abstract class BaseLauncherActivity extends BaseActivity
        implements LoginAble, ITabs {

    /**
     * These injected fields are null until the inject call in onCreate has run.
     */
    @Inject
    protected CommonPreferencesManager commonPreferencesManager;

    @Inject
    protected BasePreferencesManager basePreferencesManager;

    @Inject
    protected AuthManager authManager;

    @Inject
    protected ApiManager apiManager;

    @Inject
    protected OfferWallManager offerWallManager;

    @Inject
    protected RewardedVideoAdManager rewardedVideoAdManager;

    @Inject
    protected BuzzBreakTaskExecutor buzzBreakTaskExecutor;

    /**
     * Stays null when the user was already logged in at creation, and login() then does nothing.
     */
    private LoginManager loginManager;

    /**
     * Listener from the most recent login() call; a later call replaces it, so only the latest
     * caller hears the result.
     */
    private LoginManager.LoginListener loginListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate, so the layout is already set and bound, but these
        // fields are still null inside injectBeforeSetContentView. The cast requires the
        // application to implement BaseComponentProvider.
        super.onCreate(savedInstanceState);
        ((BaseComponentProvider) getApplicationContext())
                .provideBaseComponent()
                .inject(this);

        offerWallManager.init(this);

        rewardedVideoAdManager.initOnLaunchActivityCreated(this);

        // Page start times are cleared only on a fresh launch, not when the activity is recreated
        // from saved state, so timings started before a recreation survive it.
        if (savedInstanceState == null) {
            basePreferencesManager.clearAllPageStartTimes();
        }

        if (authManager != null && !authManager.isLoggedIn()) {
            this.loginManager = new LoginManager(this);
        }

        // With no stored GAID it is fetched. The result is saved to the account profile only when
        // it is non-null and the user is logged in. The "on_get_gaid_result" event is sent in both
        // cases, so listeners learn that the fetch has finished even when it yields nothing.
        if (commonPreferencesManager.getGAID() == null) {
            new GetGAIDBiz(this, buzzBreakTaskExecutor, commonPreferencesManager).getGAID(gaid -> {
                if (gaid != null && authManager.isLoggedIn()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("gaid", commonPreferencesManager.getGAID());
                    new SaveAccountProfileBiz(this, buzzBreakTaskExecutor)
                            .saveAccountProfile(params);
                }
                GlobalEventCenter.sendEventOnMainThread("on_get_gaid_result");
            });
        } else if (authManager.isLoggedIn()) {
            // A GAID is already stored, so it is saved to the account profile on every launch
            // while logged in.
            Map<String, Object> params = new HashMap<>();
            params.put("gaid", commonPreferencesManager.getGAID());
            new SaveAccountProfileBiz(this, buzzBreakTaskExecutor)
                    .saveAccountProfile(params);
        }

        // The OAID result is not saved here; the event only signals that the fetch has finished.
        if (commonPreferencesManager.getOAID() == null) {
            new GetOAIDBiz(this, commonPreferencesManager)
                    .getOAID(oaid -> GlobalEventCenter.sendEventOnMainThread("on_get_oaid_result"));
        }

        // Both handlers see the same intent: the redirect check reads its data URI and the
        // notification check reads its "type" extra.
        if (this.getIntent() != null) {
            this.schemeRedirectIfApplicable(this.getIntent());
            this.handleNotificationIfApplicable(this.getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Starts a Branch session with the current intent's data on every start. The callback is
        // empty, so no link result is used here.
        Branch.sessionBuilder(this).withCallback((branchUniversalObject, linkProperties, error) -> {

        }).withData(this.getIntent().getData()).init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The visible fragment restores its own toolbar whenever the activity returns to the
        // foreground.
        if (getCurrentFragment() instanceof IToolbar) {
            ((IToolbar) getCurrentFragment()).resetActivityToolbar();
        }

        // Requests the account profile on every resume; both callbacks are empty, so nothing in
        // this class uses the result.
        new GetAccountProfileBiz(this, buzzBreakTaskExecutor, commonPreferencesManager)
                .getAccountProfile(new GetAccountProfileBiz.GetAccountProfileListener() {
                    @Override
                    public void onGetAccountProfileFailed(String errorMessage) { }

                    @Override
                    public void onGetAccountProfileSucceeded(AccountProfile accountProfile) { }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stores the new intent so that later getIntent calls, including the redirect check below
        // and the Branch setup in onStart, read it instead of the launch intent.
        this.setIntent(intent);

        Branch.sessionBuilder(this).withCallback((branchUniversalObject, error) -> {

        }).reInit();

        if (intent != null) {
            this.schemeRedirectIfApplicable(this.getIntent());

            this.handleNotificationIfApplicable(intent);
        }
    }

    /**
     * Called by showFragment only when no fragment is tagged with this tab yet; the returned
     * fragment is added under that tag.
     */
    protected abstract Fragment getFragment(@Nullable String tab);

    /**
     * Opens the notification's "url" extra only if it passes isWebPageUrl. A logged-out user is
     * asked to log in first. On success the page opens and "on_login_succeeded" is broadcast with
     * the placement, account id and token; on failure or cancel the page is not opened.
     */
    @SuppressWarnings("ConstantConditions")
    private void handleNotificationWebPage(Intent intent) {
        final String url = intent.getStringExtra("url");

        if (!TextUtils.isEmpty(url) && isWebPageUrl(url)) {
            if (!authManager.isLoggedIn()) {
                this.login("notification_web_page", new LoginManager.LoginListener() {

                    @Override
                    public void onCreateAccountSucceeded(long accountId, String token) {
                        WheelWebViewActivity.start(BaseLauncherActivity.this, url, null, null);

                        Bundle info = new Bundle();
                        info.putString("placement", "notification_web_page");
                        info.putLong("account_id", accountId);
                        info.putString("token", token);

                        GlobalEventCenter.sendEventOnMainThread("on_login_succeeded", info);
                    }

                    @Override
                    public void onCreateAccountFailed(String errorMessage) { }

                    @Override
                    public void onCreateAccountCanceled() { }

                });
            } else {
                WheelWebViewActivity.start(this, url, null, null);
            }
        }
    }

    /**
     * Accepts only http or https URLs that have a host. The host passes if it matches the API web
     * root's host, or if it equals the configured web domain or ends with a dot followed by it.
     * For domain "example.com", "news.example.com" passes but "badexample.com" fails because of
     * the required dot.
     */
    private boolean isWebPageUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Compared case-insensitively, so "API.Example.com" matches a web root on
        // "api.example.com".
        if (apiManager != null && apiManager.getWebRoot() != null
                && host.equalsIgnoreCase(Uri.parse(apiManager.getWebRoot()).getHost())) {
            return true;
        }
        String webDomain = BaseContext.getInstance().webDomain();
        // With no configured domain, only the web-root host can pass.
        if (TextUtils.isEmpty(webDomain)) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language, since some locales map
        // letters such as "I" differently.
        String lowerHost = host.toLowerCase(Locale.US);
        String lowerDomain = webDomain.toLowerCase(Locale.US);
        return lowerHost.equals(lowerDomain) || lowerHost.endsWith("." + lowerDomain);
    }

    /**
     * Only the "start_web_page" type is handled. A missing extra gives null, which the
     * constant-first equals treats as no match.
     */
    @SuppressWarnings("ConstantConditions")
    private void handleNotificationIfApplicable(Intent intent) {
        final String type = intent.getStringExtra("type");

        if ("start_web_page".equals(type)) {
            this.handleNotificationWebPage(intent);
        }
    }

    private void schemeRedirectIfApplicable(Intent intent) {
        Uri data = intent.getData();
        if (authManager == null || apiManager == null || data == null) { return; }

        if (BaseContext.getInstance().redirectScheme().equals(data.getScheme()) && "web".equals(data.getHost())) {
            this.schemeRedirectWeb(intent);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void schemeRedirectWeb(Intent intent) {
        final Uri dataUri = intent.getData();
        if (dataUri == null || dataUri.getPath() == null) { return; }

        if (!authManager.isLoggedIn()) {
            this.login("redirect_web", new LoginManager.LoginListener() {

                @Override
                public void onCreateAccountSucceeded(long accountId, String token) {
                    Uri.Builder builder = Uri.parse(String.format("%s%s", apiManager.getWebRoot(), dataUri.getPath())).buildUpon();
                    builder.encodedQuery(dataUri.getEncodedQuery());
                    WheelWebViewActivity.start(BaseLauncherActivity.this, builder.build().toString(), null, null);

                    Bundle info = new Bundle();
                    info.putString("placement", "redirect_web");
                    info.putLong("account_id", accountId);
                    info.putString("token", token);

                    GlobalEventCenter.sendEventOnMainThread("on_login_succeeded", info);
                }

                @Override
                public void onCreateAccountFailed(String errorMessage) { }

                @Override
                public void onCreateAccountCanceled() { }

            });
        } else {
            Uri.Builder builder = Uri.parse(String.format("%s%s", apiManager.getWebRoot(), dataUri.getPath())).buildUpon();
            builder.encodedQuery(dataUri.getEncodedQuery());
            WheelWebViewActivity.start(this, builder.build().toString(), null, null);
        }

    }

    /**
     * Hides every tab's fragment, then shows the requested one or adds it from getFragment under
     * its tab tag, which is how findFragment locates it later. Hidden fragments stay attached and
     * keep their state. The requested fragment is hidden and shown within the same transaction, so
     * it ends up visible.
     */
    protected void showFragment(final String tab) {
        try {
            FragmentTransaction trans = getSupportFragmentManager()
                    .beginTransaction();

            String[] fragmentTabs = getFragmentTabs();
            // Hide all existed fragments.
            for (String fragmentTab : fragmentTabs) {
                Fragment f = this.findFragment(fragmentTab);
                if (f != null) {
                    trans.hide(f);
                }
            }

            Fragment fragment = this.findFragment(tab);

            if (fragment == null) {
                trans.add(R.id.fragment_container, getFragment(tab), tab);
            } else {
                trans.show(fragment);
            }
            trans.commit();
        } catch (IllegalStateException e) {
            // A commit after the activity's state has been saved throws IllegalStateException; the
            // exception is logged and that tab switch is dropped instead of crashing.
            CrashUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // When the current fragment is a WheelWebViewFragment, it handles back entirely and super
        // is never called, so the activity does not close from this press.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof WheelWebViewFragment) {
            ((WheelWebViewFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when the activity is destroyed or no LoginManager exists, and the caller's
     * listener is then never called. Otherwise the listener is stored and a weak relay is passed
     * to the sign-in.
     */
    @Override
    public void login(String placement, @NonNull LoginManager.LoginListener loginListener) {
        if (!this.isDestroyed() && this.loginManager != null) {
            this.loginListener = loginListener;
            loginManager.signIn(placement, new BaseLauncherActivityLoginListener(this));
        }
    }

    private void onCreateAccountSucceeded(long accountId, @NonNull String token) {
        if (this.loginListener != null) {
            this.loginListener.onCreateAccountSucceeded(accountId, token);
        }
    }

    /**
     * Shows the error as a toast before forwarding it, so the toast appears even when no listener
     * is stored.
     */
    private void onCreateAccountFailed(String errorMessage) {
        UIUtils.showShortToast(this, JavaUtils.ensureNonNull(errorMessage));

        if (this.loginListener != null) {
            this.loginListener.onCreateAccountFailed(errorMessage);
        }
    }

    /**
     * Keeps only a weak reference, so a LoginManager holding this relay does not keep the activity
     * in memory. Callbacks that arrive after the activity is collected are dropped. Cancel is not
     * forwarded, so a caller's onCreateAccountCanceled is never reached through this relay.
     */
    private static class BaseLauncherActivityLoginListener implements LoginManager.LoginListener {

        private final WeakReference<BaseLauncherActivity> baseLauncherActivityWeakReference;

        private BaseLauncherActivityLoginListener(BaseLauncherActivity baseLauncherActivity) {
            baseLauncherActivityWeakReference = new WeakReference<>(baseLauncherActivity);
        }

        @Override
        public void onCreateAccountSucceeded(long accountId, String token) {
            if (baseLauncherActivityWeakReference.get() != null) {
                baseLauncherActivityWeakReference.get().onCreateAccountSucceeded(accountId, token);
            }
        }

        @Override
        public void onCreateAccountFailed(String errorMessage) {
            if (baseLauncherActivityWeakReference.get() != null) {
                baseLauncherActivityWeakReference.get().onCreateAccountFailed(errorMessage);
            }
        }

        @Override
        public void onCreateAccountCanceled() { }
    }
}
