/*
 * Dialog for overriding the server API address. It shows the current custom address and accepts a
 * new one only if it matches Android's web URL pattern. It stores the address through ApiManager
 * and reports back through the parent fragment manager. The caller passes a request key to
 * newInstance, which is kept in the arguments so it survives re-creation. Each result is posted
 * under that key with is_positive set to true, from both the apply button and the back key, which
 * onResume wires up because the dialog is not cancelable.
 */
package com.caldevel.android.ui.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldevel.android.base.R;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.ui.dagger.BaseComponentProvider;
import com.caldevel.android.ui.utils.UIUtils;
import com.caldevel.android.utils.JavaUtils;

import javax.inject.Inject;

public class ServerEditorDialogFragment extends DialogFragment {
  
  public static final String TAG = "ServerEditorDialogFragment";
 
  @Inject ApiManager apiManager;
  @BindView(R.id.dialog_fragment_server_editor_edit_text) EditText input;

  public static ServerEditorDialogFragment newInstance(String requestKey) {
    Bundle args = new Bundle();
    args.putString("request_key", requestKey);

    ServerEditorDialogFragment fragment = new ServerEditorDialogFragment();
    fragment.setArguments(args);
    fragment.setCancelable(false);

    return fragment;
  }

  @SuppressLint("InflateParams")
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Without a host activity a plain dialog is returned, with no injection and no bound field.
    if (getActivity() == null) { return super.onCreateDialog(savedInstanceState); }
    ((BaseComponentProvider) getActivity().getApplicationContext()).provideBaseComponent().inject(this);

    View rootView = View.inflate(getActivity(), R.layout.dialog_fragment_server_editor, null);
    ButterKnife.bind(this, rootView);

    // Prefills the field with the address ApiManager currently holds.
    input.setText(apiManager.getCustomServerApi());

    return new AlertDialog.Builder(getActivity())
        .setView(rootView)
        .create();
  }

  @OnClick(R.id.dialog_fragment_server_editor_apply)
  void onApplyClick() {
    if (getContext() == null) { return; }
    String url = input.getText().toString();
    // The whole text must match Patterns.WEB_URL, so empty input is rejected with a toast and the
    // dialog stays open.
    if (!Patterns.WEB_URL.matcher(url).matches()) {
      UIUtils.showShortToast(getContext(), "Input is invalid");
      return;
    }
    apiManager.setCustomServerApi(url);

    Bundle bundle = new Bundle();
    bundle.putBoolean("is_positive", true);
    // The result goes to whatever listener the parent registered for the key saved in newInstance.
    getParentFragmentManager().setFragmentResult(JavaUtils.ensureNonNull(getRequestKey()), bundle);

    UIUtils.safelyDismissDialogFragment(this);
  }

  @Override public void onResume() {
    super.onResume();

    final Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setOnKeyListener((dialog1, keyCode, event) -> {
        // Back on key-up posts the same positive result as apply, without saving anything, and
        // then dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("is_positive", true);
          getParentFragmentManager().setFragmentResult(JavaUtils.ensureNonNull(getRequestKey()), bundle);
          UIUtils.safelyDismissDialogFragment(this);
          return true;
        }
        return false;
      });
    }
  }

  /**
   * Null when the fragment has no arguments, for example if it was created without newInstance.
   */
  private String getRequestKey() {
    return getArguments() != null ? getArguments().getString("request_key") : null;
  }
}
