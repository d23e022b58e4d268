// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), not served here:
// only the members the app calls. Every trace is real and times its named span (see Trace).
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
