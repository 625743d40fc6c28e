package coin.boss.app;

import static org.junit.Assert.fail;

import apistub.ApiStubServer;

import com.caldevel.android.dagger.CommonComponent;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the API stand-in (started once per JVM on a free port), the app as the
 * manifest starts it, pointed at that stand-in, and the events read back from the log.
 */
public final class AppTestSupport {

    private static ApiStubServer server;

    private AppTestSupport() {
    }

    public static synchronized String startApiServer() {
        try {
            if (server == null) {
                server = ApiStubServer.start(0, new File("stubs/ad_configs.json"));
            }
            return "http://127.0.0.1:" + server.port();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static CoinBossApplication app() {
        return (CoinBossApplication) RuntimeEnvironment.getApplication();
    }

    public static void pointAppAtServer() {
        app().provideCommonComponent().apiManager().setCustomServerApi(startApiServer());
    }

    /** Creates an account on the API stand-in through the app's client and signs it in. */
    public static long logIn() {
        pointAppAtServer();
        CommonComponent common = app().provideCommonComponent();
        try {
            JSONObject account = common.buzzBreak().createAccount("test-id-token", null);
            common.authManager().saveAccount(account.getLong("account_id"), account.getString("token"));
            return account.getLong("account_id");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until cond holds, while background API tasks finish; fails after 5 s. */
    public static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 5 s");
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** What EventManager logged for eventName: the params part of each log line. */
    public static List<String> events(String eventName) {
        List<String> params = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventManager")) {
            if (item.msg.startsWith(eventName + " ")) {
                params.add(item.msg.substring(eventName.length() + 1));
            }
        }
        return params;
    }
}
