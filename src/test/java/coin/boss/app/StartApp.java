/*
 * Runs the app once from a launcher intent and reports what it shows, asserting nothing. The
 * intent becomes a VIEW intent when the start.uri property is set, and gets type and url extras
 * when start.type is set. After setup, the main looper is polled until the activity starts another
 * one or about two seconds pass. The visible texts and web view URLs of the main window are then
 * dumped, followed by those of a started WheelWebViewActivity if that is what was requested, and
 * by the EventManager log messages. Finally the decor view is laid out at 1080 by 1920 and written
 * as a PNG under target.
 */
package coin.boss.app;

import static coin.boss.app.AppTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldevel.android.ui.web.WheelWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would: the API stand-in, then MainActivity from the launcher intent.
 * Prints what the screen shows and writes target/screen.png. Not a test of the normal run.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.uri=coinboss://web/path?q]  [-Dstart.type=start_web_page -Dstart.url=https://...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + AppTestSupport.startApiServer());
        AppTestSupport.pointAppAtServer();

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // An empty default stands for an unset property; only a non-empty URI switches the action
        // to ACTION_VIEW, and the launcher category is kept.
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        if (!System.getProperty("start.type", "").isEmpty()) {
            // start.url is read only when start.type is set; if start.url is unset, the url extra
            // is put as null.
            intent.putExtra("type", System.getProperty("start.type")).putExtra("url", System.getProperty("start.url"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A deep link or notification may sign in first; give the API stand-in a moment.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            // Up to 100 rounds of idle plus a 20 ms sleep, about two seconds, ending early once a
            // started activity is queued; peek leaves that intent in place for
            // getNextStartedActivity below.
            idle();
            Thread.sleep(20);
        }
        // A last idle runs anything posted during the final round.
        idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("=== " + activity.getClass().getSimpleName() + " ===\n");
        dump(root, out);
        // This consumes the intent peeked in the loop; only a WheelWebViewActivity target is built
        // and dumped, and other targets are ignored.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && WheelWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
            WheelWebViewActivity page = Robolectric.buildActivity(WheelWebViewActivity.class, next).setup().get();
            out.append("=== WheelWebViewActivity started ===\n");
            dump(page.getWindow().getDecorView(), out);
        }
        out.append("=== events ===\n");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventManager")) {
            out.append(item.msg).append('\n');
        }
        System.out.println(out);

        // Measured and laid out by hand at a fixed size, because the decor view is drawn into a
        // bitmap of that same size rather than onto a screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** Visible texts, and the page each visible web view loaded. */
    private static void dump(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree, so its children
        // never appear even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; a view that is both a text view and a group prints its own
        // text first, then its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof WebView) {
            out.append("WebView page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
