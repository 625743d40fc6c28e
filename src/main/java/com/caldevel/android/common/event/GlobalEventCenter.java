/*
 * A registry shared across the process. addObserver appends to a per-name list under the class
 * lock. sendEventOnMainThread posts delivery to the main looper, where the list is copied under
 * the same lock and each observer is then called outside the lock, in the order it was added.
 */
package com.caldevel.android.common.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps observers per event name and calls them on the main thread when the event is sent.
 */
public class GlobalEventCenter {

    public interface EventObserver {
        void onEvent(String eventName, @Nullable Bundle info);
    }

    private static final Map<String, List<EventObserver>> observers = new HashMap<>();

    public static synchronized void addObserver(String eventName, EventObserver observer) {
        List<EventObserver> list = observers.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(eventName, list);
        }
        // Duplicates are not checked, so an observer added twice is called twice for each event.
        list.add(observer);
    }

    public static void sendEventOnMainThread(String eventName) {
        sendEventOnMainThread(eventName, null);
    }

    public static void sendEventOnMainThread(String eventName, @Nullable Bundle info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventObserver> list;
            synchronized (GlobalEventCenter.class) {
                // Copying lets an observer add observers during delivery without disturbing this
                // loop; any observer added then is first called on the next send.
                list = observers.containsKey(eventName)
                        ? new ArrayList<>(observers.get(eventName)) : new ArrayList<>();
            }
            for (EventObserver observer : list) {
                observer.onEvent(eventName, info);
            }
        });
    }
}
