package com.caldevel.android.ui.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class UIUtils {

    private UIUtils() {

    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses a shown dialog fragment. After the host saved its state a plain dismiss would
     * throw, so the dismiss then allows state loss.
     */
    public static void safelyDismissDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            return;
        }
        if (dialogFragment.isStateSaved()) {
            dialogFragment.dismissAllowingStateLoss();
        } else {
            dialogFragment.dismiss();
        }
    }
}
