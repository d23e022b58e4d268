// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not served here:
// only the members the app calls. Events go to the log (Timber) so that a run shows them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import timber.log.Timber;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Timber.i("FirebaseAnalytics event %s %s", name, params);
    }
}
