/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), which no registry
 * reachable here serves. The app calls getInstance(context) and logEvent(name, params). Nothing is
 * sent anywhere: each event is kept in this process (getRecordedEvents, for tests) and written to the
 * log under the tag "FA".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records the app's analytics events locally. */
public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static final Object LOCK = new Object();
    private static FirebaseAnalytics instance;
    private static final List<RecordedEvent> RECORDED = new ArrayList<>();
    private static boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseAnalytics();
            }
            return instance;
        }
    }

    /**
     * Records an event. As in the library, the name must be 1 to 40 characters, letters, digits or
     * underscores, starting with a letter; an invalid name is dropped with a log line.
     */
    public void logEvent(String name, Bundle params) {
        if (!isValidName(name)) {
            Log.w(TAG, "Invalid event name, dropped: " + name);
            return;
        }
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (LOCK) {
            if (!collectionEnabled) return;
            RECORDED.add(new RecordedEvent(name, copy, System.currentTimeMillis()));
        }
        Log.i(TAG, "Logging event: name=" + name + ", params=" + copy);
    }

    /** Turns recording on or off for this process. */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        synchronized (LOCK) {
            collectionEnabled = enabled;
        }
    }

    private static boolean isValidName(String name) {
        if (name == null || name.isEmpty() || name.length() > 40 || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(c == '_' || Character.isLetterOrDigit(c))) {
                return false;
            }
        }
        return true;
    }

    /** The events logged so far in this process, oldest first (stand-in only, for tests). */
    public static List<RecordedEvent> getRecordedEvents() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(RECORDED));
        }
    }

    /** Forgets the recorded events (stand-in only, for tests). */
    public static void clearRecordedEvents() {
        synchronized (LOCK) {
            RECORDED.clear();
        }
    }

    /** One logged event. */
    public static final class RecordedEvent {
        public final String name;
        public final Bundle params;
        public final long timeMillis;

        RecordedEvent(String name, Bundle params, long timeMillis) {
            this.name = name;
            this.params = params;
            this.timeMillis = timeMillis;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
