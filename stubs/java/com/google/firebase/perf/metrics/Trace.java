// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf), not served here:
// times the span between start() and stop() and logs it (Timber).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import timber.log.Timber;

public class Trace {
    private final String name;
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        Timber.i("Trace %s started", name);
    }

    public void stop() {
        if (startedAt < 0) return;
        Timber.i("Trace %s took %d ms", name, SystemClock.elapsedRealtime() - startedAt);
        startedAt = -1;
    }
}
