/*
 * Drives MainActivity under Robolectric from a launcher intent, a deep link or a
 * notification-style intent. Each test then checks which page activity was started, what URL its
 * WebView loaded and which events EventManager logged. setUp points the app at the local API
 * server before each test. The helpers build the intent, start the activity with the main looper
 * idled, pop the started WheelWebViewActivity intent and open it to read its WebView.
 */
package coin.boss.app;

import static coin.boss.app.AppTestSupport.app;
import static coin.boss.app.AppTestSupport.events;
import static coin.boss.app.AppTestSupport.idle;
import static coin.boss.app.AppTestSupport.logIn;
import static coin.boss.app.AppTestSupport.pointAppAtServer;
import static coin.boss.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.caldevel.android.base.R;
import com.caldevel.android.common.event.GlobalEventCenter;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.ui.settings.UserSettingsFragment;
import com.caldevel.android.ui.web.WheelWebViewActivity;
import com.caldevel.android.ui.web.WheelWebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The launcher's flows, each from its start: launcher intent, deep link or notification. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private ApiManager apiManager;
    private AuthManager authManager;

    @Before
    public void setUp() {
        // Must run before any activity starts, because sign-in and profile calls go to whatever
        // server ApiManager holds at that moment.
        pointAppAtServer();
        apiManager = app().provideCommonComponent().apiManager();
        authManager = app().provideCommonComponent().authManager();
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * The launcher intent plus the "type" and "url" extras of a notification tap; the tests below
     * expect only type "start_web_page" to open a page.
     */
    static Intent notification(String type, String url) {
        return launcher().putExtra("type", type).putExtra("url", url);
    }

    static MainActivity start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible. idle() then runs work those
        // callbacks posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The intent of the WheelWebViewActivity that the launcher started, or null. */
    static Intent startedPage(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so the waits below use
        // peekNextStartedActivity to leave the intent in place for this call.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(WheelWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the started page activity and returns its web view. */
    static WebView open(Intent page) {
        WheelWebViewActivity activity = Robolectric.buildActivity(WheelWebViewActivity.class, page).setup().get();
        // The fragment's root view is the WebView it built, so the cast holds.
        return (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void launcherOpensHomeTabOnTheWebRoot() {
        MainActivity activity = start(launcher());

        assertTrue(activity.getCurrentFragment() instanceof WheelWebViewFragment);
        assertEquals(apiManager.getWebRoot(), loaded((WebView) activity.getCurrentFragment().getView()));
        assertFalse(events("app_open").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userTimeIsLoggedOnlyWhenLongerThanZero() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        idle();
        assertFalse(events("app_open").isEmpty());
        controller.pause().stop();
        idle();
        assertTrue(events("user_time").isEmpty());

        controller.restart().resume();
        // With the main looper paused, idleFor moves the clock 3 s forward, so this second session
        // logs duration_in_seconds=3. The first session had no clock advance, lasted zero seconds
        // and logged nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop();
        idle();
        assertFalse(events("user_time").isEmpty());
        for (String params : events("user_time")) {
            assertTrue(params, params.contains("duration_in_seconds=3") && params.contains("page=app"));
        }
    }

    @Test
    public void deepLinkWhileLoggedOutSignsInThenOpensThePage() {
        List<String> logins = new ArrayList<>();
        GlobalEventCenter.addObserver("on_login_succeeded", (name, info) -> logins.add(info.getString("placement")));

        MainActivity activity = start(launcher().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("coinboss://web/tasks/daily?from=push&id=7")));
        // Sign-in against the server runs as a background task, so the page starts only later;
        // waitFor keeps idling the looper until it does.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The deep link's path and query are appended to the web root unchanged:
        // "/tasks/daily?from=push&id=7" becomes the web root + "/tasks/daily?from=push&id=7".
        assertEquals(apiManager.getWebRoot() + "/tasks/daily?from=push&id=7", loaded(open(startedPage(activity))));
        assertTrue(authManager.isLoggedIn());
        // The placement of the login event names the flow: "redirect_web" for a deep link,
        // "notification_web_page" for a notification.
        waitFor(() -> logins.contains("redirect_web"));
    }

    @Test
    public void redirectKeepsTheEncodedQueryAndIgnoresOtherLinks() {
        logIn();
        MainActivity activity = start(launcher().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("coinboss://web/a/b?q=x%2Fy%20z&n=1")));
        // Percent escapes stay as sent: "q=x%2Fy%20z" is not decoded to "x/y z" on the way
        // through.
        assertEquals(apiManager.getWebRoot() + "/a/b?q=x%2Fy%20z&n=1", loaded(open(startedPage(activity))));

        for (String link : new String[] {"coinboss://other/a", "https://web/a"}) {
            // A link with another host, or with the web host under an https scheme, starts
            // nothing.
            assertNull(link, startedPage(start(launcher().setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)))));
        }
    }

    @Test
    public void notificationOpensOnlyPagesOfTheWebRootOrWebDomain() {
        logIn();
        // Moves the web root to a host other than the web domain, so the two accepted sources can
        // be told apart.
        apiManager.setCustomWebApi("https://pages.other.example");
        String[] opened = {
            "https://pages.other.example/p?x=1", // host of the web root
            "http://appservice.example/a",       // the web domain
            "https://Shop.AppService.example/b", // a subdomain, any case
        };
        for (String url : opened) {
            assertEquals(url, loaded(open(startedPage(start(notification("start_web_page", url))))));
        }
        // These cases pin the host rule to an exact match or a dot-separated subdomain. A host
        // that only ends in the domain text, one that starts with it, a non-http scheme, a
        // javascript URL and an empty string are all rejected.
        String[] ignored = {
            "https://evilappservice.example/x",  // look-alike host
            "https://appservice.example.evil.example/x",
            "ftp://appservice.example/x",        // not http
            "javascript:alert(1)",
            "",
        };
        for (String url : ignored) {
            assertNull(url, startedPage(start(notification("start_web_page", url))));
        }
        // Another type, or a url extra with no type at all, starts nothing.
        assertNull(startedPage(start(notification("other", "https://appservice.example/a"))));
        assertNull(startedPage(start(launcher().putExtra("url", "https://appservice.example/a"))));
    }

    @Test
    public void notificationWhileLoggedOutSignsInFirst() {
        List<String> logins = new ArrayList<>();
        GlobalEventCenter.addObserver("on_login_succeeded", (name, info) -> logins.add(info.getString("placement")));
        assertFalse(authManager.isLoggedIn());

        MainActivity activity = start(notification("start_web_page", "https://appservice.example/a"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("https://appservice.example/a", loaded(open(startedPage(activity))));
        assertTrue(authManager.getAccountId() > 0);
        assertFalse(authManager.getToken().isEmpty());
        waitFor(() -> logins.contains("notification_web_page"));
    }

    @Test
    public void apiFailureShowsTheMessageAndOpensNothing() {
        // The test expects a connection to port 1 on the loopback address to fail, so sign-in
        // fails and the error message reaches a toast.
        apiManager.setCustomServerApi("http://127.0.0.1:1");
        MainActivity activity = start(notification("start_web_page", "https://appservice.example/a"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(authManager.isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resumeRefreshesTheStoredProfile() {
        long accountId = logIn();
        start(launcher());
        // The test expects launching while logged in to store the account profile in the
        // background, with the signed-in account's id.
        waitFor(() -> app().provideCommonComponent().commonPreferencesManager().getAccountProfile() != null);
        assertEquals(accountId, app().provideCommonComponent().commonPreferencesManager().getAccountProfile().id());
    }

    @Test
    public void tabsSwitchAndBackGoesBackInThePageHistoryThenCloses() {
        MainActivity activity = start(launcher());
        WheelWebViewFragment home = (WheelWebViewFragment) activity.getCurrentFragment();

        // Going by the assertions, menu item 2 shows UserSettingsFragment and item 1 shows the
        // home tab. The home fragment is hidden rather than removed, so the same instance returns
        // with its page history.
        shadowOf(activity).clickMenuItem(2);
        idle();
        assertTrue(activity.getCurrentFragment() instanceof UserSettingsFragment);
        assertTrue(home.isHidden());
        shadowOf(activity).clickMenuItem(1);
        idle();
        assertSame(home, activity.getCurrentFragment());
        assertFalse(home.isHidden());

        WebView webView = (WebView) home.getView();
        shadowOf(webView).setCanGoBack(true);
        // The test expects a back press to reach the current WheelWebViewFragment: one goBack
        // while history remains, and finish once it is empty.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLoadsWithTheTokenOnlyWhenLoggedIn() {
        // The application context is not an Activity, so start adds FLAG_ACTIVITY_NEW_TASK, and
        // the started intent is recorded on the application's shadow.
        WheelWebViewActivity.start(app(), "https://appservice.example/p", null, null);
        WebView loggedOut = open(shadowOf(app()).getNextStartedActivity());
        assertEquals("https://appservice.example/p", loaded(loggedOut));
        assertTrue(shadowOf(loggedOut).getLastAdditionalHttpHeaders() == null
                || shadowOf(loggedOut).getLastAdditionalHttpHeaders().isEmpty());

        logIn();
        WheelWebViewActivity.start(app(), "https://appservice.example/p", null, null);
        WebView loggedIn = open(shadowOf(app()).getNextStartedActivity());
        assertEquals("https://appservice.example/p", loaded(loggedIn));
        // The expected literal pins the header prefix that CommonContext supplies, followed by a
        // space and the token.
        assertEquals("CoinBoss " + authManager.getToken(),
                shadowOf(loggedIn).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
