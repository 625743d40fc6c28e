/*
 * Connects DebugWebEditorDialogFragment to its inflated layout. The constructor assigns the text
 * field and routes clicks on the jump button to onJumpClick, and unbind undoes both. The
 * constructor fails if the layout lacks either view, and unbind may run only once.
 */
package com.caldevel.android.ui.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldevel.android.base.R;

public class DebugWebEditorDialogFragment_ViewBinding implements Unbinder {
  private DebugWebEditorDialogFragment target;

  private View jumpView;

  @UiThread
  public DebugWebEditorDialogFragment_ViewBinding(DebugWebEditorDialogFragment target,
      View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_debug_web_editor_edit_text, "field 'input'", EditText.class);
    jumpView = Utils.findRequiredView(source, R.id.dialog_fragment_debug_web_editor_jump, "method 'onJumpClick'");
    // The debouncing listener ignores clicks that follow too quickly, so a double tap does not run
    // onJumpClick twice.
    jumpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpClick();
      }
    });
  }

  @Override
  public void unbind() {
    DebugWebEditorDialogFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
