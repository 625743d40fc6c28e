package com.caldevel.android.ui.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * An activity that switches between tab fragments, each added under its tab as tag.
 */
public interface ITabs {

    /**
     * Every tab the activity knows, so all of them can be hidden before one is shown.
     */
    String[] getFragmentTabs();

    /**
     * The fragment of the tab shown now, or null before any tab is shown.
     */
    @Nullable
    Fragment getCurrentFragment();
}
