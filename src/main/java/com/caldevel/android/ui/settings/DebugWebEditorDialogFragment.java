/*
 * Debug dialog that lets a user type a web page address, remembers it in preferences and opens it
 * in the in-app web view activity. onCreateDialog injects the preferences manager, inflates the
 * layout and binds the text field and jump button. The button's click handler saves the text,
 * starts the activity and dismisses the dialog. Because newInstance makes the dialog not
 * cancelable, onResume installs a key listener so the back key can still dismiss it.
 */
package com.caldevel.android.ui.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldevel.android.base.R;
import com.caldevel.android.ui.dagger.BaseComponentProvider;
import com.caldevel.android.ui.data.BasePreferencesManager;
import com.caldevel.android.ui.utils.UIUtils;
import com.caldevel.android.ui.web.WheelWebViewActivity;

import javax.inject.Inject;

public class DebugWebEditorDialogFragment extends DialogFragment {
  
  public static final String TAG = "DebugWebEditorDialogFragment";

  @Inject BasePreferencesManager preferencesManager;

  @BindView(R.id.dialog_fragment_debug_web_editor_edit_text) EditText input;

  public static DebugWebEditorDialogFragment newInstance() {
    DebugWebEditorDialogFragment fragment = new DebugWebEditorDialogFragment();
    fragment.setCancelable(false);

    return fragment;
  }

  @SuppressLint("InflateParams")
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Without a host activity there is nothing to inflate or inject into, so a plain dialog is
    // returned and the field stays unbound. Injection requires the application object to implement
    // BaseComponentProvider, or the cast fails.
    if (getActivity() == null) { return super.onCreateDialog(savedInstanceState); }
    ((BaseComponentProvider) getActivity().getApplicationContext()).provideBaseComponent().inject(this);

    View rootView = View.inflate(getActivity(), R.layout.dialog_fragment_debug_web_editor, null);
    ButterKnife.bind(this, rootView);

    // Prefills the last saved address; when none is stored the field starts empty.
    if (preferencesManager.getDebuggingWebUrl() != null) {
      input.setText(preferencesManager.getDebuggingWebUrl());
    }

    return new AlertDialog.Builder(getActivity())
        .setView(rootView)
        .create();
  }

  @OnClick(R.id.dialog_fragment_debug_web_editor_jump)
  void onJumpClick() {
    if (getContext() == null) { return; }
    String url = input.getText().toString();
    // Only empty text is rejected; any other text is saved and opened as typed.
    if (TextUtils.isEmpty(url)) {
      UIUtils.showShortToast(getContext(), "Input is invalid");
      return;
    }
    preferencesManager.setDebuggingWebUrl(url);
    WheelWebViewActivity.start(getContext(), url, null, null);
    UIUtils.safelyDismissDialogFragment(this);
  }

  @Override public void onResume() {
    super.onResume();

    final Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setOnKeyListener((dialog1, keyCode, event) -> {
          // Acting only on key-up means one back press dismisses once; returning true consumes the
          // event.
          if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            UIUtils.safelyDismissDialogFragment(this);
            return true;
          }
          return false;
      });
    }
  }
}
