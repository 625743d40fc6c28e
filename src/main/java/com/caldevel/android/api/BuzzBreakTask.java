package com.caldevel.android.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * An API call: run() on BuzzBreakTaskExecutor's background thread, then onSucceeded or onFailed
 * on the main thread. When the task was given an activity that is destroyed by then, neither
 * callback runs.
 */
public abstract class BuzzBreakTask<T> {

    private final WeakReference<Context> contextReference;

    private BuzzBreak buzzBreak;

    protected BuzzBreakTask(@Nullable Context context) {
        this.contextReference = new WeakReference<>(context);
    }

    protected abstract T run() throws BuzzBreakException;

    protected void onSucceeded(T result) {

    }

    protected void onFailed(BuzzBreakException e) {

    }

    protected BuzzBreak getBuzzBreak() {
        return buzzBreak;
    }

    void setBuzzBreak(BuzzBreak buzzBreak) {
        this.buzzBreak = buzzBreak;
    }

    boolean isCanceled() {
        Context context = contextReference.get();
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
