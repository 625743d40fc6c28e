/*
 * A DialogFragment whose CommonPreferencesManager field is set from the application's
 * BaseComponent each time it attaches.
 */
package com.caldevel.android.ui.share;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.caldevel.android.data.CommonPreferencesManager;
import com.caldevel.android.ui.dagger.BaseComponentProvider;

import javax.inject.Inject;

/**
 * Share dialog. Only its injection is here: BaseComponent fills its preferences manager.
 */
public class BottomShareDialogFragment extends DialogFragment {

    /**
     * Stays null until onAttach runs, so any earlier read sees null.
     */
    @Inject CommonPreferencesManager preferencesManager;

    @Override
    public void onAttach(@NonNull Context context) {
        // The superclass attach runs first, and injection follows before any later lifecycle step.
        super.onAttach(context);
        ((BaseComponentProvider) context.getApplicationContext()).provideBaseComponent().inject(this);
    }
}
