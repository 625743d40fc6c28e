/*
 * Gives each task the shared BuzzBreak client and runs its run method on the single worker. It
 * then posts onSucceeded or onFailed to the main looper, where cancellation is checked first.
 */
package com.caldevel.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task on one background thread, in order, and hands its result to the main thread.
 */
public class BuzzBreakTaskExecutor {

    private final BuzzBreak buzzBreak;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks queue on this one thread, so a slow request delays every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BuzzBreakTaskExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public BuzzBreakTaskExecutor(BuzzBreak buzzBreak) {
        this.buzzBreak = buzzBreak;
    }

    public void execute(BuzzBreakTask<?> task) {
        task.setBuzzBreak(buzzBreak);
        executor.execute(() -> deliver(task));
    }

    private <T> void deliver(BuzzBreakTask<T> task) {
        try {
            T result = task.run();
            mainHandler.post(() -> {
                // Cancellation is checked when the post runs on the main thread, so an activity
                // destroyed while the request was in flight still suppresses the callback.
                if (!task.isCanceled()) task.onSucceeded(result);
            });
        } catch (BuzzBreakException e) {
            mainHandler.post(() -> {
                if (!task.isCanceled()) task.onFailed(e);
            });
        }
    }
}
