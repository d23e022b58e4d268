/*
 * Tests ViewStartSession against the back-office server that DownloadedRound.connect starts on a
 * local port. Robolectric records started services without running them, so runServices takes each
 * queued service intent and runs its IntentService by hand, idling the main looper between steps.
 * It stops when the screen shows the fragment with the given tag or the time runs out. The tests
 * cover a full download, leaving the screen mid-download, cancelling the round prompt with Back,
 * and the screen's transaction-log row.
 */
package net.melreno.paragonandroid.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Helpers.DownloadPromptActivity;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Flow 2: the older download, ViewStartSession driving Helpers/DownloadService by GET commands and status broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ViewStartSessionDownloadTest {
    /**
     * Stops the server and round after each test.
     */
    @After public void stop() { DownloadedRound.stop(); }

    /** The extras MainActivity.downloadDataOpenStartSessionScreen passes. */
    private static Intent open(Context context, int port) {
        // The host is loopback and the port is passed as a string, as the screen reads them.
        return new Intent(context, ViewStartSession.class)
                .putExtra(context.getString(R.string.host), "127.0.0.1")
                .putExtra(context.getString(R.string.port), String.valueOf(port))
                .putExtra(context.getString(R.string.instalation_id), DownloadedRound.ANDROID_ID);
    }

    @Test public void downloadsTheRoundThroughDownloadService() throws Exception {
        int port = DownloadedRound.connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = open(main, port);
        ViewStartSession screen = Robolectric.buildActivity(ViewStartSession.class, open).setup().get();
        assertTrue(runServices(screen, "openInputDialogConfirmDialogFragment", 30_000));
        // The download command is the third request the server received, with additional=12.
        assertEquals("GET /?command=DOWNLOADROUND&UID=" + DownloadedRound.ANDROID_ID + "&additional=12", BackOfficeServer.requests().get(2));
        // The first session the server recorded must carry driver id 21.
        assertEquals(21, BackOfficeServer.sessions().values().iterator().next().driverId);
        DownloadedRound.assertTablesHoldServedRound();

        // the finished dialog leads to MainActivity
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("Successful"));
        // Pressing OK on the finished dialog must start MainActivity.
        dialog.requireView().findViewById(R.id.btn_ok_dialog).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user leaves the screen while it downloads and comes back: the one download goes on and its result shows. */
    @Test public void leavingDuringTheDownloadKeepsItAndShowsItsResult() throws Exception {
        int port = DownloadedRound.connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = open(main, port);
        ActivityController<ViewStartSession> controller = Robolectric.buildActivity(ViewStartSession.class, open).setup();
        ViewStartSession screen = controller.get();
        // The screen is stopped before any service runs; within 5 seconds the result dialog must
        // not appear on the stopped screen.
        controller.pause().stop();
        assertFalse(runServices(screen, "openInputDialogConfirmDialogFragment", 5_000));
        // Brings the same instance back through restart, start and resume.
        controller.restart().start().resume();
        assertFalse(screen.isFinishing());
        assertTrue(runServices(screen, "openInputDialogConfirmDialogFragment", 30_000));
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("Successful"));
        // Exactly one DOWNLOADROUND request proves that returning to the screen did not start a
        // second download.
        assertEquals(1, BackOfficeServer.requests().stream().filter(r -> r.startsWith("GET /?command=DOWNLOADROUND")).count());
    }

    /** The round prompt in front of the download is cancelled with Back: the start screen shows the failure. */
    @Test public void cancelledRoundPromptShowsTheFailure() {
        int port = DownloadedRound.connect();
        Application app = ApplicationProvider.getApplicationContext();
        Intent open = open(app, port);
        ActivityController<ViewStartSession> controller = Robolectric.buildActivity(ViewStartSession.class, open).setup();
        // With the start screen stopped, the prompt activity is built on its own and Back is
        // pressed on it.
        controller.pause().stop();
        Robolectric.buildActivity(DownloadPromptActivity.class).setup().get().onBackPressed();
        controller.restart().start().resume();
        // Delivers the failure to the resumed screen so its dialog fragment exists.
        ShadowLooper.idleMainLooper();
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("Download failed during Back Button clicked"));
    }

    /** With the transaction log on, the screen's own log row has "null" keys, as every other writer's. */
    @Test public void transactionLogRowCarriesNull() {
        DownloadedRound.connect();
        // commit writes the preference at once, before the screen is created.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putString("TRANSACTIONLOG", "YES").commit();
        // Built without extras; the row is written during this lifecycle.
        Robolectric.buildActivity(ViewStartSession.class).setup().pause().stop().destroy(); // its receiver goes with it
        HHTransaction row = HHTransaction.listAll(HHTransaction.class).get(0);
        // Joining the three values reads the same whether they are null or the text "null".
        assertEquals("null null null", row.getKey1() + " " + row.getKey2() + " " + row.getURN());
    }

    /**
     * Runs each service the app starts (IntentService work, as the system would) until the activity
     * shows a fragment tagged {@code tag}.
     */
    @SuppressWarnings("unchecked")
    static boolean runServices(FragmentActivity activity, String tag, long millis) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The deadline uses wall-clock time because the shadow clock does not move on its own.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Idling first delivers pending status broadcasts, which may add the fragment.
            ShadowLooper.idleMainLooper();
            if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) return true;
            Intent next = shadowOf(app).getNextStartedService();
            // With no service queued, sleeping 100 ms lets network work on other threads progress.
            if (next == null) { Thread.sleep(100); continue; }
            Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(next.getComponent().getClassName());
            // handleIntent runs the service's work on this thread; destroy then ends it, as the
            // system would after each intent.
            Robolectric.buildIntentService(type, next).create().handleIntent().destroy();
        }
        return false;
    }
}
