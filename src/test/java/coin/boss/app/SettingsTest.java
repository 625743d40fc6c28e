/*
 * Drives the settings tab of a started MainActivity under Robolectric. setUp points the app at the
 * local API server, launches through LauncherTest and selects the third menu item. Each test then
 * opens an editor dialog by the text of its button: edit finds that button by a recursive text
 * search, fills the dialog's EditText and clicks its apply or jump button, idling the main looper
 * after each click so the dialog and the tab can update. assertRefused checks that bad input
 * raises an "Input is invalid" toast and leaves the dialog open, and the tests read stored values
 * back from ApiManager or the base preferences.
 */
package coin.boss.app;

import static coin.boss.app.AppTestSupport.app;
import static coin.boss.app.AppTestSupport.idle;
import static coin.boss.app.AppTestSupport.pointAppAtServer;
import static coin.boss.app.AppTestSupport.startApiServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevel.android.base.R;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.ui.data.BasePreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings tab opens the three editors; valid URLs are stored and shown, others refused. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity activity;
    private ApiManager apiManager;

    @Before
    public void setUp() {
        // The server address is set before the activity launches, which is why the first test
        // expects getApiRoot to equal startApiServer() before any edit.
        pointAppAtServer();
        apiManager = app().provideCommonComponent().apiManager();
        activity = LauncherTest.start(LauncherTest.launcher());
        // Menu item index 2 selects the settings tab; idle lets the fragment switch finish before
        // getCurrentFragment is read.
        shadowOf(activity).clickMenuItem(2);
        idle();
    }

    /** Clicks the settings button with this text, types into the dialog's field and clicks its button. */
    private void edit(String button, int editText, int apply, String input) {
        // The current fragment's view is searched anew on each call, so a redrawn tab is still
        // searched; a text that is not found yields null and a NullPointerException here.
        find(activity.getCurrentFragment().getView(), button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editText)).setText(input);
        dialog.findViewById(apply).performClick();
        idle();
    }

    /**
     * Depth-first search in child order that matches only on the exact full text, so "API root: "
     * followed by a different root does not match; the first match wins and null means none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void assertRefused(String button, int editText, int apply, String input) {
        // Reset so that the toast read below is the one this edit raised, not one left from an
        // earlier step.
        ShadowToast.reset();
        edit(button, editText, apply, input);
        assertEquals("Input is invalid", ShadowToast.getTextOfLatestToast());
        // A refused value keeps the dialog showing; it is dismissed afterwards so it does not stay
        // on screen over the next edit.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void serverEditorStoresAValidApiRootAndTheTabShowsIt() {
        // The root is the server address plus a path, so a successful edit visibly changes
        // getApiRoot from its starting value.
        String root = startApiServer() + "/v2";
        assertRefused("Edit API root", R.id.dialog_fragment_server_editor_edit_text, R.id.dialog_fragment_server_editor_apply, "not a url");
        assertRefused("Edit API root", R.id.dialog_fragment_server_editor_edit_text, R.id.dialog_fragment_server_editor_apply, "");
        // Both refusals leave the API root at the server address set in setUp.
        assertEquals(startApiServer(), apiManager.getApiRoot());

        edit("Edit API root", R.id.dialog_fragment_server_editor_edit_text, R.id.dialog_fragment_server_editor_apply, root);
        assertEquals(root, apiManager.getApiRoot());
        assertTrue(find(activity.getCurrentFragment().getView(), "API root: " + root) != null);
    }

    @Test
    public void webEditorStoresAValidWebRootAndTheTabShowsIt() {
        assertRefused("Edit web root", R.id.dialog_fragment_web_editor_edit_text, R.id.dialog_fragment_web_editor_apply, "http://");
        assertRefused("Edit web root", R.id.dialog_fragment_web_editor_edit_text, R.id.dialog_fragment_web_editor_apply, "");

        edit("Edit web root", R.id.dialog_fragment_web_editor_edit_text, R.id.dialog_fragment_web_editor_apply, "https://pages.appservice.example");
        assertEquals("https://pages.appservice.example", apiManager.getWebRoot());
        assertTrue(find(activity.getCurrentFragment().getView(), "Web root: https://pages.appservice.example") != null);
    }

    @Test
    public void debugWebEditorStoresTheUrlAndOpensIt() {
        BasePreferencesManager preferences = app().provideBaseComponent().basePreferencesManager();
        // The debug editor's button is a jump rather than an apply; an empty URL is refused, so
        // nothing is stored and the preference stays null.
        assertRefused("Open debugging web page", R.id.dialog_fragment_debug_web_editor_edit_text, R.id.dialog_fragment_debug_web_editor_jump, "");
        assertNull(preferences.getDebuggingWebUrl());

        edit("Open debugging web page", R.id.dialog_fragment_debug_web_editor_edit_text, R.id.dialog_fragment_debug_web_editor_jump, "https://debug.appservice.example/x");
        assertEquals("https://debug.appservice.example/x", preferences.getDebuggingWebUrl());
        // A valid URL is stored and also starts the next activity, which LauncherTest opens to
        // report the page it loaded.
        assertEquals("https://debug.appservice.example/x",
                LauncherTest.loaded(LauncherTest.open(shadowOf(activity).getNextStartedActivity())));
    }
}
