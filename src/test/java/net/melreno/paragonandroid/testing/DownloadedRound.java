package net.melreno.paragonandroid.testing;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.startsession.StartSession;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared fixture: a round downloaded by the app's own StartSession screen from the back-office
 * stand-in (round 12 "North Round", driver 21). Call {@link #download()} in a test (or @Before) and
 * {@link #stop()} in @After. {@link #connect()} alone only sets the device and the server address.
 */
public final class DownloadedRound {

    public static final String ANDROID_ID = "9774d56d682e549c";
    /** The tag of the dialog StartSession shows when the download finished successfully. */
    public static final String FINISHED_TAG = "StartSessionDownloadFinishedSuccessfullyDialogFragment";

    private DownloadedRound() { }

    /** Sets ANDROID_ID, starts the stand-in and points the app's settings (prefs, VALUES_TABLE) at it. */
    public static int connect() {
        return connect(null);
    }

    /** connect() against the data files in {@code dataDir} (null: stubs/server/data). */
    public static int connect(java.nio.file.Path dataDir) {
        Context context = ApplicationProvider.getApplicationContext();
        resetResourceHelper(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        int port;
        try {
            port = BackOfficeServer.start(dataDir, 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.host), "127.0.0.1")
                .putString(context.getString(R.string.port), String.valueOf(port))
                .putString("TransferProtocolPrefix", context.getString(R.string.small_http)).commit();
        // as SplashScreen does: a first query makes Sugar build its tables, then VALUES_TABLE is seeded
        Customer.find(Customer.class, null, null, "id", "id desc", "1");
        ValuesTableHelper.setBasicRecordsToValuesTable();
        return port;
    }

    /** connect(), then runs StartSession's download until its "finished" dialog; returns the screen. */
    public static ActivityController<StartSession> download() {
        connect();
        ActivityController<StartSession> controller = Robolectric.buildActivity(StartSession.class).setup();
        if (!await(controller.get(), FINISHED_TAG, 30_000)) {
            throw new AssertionError("download did not finish; server saw " + BackOfficeServer.requests());
        }
        return controller;
    }

    /** Idles the main looper until the activity shows a fragment tagged {@code tag}. */
    public static boolean await(androidx.fragment.app.FragmentActivity activity, String tag, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) return true;
            try { Thread.sleep(100); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** Asserts that every table of round 12 as the stand-in serves it (less {@code skipped}) holds as many rows as served. */
    public static void assertTablesHoldServedRound(String... skipped) {
        try {
            java.net.URL url = new java.net.URL(BackOfficeServer.baseUrl() + "/?command=DOWNLOADROUND&UID=check&additional=12");
            com.google.gson.JsonObject round;
            try (java.io.InputStream in = url.openStream()) {
                round = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("payload").getAsJsonObject("DownloadRound");
            }
            for (String table : round.keySet()) {
                if (java.util.Arrays.asList(skipped).contains(table)) continue;
                Class<?> model = Class.forName("net.melreno.paragonandroid.Models." + table);
                org.junit.Assert.assertEquals(table, round.getAsJsonArray(table).size(), com.orm.SugarRecord.count(model));
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ResourceHelper keeps the first application it is given (one per process on a device); under
     * Robolectric every test has a new application, so point it at this test's one.
     */
    public static void resetResourceHelper(Context context) {
        try {
            java.lang.reflect.Field instance = ResourceHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ResourceHelper.init(context);
    }

    public static void stop() {
        BackOfficeServer.stop();
    }
}
