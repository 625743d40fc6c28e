/*
 * Attaches ServerEditorDialogFragment to its layout. The constructor assigns the input field and
 * sends debounced clicks on the apply button to onApplyClick, and it fails if either view is
 * missing. unbind clears the field and listener and throws if it is called twice.
 */
package com.caldevel.android.ui.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldevel.android.base.R;

public class ServerEditorDialogFragment_ViewBinding implements Unbinder {
  private ServerEditorDialogFragment target;

  private View applyView;

  @UiThread
  public ServerEditorDialogFragment_ViewBinding(ServerEditorDialogFragment target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_server_editor_edit_text, "field 'input'", EditText.class);
    applyView = Utils.findRequiredView(source, R.id.dialog_fragment_server_editor_apply, "method 'onApplyClick'");
    // Debouncing keeps a quick double tap from running onApplyClick twice.
    applyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServerEditorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.input = null;

    applyView.setOnClickListener(null);
    applyView = null;
  }
}
