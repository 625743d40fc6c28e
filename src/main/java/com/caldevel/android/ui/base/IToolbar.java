package com.caldevel.android.ui.base;

/**
 * A fragment that sets up the activity's toolbar itself.
 */
public interface IToolbar {

    /**
     * Called when the activity comes back, so the fragment can restore its toolbar.
     */
    void resetActivityToolbar();
}
