/*
 * Exercises the shared library through the app's CommonComponent against the local API server. It
 * covers ad configs fetched by placement and format, saving and reading an account profile, a task
 * failing on a bad token, root selection in ApiManager, the GAID and OAID lookups at first launch,
 * and the builders of three config types. setUp takes the component and then points the app at the
 * server, so each test starts from that API root. Tests that need an account call logIn first, and
 * asynchronous outcomes are awaited with waitFor.
 */
package com.caldevel.android;

import static coin.boss.app.AppTestSupport.app;
import static coin.boss.app.AppTestSupport.logIn;
import static coin.boss.app.AppTestSupport.pointAppAtServer;
import static coin.boss.app.AppTestSupport.startApiServer;
import static coin.boss.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import coin.boss.app.MainActivity;

import com.caldevel.android.ad.AdContext;
import com.caldevel.android.ad.model.GlobalAdConfig;
import com.caldevel.android.api.BuzzBreak;
import com.caldevel.android.api.BuzzBreakException;
import com.caldevel.android.api.BuzzBreakTask;
import com.caldevel.android.common.event.GlobalEventCenter;
import com.caldevel.android.dagger.CommonComponent;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.models.AccountProfile;
import com.caldevel.android.models.AdConfig;
import com.caldevel.android.models.CommonConfig;
import com.caldevel.android.ui.BaseContext;
import com.caldevel.android.ui.model.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    private CommonComponent common;

    @Before
    public void setUp() {
        common = app().provideCommonComponent();
        pointAppAtServer();
    }

    @Test
    public void adConfigIsReadInPriorityOrder() throws Exception {
        // The served JSON is parsed by AdConfig.fromJson, and its ad infos keep their served
        // order, so index 0 is the first platform in priority.
        AdConfig config = AdConfig.fromJson(common.buzzBreak().getAdConfig("banner_home", "banner_ad"));
        assertEquals("banner_home", config.placement());
        assertEquals(2, config.adInfos().size());
        assertEquals("ad_mob", config.adInfos().get(0).platform());
        assertEquals(5000, config.timeoutInMillis());
        try {
            // The same placement requested with a different format throws, and the exception
            // message names the placement.
            common.buzzBreak().getAdConfig("banner_home", "app_open_ad");
            fail("a config of another format was served");
        } catch (BuzzBreakException expected) {
            assertTrue(expected.getMessage().contains("banner_home"));
        }
    }

    @Test
    public void createdAccountSavesAndReadsBackItsProfile() throws Exception {
        long accountId = logIn();
        BuzzBreak buzzBreak = common.buzzBreak();
        buzzBreak.saveAccountProfile(Collections.<String, Object>singletonMap("gaid", "gaid-1"));
        AccountProfile profile = buzzBreak.getAccountProfile();
        assertEquals(accountId, profile.id());
        assertEquals("gaid-1", profile.gaid());
    }

    @Test
    public void wrongTokenIsRefusedAndTheTaskFails() {
        long accountId = logIn();
        // Overwrites the stored token for the same account id, so the next request carries a token
        // that the server refuses.
        common.authManager().saveAccount(accountId, "wrong-token");
        List<String> failures = new ArrayList<>();
        // The failure arrives only through the onFailed callback, so its message is collected in a
        // list that waitFor polls.
        common.buzzBreakTaskExecutor().execute(new BuzzBreakTask<AccountProfile>(null) {
            @Override
            protected AccountProfile run() throws BuzzBreakException {
                return getBuzzBreak().getAccountProfile();
            }

            @Override
            protected void onFailed(BuzzBreakException e) {
                failures.add(e.getMessage());
            }
        });
        waitFor(() -> !failures.isEmpty());
        assertEquals("Invalid token", failures.get(0));
    }

    @Test
    public void apiManagerPrefersTheCustomRoots() {
        ApiManager apiManager = common.apiManager();
        assertEquals(startApiServer(), apiManager.getApiRoot());
        assertEquals("https://web.appservice.example", apiManager.getWebRoot());
        // With the custom API root cleared, getApiRoot falls back to the default root, while the
        // custom web root set here takes precedence over the default one.
        apiManager.setCustomServerApi(null);
        apiManager.setCustomWebApi("http://127.0.0.1:1/web");
        assertEquals("https://api.appservice.example", apiManager.getApiRoot());
        assertEquals("http://127.0.0.1:1/web", apiManager.getWebRoot());
    }

    @Test
    public void firstLaunchStoresGaidAndOaidAndSavesGaidToTheProfile() throws Exception {
        logIn();
        List<String> results = new ArrayList<>();
        // Observers are added before the activity launches so that neither result event is missed;
        // each event adds its name once, so two entries mean both lookups finished.
        GlobalEventCenter.addObserver("on_get_gaid_result", (name, info) -> results.add(name));
        GlobalEventCenter.addObserver("on_get_oaid_result", (name, info) -> results.add(name));
        // No GAID is stored before the activity's first launch.
        assertNull(common.commonPreferencesManager().getGAID());

        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();

        waitFor(() -> results.size() == 2);
        String gaid = common.commonPreferencesManager().getGAID();
        assertTrue(gaid != null && common.commonPreferencesManager().getOAID() != null);
        // The server profile is polled until it carries the stored GAID; a BuzzBreakException
        // fails the test at once instead of being retried.
        waitFor(() -> {
            try {
                return gaid.equals(common.buzzBreak().getAccountProfile().gaid());
            } catch (BuzzBreakException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void configsAreHeldAndBuildersNameWhatIsUnset() {
        // The three singletons expose the configs built for the running app.
        assertEquals("coin.boss.app", CommonContext.getInstance().packageName());
        assertEquals("placeholder-pangle-app-id", AdContext.getInstance().pangleAppId());
        assertEquals("appservice.example", BaseContext.getInstance().webDomain());
        assertMissing(() -> CommonConfig.builder().setPackageName("p").setAdAppId(1).build(), " apiHeaderPrefix", " colorPrimary");
        assertMissing(() -> GlobalAdConfig.builder().setPangleAppId("p").build(), " okSpinAppKey");
        assertMissing(() -> BaseConfig.builder().setAppName("a").build(), " webDomain");
    }

    /**
     * Passes only if build throws an IllegalStateException whose message contains every given
     * name; the leading space in each name keeps it from matching as the tail of a longer name.
     */
    private static void assertMissing(Runnable build, String... names) {
        try {
            build.run();
            fail("build() passed with unset properties");
        } catch (IllegalStateException e) {
            for (String name : names) {
                assertTrue(e.getMessage(), e.getMessage().contains(name));
            }
        }
    }
}
