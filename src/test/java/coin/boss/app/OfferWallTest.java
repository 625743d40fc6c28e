/*
 * Checks OfferWallManager through MainActivity. Walls are unavailable while the user is logged
 * out, and become available once the SDKs have initialised for a logged-in user. Every show or
 * prepare logs ad_flow and ad_event lines, which the tests read back from the log. Some platforms
 * leave an ACTION_VIEW intent behind for the system to open. Before each test the static state of
 * the SDK classes is reset, so an init in one test does not carry into the next.
 */
package coin.boss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ayetstudios.publishersdk.AyetSdk;
import com.caldevel.android.ad.offer_wall.OfferWallManager;
import com.caldevel.android.ad.offer_wall.OfferWallManager.Platform;
import com.fyber.Fyber;
import com.ironsource.mediationsdk.IronSource;
import com.pollfish.Pollfish;
import com.spin.ok.gp.OkSpin;
import com.tapjoy.Tapjoy;

import io.adjoe.sdk.Adjoe;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Offer walls, per platform, only when logged in. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    /** The platforms the app configures (CoinBossApplication sets no Tapjoy, Fyber or ironSource key). */
    private static final String[] CONFIGURED = {"ok_spin", "gspace", "adjoe", "pollfish", "ayet"};
    /**
     * Only passed to buildActivity and never changed, so one instance serves every test.
     */
    private static final Intent LAUNCHER =
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * The SDKs keep their state in static fields, for the life of the process. Robolectric keeps
     * static fields from one test to the next, so each test starts them afresh, as a new process.
     */
    @Before
    public void newProcessForTheSdks() throws Exception {
        // Only the declared static, non-final fields of these seven classes are reset, booleans to
        // false and all others to null. Final fields are skipped because reflection cannot
        // reassign them.
        Class<?>[] sdks = {OkSpin.class, Adjoe.class, Pollfish.class, AyetSdk.class,
                IronSource.class, Tapjoy.class, Fyber.class};
        for (Class<?> sdk : sdks) {
            for (Field field : sdk.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        }
    }

    @Test
    public void offerWallsFromTheLauncher() {
        // Logging in before create means onCreate runs with an account, and that is what lets init
        // start the SDKs.
        AppTestSupport.logIn();
        ActivityController<MainActivity> launcher =
                Robolectric.buildActivity(MainActivity.class, LAUNCHER).create();
        MainActivity activity = launcher.get();
        OfferWallManager manager = manager();

        // onCreate called init; the SDKs answer on the main looper, which has not run yet.
        for (String name : CONFIGURED) {
            // Each of these five shows fails and logs an ad_unavailable step; these are the five
            // counted below.
            assertFalse(name, manager.showOfferWallIfApplicable(activity, Platform.fromString(name), "home"));
        }
        // The remaining lifecycle calls let Robolectric run the main looper, where the SDK
        // callbacks arrive.
        launcher.start().postCreate(null).resume().visible();
        for (String name : CONFIGURED) {
            assertTrue(name, manager.showOfferWallIfApplicable(activity, Platform.fromString(name), "home"));
            manager.prepareOfferWall(activity, Platform.fromString(name), "home");
        }
        launcher.pause();
        AppTestSupport.idle();

        List<String> flows = AppTestSupport.events("ad_flow");
        // Five failed shows before the looper ran and five successful shows after it: one of each
        // per configured platform.
        assertEquals(5, count(flows, "flow_step=ad_unavailable"));
        assertEquals(5, count(flows, "flow_step=impression"));
        // adjoe and ayeT hand over walls for the system to open.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void loggedOutNothingIsInitialised() {
        // There is no logIn here, so the app stays logged out for the whole test.
        AppTestSupport.pointAppAtServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
        OfferWallManager manager = manager();
        for (String name : CONFIGURED) {
            manager.prepareOfferWall(activity, Platform.fromString(name), "home");
        }
        AppTestSupport.idle();

        for (String name : CONFIGURED) {
            assertFalse(name, manager.showOfferWallIfApplicable(activity, Platform.fromString(name), "home"));
        }
        AppTestSupport.idle();
        // Zero ad_event lines means that no SDK load even started while the user was logged out.
        assertEquals(0, AppTestSupport.events("ad_event").size());
    }

    @Test
    public void anUnavailableWallGetsPrepared() {
        AppTestSupport.pointAppAtServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
        OfferWallManager manager = manager();
        // The login comes after setup, so onCreate ran logged out, and availability here can only
        // come from the calls below.
        AppTestSupport.logIn();

        // The failed show of AYET is expected to start preparing that wall, so after idle it shows
        // without an explicit prepare.
        assertFalse(manager.showOfferWallIfApplicable(activity, Platform.AYET, "home"));
        manager.prepareOfferWall(activity, Platform.ADJOE, "home");
        AppTestSupport.idle();

        assertTrue(manager.showOfferWallIfApplicable(activity, Platform.AYET, "home"));
        assertTrue(manager.showOfferWallIfApplicable(activity, Platform.ADJOE, "home"));
    }

    @Test
    public void eventsCarryTheFormatAndThePlatformString() {
        AppTestSupport.logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
        OfferWallManager manager = manager();

        // iron_source has no key, so this show fails. With the ayet show this gives four ad_flow
        // lines, two per platform, all in the offer_wall format, one of them the ayet impression.
        assertFalse(manager.showOfferWallIfApplicable(activity, Platform.fromString("iron_source"), "home"));
        assertTrue(manager.showOfferWallIfApplicable(activity, Platform.fromString("ayet"), "home"));

        List<String> flows = AppTestSupport.events("ad_flow");
        assertEquals(4, flows.size());
        assertEquals(4, count(flows, "format=offer_wall"));
        assertEquals(2, count(flows, "platform=iron_source"));
        assertEquals(1, count(flows, "platform=ayet", "flow_step=impression"));
        List<String> loads = AppTestSupport.events("ad_event");
        assertTrue(loads.size() > 0);
        // Every ad_event line comes from ok_spin, with exactly one ad_load_start among them.
        assertEquals(loads.size(), count(loads, "format=offer_wall"));
        assertEquals(1, count(loads, "event=ad_load_start"));
        assertEquals(loads.size(), count(loads, "platform=ok_spin"));
    }

    private static OfferWallManager manager() {
        return AppTestSupport.app().provideBaseComponent().offerWallManager();
    }

    /** How many messages hold all the parts. */
    private static int count(List<String> messages, String... parts) {
        int n = 0;
        for (String message : messages) {
            boolean all = true;
            for (String part : parts) all &= message.contains(part);
            if (all) n++;
        }
        return n;
    }
}
