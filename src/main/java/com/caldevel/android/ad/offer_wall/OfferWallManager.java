/*
 * Coordinates several third-party offer-wall SDKs behind one Platform-keyed API. init starts each
 * SDK for the logged-in account. prepareOfferWall re-initialises or re-requests a platform whose
 * wall is not ready. showOfferWallIfApplicable checks readiness and either opens the wall or falls
 * back to preparing it. Readiness is decided per platform in isOfferWallAvailable, mostly by
 * asking the SDK itself, but for Tapjoy and Fyber by the tapjoyPlacement and fyberIntent fields
 * that SDK callbacks fill in. Each show attempt gets a random session id that groups its flow
 * events, while load start, success and failure go through logAdEvent.
 */
package com.caldevel.android.ad.offer_wall;

import static com.caldevel.android.ad.Constants.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ayetstudios.publishersdk.AyetSdk;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.caldevel.android.CommonContext;
import com.caldevel.android.ad.AdContext;
import com.caldevel.android.common.event.EventManager;
import com.caldevel.android.common.utils.CrashUtils;
import com.caldevel.android.data.AuthManager;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyConnectFlag;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeInitialisationListener;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

/**
 * One instance owns the Tapjoy placement and the Fyber intent. The OkSpin and IronSource listeners
 * it registers hold a reference back to it, so their load results are logged through its
 * eventManager.
 */
public class OfferWallManager {

    private final AuthManager authManager;
    private final EventManager eventManager;
    /**
     * Switches SDKs into their debug modes: it enables OkSpin debug and Tapjoy logging, and turns
     * Pollfish release mode off.
     */
    private final boolean isDebug;

    /**
     * Set by prepareTapjoyOfferWall for the most recent feature; a Tapjoy wall counts as available
     * only while this is non-null and its content is ready.
     */
    private TJPlacement tapjoyPlacement;
    /**
     * Written only by the Fyber request callbacks: the intent on success, null on no fill or on
     * error. Its nullness is the whole Fyber availability check, and showFyberOfferWall launches
     * it.
     */
    private Intent fyberIntent;

    public OfferWallManager(@NonNull AuthManager authManager,
                            @NonNull EventManager eventManager,
                            boolean isDebug) {
        this.authManager = authManager;
        this.eventManager = eventManager;
        this.isDebug = isDebug;
    }

    /**
     * Starts every platform in a fixed order. Each init method returns quietly when the user is
     * not logged in or its key is missing, so calling this before login does nothing and
     * prepareOfferWall can retry later. Tapjoy gets a null feature, so it connects without
     * requesting a placement yet.
     */
    public void init(Activity activity) {
        initOkSpinOfferWall(activity);
        initAdjoeOfferWall(activity);
        initTapjoyOfferWall(activity, null);
        initPollfishSurvey(activity);
        initFyberOfferWall(activity);
        initIronSourceOfferWall(activity);
        initAyetOfferWall(activity);
    }

    /**
     * Forwards the host activity's lifecycle to IronSource, the only SDK given these calls here.
     * Both are static, so they work without a manager instance.
     */
    public static void onActivityResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        IronSource.onPause(activity);
    }

    /**
     * Dispatches to the platform's prepare method, which re-runs init or re-requests content only
     * when isOfferWallAvailable reports the wall not ready. OK_SPIN and GSPACE share one SDK, so
     * both go through prepareOkSpinOfferWall, and the platform is passed on to pick the right
     * readiness check.
     */
    public void prepareOfferWall(Activity activity, Platform platform, String feature) {
        // A destroyed activity cannot host SDK screens or be handed to init calls, so nothing is
        // attempted.
        if (activity.isDestroyed()) return;

        switch (platform) {
            case OK_SPIN:
            case GSPACE: {
                prepareOkSpinOfferWall(activity, platform, feature);
            }
            break;
            case ADJOE: {
                prepareAdjoeOfferWall(activity, feature);
            }
            break;
            case TAPJOY: {
                prepareTapjoyOfferWall(activity, feature);
            }
            break;
            case POLLFISH: {
                preparePollfishSurvey(activity, feature);
            }
            break;
            case FYBER: {
                prepareFyberOfferWall(activity, feature);
            }
            break;
            case IRON_SOURCE: {
                prepareIronSourceOfferWall(activity, feature);
            }
            break;
            case AYET: {
                prepareAyetOfferWall(activity, feature);
            }
            break;
            // INVALID, which Platform.fromString returns for an unknown name, is ignored.
            case INVALID:
            default: {
                // do nothing
            }
        }
    }

    /**
     * Returns true only when the wall was ready and a show was attempted. Example: for TAPJOY with
     * no placement yet, the start event is logged and isOfferWallAvailable is false.
     * prepareTapjoyOfferWall then requests a placement, the unavailable event is logged, and the
     * caller gets false, so a later call can find the content ready.
     */
    public boolean showOfferWallIfApplicable(Activity activity, Platform platform, String feature) {

        // A fresh id per call ties this attempt's start, impression or unavailable events
        // together.
        String adSessionId = UUID.randomUUID().toString();

        logStartFlow(adSessionId, platform);

        boolean isAdAvailable = isOfferWallAvailable(activity, platform, feature);

        if (isAdAvailable) {
            logImpressionFlow(adSessionId, platform);
            showOfferWall(activity, platform, feature);
            return true;
        }

        // Triggers loading so a later call can succeed; the same session id marks this attempt as
        // unavailable.
        prepareOfferWall(activity, platform, feature);
        logUnavailableFlow(adSessionId, platform);

        return false;
    }

    /**
     * Opens the wall for a platform already confirmed ready. OK_SPIN and GSPACE use different
     * OkSpin entry points with the same feature string. IronSource and Ayet also take the feature,
     * while Adjoe, Tapjoy, Pollfish and Fyber ignore it because their content was chosen when it
     * was prepared.
     */
    private void showOfferWall(Activity activity, Platform platform, String feature) {
        if (activity.isDestroyed()) return;
        switch (platform) {
            case OK_SPIN: {
                OkSpin.openOfferWall(feature);
            }
            break;
            case GSPACE: {
                OkSpin.openGSpace(feature);
            }
            break;
            case ADJOE: {
                showAdjoeOfferWall(activity);
            }
            break;
            case TAPJOY: {
                showTapjoyOfferWall();
            }
            break;
            case POLLFISH: {
                showPollfishSurvey(activity);
            }
            break;
            case FYBER: {
                showFyberOfferWall(activity);
            }
            break;
            case IRON_SOURCE: {
                IronSource.showOfferwall(feature);
            }
            break;
            case AYET: {
                showAyetOfferWall(activity, feature);
            }
            break;
            case INVALID:
            default: {
                //do nothing
            }
        }
    }

    /**
     * Exceptions from the SDK are sent to crash logging instead of propagating into the caller's
     * UI flow.
     */
    private void showAyetOfferWall(Activity activity, String feature) {
        try {
            AyetSdk.showOfferwall(activity.getApplication(), feature);
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Launches the intent stored by the Fyber request callback, and does nothing if that intent is
     * null. The field is not cleared after launch, so a second show reuses the intent until
     * another request replaces it.
     */
    private void showFyberOfferWall(Activity activity) {
        if (this.fyberIntent != null) {
            activity.startActivity(this.fyberIntent);
        }
    }

    private void showPollfishSurvey(Activity activity) {
        try {
            Pollfish.show(activity);
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Adjoe builds the launch intent itself; an AdjoeException here is logged, not thrown.
     */
    private void showAdjoeOfferWall(Activity activity) {
        try {
            activity.startActivity(Adjoe.getOfferwallIntent(activity));
        } catch (AdjoeException e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Rechecks readiness, so nothing is shown when no placement exists or its content is not
     * ready.
     */
    private void showTapjoyOfferWall() {
        if (tapjoyPlacement != null && tapjoyPlacement.isContentReady()) {
            tapjoyPlacement.showContent();
        }
    }

    /**
     * Logs a load-lifecycle event (start, success or failure) under EVENT_AD_EVENT. The flow
     * methods below instead log EVENT_AD_FLOW with a session id.
     */
    private void logAdEvent(String event, Platform platform) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_EVENT, event);
        params.put(KEY_FORMAT, AD_FORMAT_OFFER_WALL);
        params.put(KEY_PLATFORM, platform.toString());
        eventManager.logEvent(EVENT_AD_EVENT, params);
    }

    /**
     * Requires login and a configured Ayet key, and skips when Ayet is already initialised, so
     * repeated prepare calls do not initialise it again. The account id is passed as the user id.
     */
    private void initAyetOfferWall(Activity activity) {
        if (authManager.isLoggedIn()
                && AdContext.getInstance().ayetAppKey() != null
                && !AyetSdk.isInitialized()) {
            AyetSdk.init(activity.getApplication(), String.valueOf(authManager.getAccountId()));
        }
    }

    /**
     * Runs whenever the user is logged in and both the app id and the token are present. Each call
     * starts Fyber and issues a new offer wall request, whose result arrives asynchronously in the
     * callback.
     */
    private void initFyberOfferWall(Activity activity) {
        final String appId = AdContext.getInstance().fyberAppId();
        final String securityToken = AdContext.getInstance().fyberSecurityToken();
        if (authManager.isLoggedIn() && appId != null && securityToken != null) {
            Fyber.with(appId, activity)
                    .withUserId(String.valueOf(authManager.getAccountId()))
                    .withSecurityToken(securityToken)
                    .start();

            // This callback is the only writer of fyberIntent; until it fires, FYBER reports
            // unavailable.
            OfferWallRequester offerWallRequester = OfferWallRequester.create(new RequestCallback() {
                @Override
                public void onAdAvailable(@NonNull Intent intent) {
                    fyberIntent = intent;
                }

                @Override
                public void onAdNotAvailable(@NonNull AdFormat adFormat) {
                    fyberIntent = null;
                }

                @Override
                public void onRequestError(@NonNull RequestError requestError) {
                    fyberIntent = null;
                }
            });

            offerWallRequester.request(activity);
        }
    }

    private void initPollfishSurvey(Activity activity) {
        if (!authManager.isLoggedIn()) {
            return;
        }

        // Uses reward mode and passes the account id as requestUUID; release mode is the inverse
        // of isDebug.
        Params params = new Params.Builder(AdContext.getInstance().pollfishAppKey())
                .rewardMode(true)
                .releaseMode(!isDebug)
                .requestUUID(String.valueOf(authManager.getAccountId()))
                .build();

        Pollfish.initWith(activity, params);
    }

    /**
     * Connects Tapjoy with logging following isDebug and the account id as user id. When called
     * with a feature, as prepareTapjoyOfferWall does while Tapjoy is not connected, the success
     * callback continues straight into requesting that placement. init passes null, so it only
     * connects.
     */
    private void initTapjoyOfferWall(Activity activity, @Nullable String feature) {
        if (authManager.isLoggedIn() && AdContext.getInstance().tapjoySdkHash() != null) {

            Hashtable<String, Object> connectFlags = new Hashtable<>();
            connectFlags.put(TapjoyConnectFlag.ENABLE_LOGGING, isDebug ? "true" : "false");
            connectFlags.put(TapjoyConnectFlag.USER_ID, String.valueOf(authManager.getAccountId()));

            Tapjoy.connect(activity,
                    AdContext.getInstance().tapjoySdkHash(),
                    connectFlags,
                    new TJConnectListener() {
                        @Override
                        public void onConnectSuccess() {
                            // Re-entering prepareTapjoyOfferWall now that Tapjoy is connected
                            // takes its placement branch instead of connecting again.
                            if (feature != null) {
                                prepareTapjoyOfferWall(activity, feature);
                            }
                        }

                        @Override
                        public void onConnectFailure() {

                        }
                    });
        }
    }

    /**
     * Skips when Adjoe is already initialised, and sets the account id and the app's package name
     * through Options. Init errors go only to crash logging. Success needs no action because
     * availability is polled through Adjoe.canShowOfferwall.
     */
    private void initAdjoeOfferWall(Activity activity) {
        if (authManager.isLoggedIn() && !Adjoe.isInitialized()) {
            Adjoe.Options options = new Adjoe.Options()
                    .setUserId(String.valueOf(authManager.getAccountId()))
                    .setApplicationProcessName(CommonContext.getInstance().packageName());

            Adjoe.init(activity, AdContext.getInstance().adjoeSdkHash(), options, new AdjoeInitialisationListener() {
                @Override
                public void onInitialisationFinished() {

                }

                @Override
                public void onInitialisationError(Exception e) {
                    CrashUtils.logException(e);
                }
            });
        }
    }

    /**
     * Logs a load start, then sets the user id, the listener and the metadata before
     * IronSource.init, which is given only the OFFERWALL unit. Availability later arrives through
     * IronSourceOfferWallListener.
     */
    private void initIronSourceOfferWall(Activity activity) {
        if (authManager.isLoggedIn() && AdContext.getInstance().ironSourceAppKey() != null) {
            logAdEvent(EVENT_AD_LOAD_START, Platform.IRON_SOURCE);
            try {
                // Account ids of zero or below are not sent as the user id.
                if (authManager.getAccountId() > 0) {
                    IronSource.setUserId(String.valueOf(authManager.getAccountId()));
                }

                // Removing first replaces any listener from an earlier call with one bound to this
                // manager.
                IronSource.removeOfferwallListener();
                IronSource.setOfferwallListener(new IronSourceOfferWallListener(this));
                SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
                IronSource.setMetaData("is_child_directed", "false");
                IronSource.init(activity, AdContext.getInstance().ironSourceAppKey(), IronSource.AD_UNIT.OFFERWALL);
            } catch (Exception e) {
                CrashUtils.logException(e);
            }
        }
    }

    /**
     * Re-registers the listener on every call but calls initSDK only when OkSpin is not yet
     * initialised; the user id and the debug flag are reapplied each time. The load-start event is
     * logged even when init is skipped. Success or failure comes back through the init callbacks
     * of OkSpinOfferWallListener.
     */
    private void initOkSpinOfferWall(Activity activity) {
        if (!authManager.isLoggedIn()) {
            return;
        }

        logAdEvent(EVENT_AD_LOAD_START, Platform.OK_SPIN);

        try {
            OkSpin.setForegroundEnable(false);
            OkSpin.setListener(new OkSpinOfferWallListener(this));

            if (!OkSpin.isInit()) OkSpin.initSDK(AdContext.getInstance().okSpinAppKey());

            // As with IronSource, a non-positive account id is not set as the user id.
            if (authManager.getAccountId() > 0) {
                OkSpin.setUserId(String.valueOf(authManager.getAccountId()));
            }
            OkSpin.debug(isDebug);

        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Re-runs initOkSpinOfferWall for either OkSpin platform when its wall or GSpace is not ready;
     * the platform argument only selects the readiness check.
     */
    private void prepareOkSpinOfferWall(Activity activity, Platform platform, String feature) {
        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, platform, feature)) {
            initOkSpinOfferWall(activity);
        }
    }

    /**
     * Ayet counts as available once initialised, so this only retries init.
     */
    private void prepareAyetOfferWall(Activity activity, String feature) {
        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, Platform.AYET, feature)) {
            initAyetOfferWall(activity);
        }
    }

    /**
     * A retry also logs a new load start event, because initIronSourceOfferWall logs one each
     * time.
     */
    private void prepareIronSourceOfferWall(Activity activity, String feature) {
        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, Platform.IRON_SOURCE, feature)) {
            initIronSourceOfferWall(activity);
        }
    }

    /**
     * initAdjoeOfferWall returns early once Adjoe is initialised, so this has an effect only while
     * Adjoe is not initialised.
     */
    private void prepareAdjoeOfferWall(Activity activity, String feature) {
        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, Platform.ADJOE, feature)) {
            initAdjoeOfferWall(activity);
        }
    }

    /**
     * The only prepare method that does more than re-run init. Once Tapjoy is connected it
     * requests a placement for the feature; otherwise it connects and lets the connect callback
     * call back here. Each call replaces tapjoyPlacement, so only the latest feature's placement
     * can be shown.
     */
    private void prepareTapjoyOfferWall(Activity activity, String feature) {

        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, Platform.TAPJOY, feature)) {
            if (Tapjoy.isConnected()) {
                // Tapjoy is given the current activity before the placement is created.
                Tapjoy.setActivity(activity);
                tapjoyPlacement = Tapjoy.getPlacement(
                        feature,
                        new TJPlacementListener() {
                            @Override
                            public void onRequestSuccess(TJPlacement tjPlacement) {
                                // Only load success and failure are logged. isOfferWallAvailable
                                // reads content readiness from the placement itself, so the
                                // remaining callbacks have no work.
                                logAdEvent(EVENT_AD_LOAD_SUCCESS, Platform.TAPJOY);
                            }

                            @Override
                            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                                logAdEvent(EVENT_AD_LOAD_FAILURE, Platform.TAPJOY);
                            }

                            @Override
                            public void onContentReady(TJPlacement tjPlacement) {

                            }

                            @Override
                            public void onContentShow(TJPlacement tjPlacement) {

                            }

                            @Override
                            public void onContentDismiss(TJPlacement tjPlacement) {

                            }

                            @Override
                            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

                            }

                            @Override
                            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

                            }

                            @Override
                            public void onClick(TJPlacement tjPlacement) {

                            }
                        }
                );

                // Content is requested right after the placement is created; the listener above
                // reports the result.
                if (tapjoyPlacement != null) {
                    tapjoyPlacement.requestContent();
                }
            } else {
                initTapjoyOfferWall(activity, feature);
            }
        }
    }

    /**
     * Pollfish is re-initialised while no survey is present.
     */
    private void preparePollfishSurvey(Activity activity, String feature) {
        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, Platform.POLLFISH, feature)) {
            initPollfishSurvey(activity);
        }
    }

    /**
     * Each retry starts Fyber again and issues a new request.
     */
    private void prepareFyberOfferWall(Activity activity, String feature) {
        if (activity.isDestroyed()) return;

        if (!isOfferWallAvailable(activity, Platform.FYBER, feature)) {
            initFyberOfferWall(activity);
        }
    }

    /**
     * Maps the IronSource availability callback to a load success or failure event.
     */
    private void onIronSourceOfferWallAvailable(boolean isAvailable) {
        logAdEvent(isAvailable ? EVENT_AD_LOAD_SUCCESS : EVENT_AD_LOAD_FAILURE, Platform.IRON_SOURCE);
    }

    /**
     * Fed by the OkSpin init callbacks, so for OkSpin a load success means the SDK initialised,
     * not that a given wall is ready.
     */
    private void onOkSpinOfferWallAvailable(boolean isAvailable) {
        logAdEvent(isAvailable ? EVENT_AD_LOAD_SUCCESS : EVENT_AD_LOAD_FAILURE, Platform.OK_SPIN);
    }

    /**
     * The three flow loggers share format, platform and session id and differ only in the step:
     * unavailable, impression or start.
     */
    private void logUnavailableFlow(String adSessionId, Platform platform) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_FLOW_STEP, AD_FLOW_AD_UNAVAILABLE);
        params.put(KEY_FORMAT, AD_FORMAT_OFFER_WALL);
        params.put(KEY_PLATFORM, platform.toString());
        params.put(KEY_AD_SESSION_ID, adSessionId);
        eventManager.logEvent(EVENT_AD_FLOW, params);
    }

    private void logImpressionFlow(String adSessionId, Platform platform) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_FLOW_STEP, AD_FLOW_IMPRESSION);
        params.put(KEY_FORMAT, AD_FORMAT_OFFER_WALL);
        params.put(KEY_PLATFORM, platform.toString());
        params.put(KEY_AD_SESSION_ID, adSessionId);
        eventManager.logEvent(EVENT_AD_FLOW, params);
    }

    /**
     * OkSpin checks the feature-specific wall or GSpace, and Adjoe asks the SDK with the given
     * context. Tapjoy and Fyber read fields filled by callbacks. Pollfish and IronSource use
     * SDK-wide flags that ignore the feature, and Ayet is treated as ready as soon as it is
     * initialised.
     */
    private boolean isOfferWallAvailable(Context context, Platform platform, String feature) {
        switch (platform) {
            case GSPACE: {
                return OkSpin.isInit() && OkSpin.isGSpaceReady(feature);
            }
            case OK_SPIN: {
                return OkSpin.isInit() && OkSpin.isOfferWallReady(feature);
            }
            case ADJOE: {
                return Adjoe.isInitialized() && Adjoe.canShowOfferwall(context);
            }
            case TAPJOY: {
                return tapjoyPlacement != null && tapjoyPlacement.isContentReady();
            }
            case POLLFISH: {
                return Pollfish.isPollfishPresent();
            }
            case FYBER: {
                return this.fyberIntent != null;
            }
            case IRON_SOURCE: {
                return IronSource.isOfferwallAvailable();
            }
            case AYET: {
                return AyetSdk.isInitialized();
            }
            case INVALID:
            default: {
                return false;
            }
        }
    }

    private void logStartFlow(String adSessionId, Platform platform) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_FLOW_STEP, AD_FLOW_START);
        params.put(KEY_FORMAT, AD_FORMAT_OFFER_WALL);
        params.put(KEY_PLATFORM, platform.toString());
        params.put(KEY_AD_SESSION_ID, adSessionId);
        eventManager.logEvent(EVENT_AD_FLOW, params);
    }

    /**
     * Static nested class, so it reaches the manager only through its explicit field. Only the
     * init success and failure callbacks are forwarded; open, close, icon and interaction events
     * are ignored.
     */
    private static class OkSpinOfferWallListener implements OkSpin.SpinListener {

        private final OfferWallManager offerWallManager;

        private OkSpinOfferWallListener(OfferWallManager offerWallManager) {
            this.offerWallManager = offerWallManager;

        }

        @Override
        public void onIconLoadFailed(@NonNull String s, @NonNull Error error) {

        }

        @Override
        public void onIconShowFailed(@NonNull String s, @NonNull Error error) {

        }

        @Override
        public void onIconReady(@NonNull String s) {

        }

        @Override
        public void onIconClick(@NonNull String s) {

        }

        @Override
        public void onGSpaceOpen(@NonNull String s) {

        }

        @Override
        public void onGSpaceClose(@NonNull String s) {

        }

        @Override
        public void onOfferWallOpenFailed(@NonNull String s, @NonNull Error error) {

        }

        @Override
        public void onOfferWallOpen(@NonNull String s) {

        }

        @Override
        public void onOfferWallClose(@NonNull String s) {

        }

        @Override
        public void onGSpaceOpenFailed(@NonNull String s, @NonNull Error error) {

        }

        @Override
        public void onInitFailed(@NonNull Error error) {
            offerWallManager.onOkSpinOfferWallAvailable(false);
        }

        @Override
        public void onInitSuccess() {
            offerWallManager.onOkSpinOfferWallAvailable(true);
        }

        @Override
        public void onInteractiveOpen(@NonNull String s) {

        }

        @Override
        public void onInteractiveOpenFailed(@NonNull String s, @NonNull Error error) {

        }

        @Override
        public void onInteractiveClose(@NonNull String s) {

        }

        @Override
        public void onUserInteraction(@NonNull String s, @NonNull String s1) {

        }

    }

    /**
     * Forwards only onOfferwallAvailable to the manager; the other callbacks do nothing, and the
     * credit callback returns false.
     */
    private static class IronSourceOfferWallListener implements OfferwallListener {

        private final OfferWallManager offerWallManager;

        private IronSourceOfferWallListener(OfferWallManager offerWallManager) {
            this.offerWallManager = offerWallManager;
        }

        @Override
        public void onOfferwallOpened() {

        }

        @Override
        public void onOfferwallShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
            return false;
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onOfferwallClosed() {

        }

        @Override
        public void onOfferwallAvailable(boolean isAvailable) {
            offerWallManager.onIronSourceOfferWallAvailable(isAvailable);
        }
    }

    /**
     * Each constant carries the lower-case name returned by toString, which is the value logged
     * under KEY_PLATFORM and the one fromString matches.
     */
    public enum Platform {
        OK_SPIN("ok_spin"),
        ADJOE("adjoe"),
        TAPJOY("tapjoy"),
        GSPACE("gspace"),
        POLLFISH("pollfish"),
        FYBER("fyber"),
        IRON_SOURCE("iron_source"),
        AYET("ayet"),
        INVALID("invalid");

        private final String string;

        /**
         * Linear search comparing toString values. TextUtils.equals returns false when only one
         * side is null, and no constant's name is null, so a null or unknown name gives INVALID.
         * Example: "iron_source" returns IRON_SOURCE, while the constant name "IRON_SOURCE"
         * returns INVALID.
         */
        public static Platform fromString(String string) {
            for (Platform platform : Platform.values()) {
                if (TextUtils.equals(platform.toString(), string)) return platform;
            }
            return Platform.INVALID;
        }

        Platform(String string) {
            this.string = string;
        }

        @Override
        public String toString() {
            return string;
        }
    }
}
