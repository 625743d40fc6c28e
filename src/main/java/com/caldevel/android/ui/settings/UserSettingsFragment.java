/*
 * Builds a settings screen in code: two text lines show the API and web roots read from
 * ApiManager, and three buttons open editor dialogs in the child fragment manager. Injection
 * happens in onAttach, before onCreate and onCreateView read any field. Result listeners
 * registered in onCreate reread both roots whenever either root editor sets a result, so the text
 * follows an edit without rebuilding the view.
 */
package com.caldevel.android.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldevel.android.ad.data.AdPreferencesManager;
import com.caldevel.android.api.BuzzBreakTaskExecutor;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.dagger.BaseComponentProvider;
import com.caldevel.android.ui.data.BasePreferencesManager;

import javax.inject.Inject;

/**
 * Shows the API root and web root in use and opens the editors for them and for the debugging web
 * URL. The editors are shown in the child fragment manager, which is their parent fragment manager,
 * so their results arrive here under the request keys below.
 */
public class UserSettingsFragment extends Fragment {

    /**
     * Each key is given to its editor through newInstance and registered as a listener key in
     * onCreate. A result set under any other key would not refresh the text.
     */
    public static final String REQUEST_KEY_SERVER_EDITOR = "user_settings_server_editor";
    public static final String REQUEST_KEY_WEB_EDITOR = "user_settings_web_editor";

    @Inject ApiManager apiManager;
    @Inject AuthManager authManager;
    @Inject BuzzBreakTaskExecutor buzzBreakTaskExecutor;
    @Inject CommonPreferencesManager commonPreferencesManager;
    @Inject BasePreferencesManager basePreferencesManager;
    @Inject AdPreferencesManager adPreferencesManager;

    private TextView apiRootText;
    private TextView webRootText;

    @Override
    public void onAttach(@NonNull Context context) {
        // Runs after super.onAttach, so apiManager is set before onCreate and onCreateView need
        // it.
        super.onAttach(context);
        ((BaseComponentProvider) context.getApplicationContext()).provideBaseComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is the lifecycle owner, so the listener is removed when the fragment is
        // destroyed, and a result set while it is stopped is held until it starts again.
        getChildFragmentManager().setFragmentResultListener(REQUEST_KEY_SERVER_EDITOR, this, (key, result) -> showRoots());
        // The result bundle is ignored. Both roots are reread from ApiManager, whichever editor
        // finished.
        getChildFragmentManager().setFragmentResultListener(REQUEST_KEY_WEB_EDITOR, this, (key, result) -> showRoots());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // The layout is built without a resource file, and views are stacked top to bottom in the
        // order they are added.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        apiRootText = new TextView(context);
        webRootText = new TextView(context);
        layout.addView(apiRootText);
        layout.addView(webRootText);
        // Each click creates a new dialog instance and shows it under the dialog class's TAG.
        layout.addView(button(context, "Edit API root", v -> ServerEditorDialogFragment
                .newInstance(REQUEST_KEY_SERVER_EDITOR).show(getChildFragmentManager(), ServerEditorDialogFragment.TAG)));
        layout.addView(button(context, "Edit web root", v -> WebEditorDialogFragment
                .newInstance(REQUEST_KEY_WEB_EDITOR).show(getChildFragmentManager(), WebEditorDialogFragment.TAG)));
        // Unlike the two root editors, this dialog gets no request key, so nothing here refreshes
        // when it closes.
        layout.addView(button(context, "Open debugging web page", v -> DebugWebEditorDialogFragment
                .newInstance().show(getChildFragmentManager(), DebugWebEditorDialogFragment.TAG)));
        // Runs after both text views exist, so the first call fills them. The result listeners
        // call it again later.
        showRoots();
        return layout;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    private void showRoots() {
        // Guards against a result arriving before onCreateView has created the views. Both views
        // are assigned together, so checking one is enough.
        if (apiRootText != null) {
            apiRootText.setText("API root: " + apiManager.getApiRoot());
            webRootText.setText("Web root: " + apiManager.getWebRoot());
        }
    }
}
