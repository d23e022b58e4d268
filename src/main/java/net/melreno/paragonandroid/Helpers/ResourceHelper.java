/*
 * Holds one process-wide application Context. init creates the single instance on its first call
 * and ignores later calls, and getInstance returns null until init has run.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;

public class ResourceHelper {
    private static ResourceHelper instance;
    private final Context context;
    public static void init(Context context) {
        if (ResourceHelper.instance == null) {
            // Only the application context is kept, so the instance does not hold a passed-in
            // Activity beyond that Activity's lifetime.
            context = context.getApplicationContext();
            ResourceHelper.instance = new ResourceHelper(context);
        }
    }
    public static ResourceHelper getInstance() {
        return instance;
    }
    private ResourceHelper(Context context) {
        this.context = context;
    }
    public Context getContext() {
        return this.context;
    }
}
