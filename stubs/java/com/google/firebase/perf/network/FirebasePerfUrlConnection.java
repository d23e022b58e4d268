// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf), not served
// here: hands back the connection it is given (callers cast it to Http(s)URLConnection).
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object urlConnection) {
        return urlConnection;
    }
}
