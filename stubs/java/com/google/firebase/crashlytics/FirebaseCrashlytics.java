// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), not served here:
// only the members the app calls. The user id and custom keys go to the log (Timber).
package com.google.firebase.crashlytics;

import timber.log.Timber;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        Timber.i("Crashlytics user id %s", userId);
    }

    public void setCustomKey(String key, String value) {
        Timber.i("Crashlytics key %s = %s", key, value);
    }
}
