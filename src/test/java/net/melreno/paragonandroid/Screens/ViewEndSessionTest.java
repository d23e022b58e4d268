/*
 * Covers the upload run from the end-of-session screen against a local back-office server, plus
 * the upload receiver and its intent service. The two screen tests open ViewEndSession with the
 * installation id and a base URL on BackOfficeServer's local port. They then use
 * ViewStartSessionDownloadTest.runServices to run pending work until the confirmation fragment
 * appears or a timeout passes. The fragment's message and the server's upload count tell whether
 * the upload worked. The last test calls the receiver directly, checks which service it started,
 * and runs that service on the intent it got.
 */
package net.melreno.paragonandroid.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.receivers.UploadSessionWakefulReceiver;
import net.melreno.paragonandroid.services.UploadSessionIntentService;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The older end of session (ViewEndSession driving DownloadService's upload), and the upload receiver/service. */
@RunWith(RobolectricTestRunner.class)
public class ViewEndSessionTest {
    /**
     * Ends what each test's download left running.
     */
    @After public void stop() { DownloadedRound.stop(); }

    @Test public void uploadsTheSessionThroughDownloadService() throws Exception {
        DownloadedRound.download();
        // The base URL below points at this port on the loopback address.
        int port = BackOfficeServer.port();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ViewEndSession.class)
                .putExtra("INSTALATIONID", DownloadedRound.ANDROID_ID)
                .putExtra("BASEURL", "http://127.0.0.1:" + port + "/");
        ViewEndSession screen = Robolectric.buildActivity(ViewEndSession.class, open).setup().get();
        // Waits up to 30 seconds for the confirmation dialog fragment.
        assertTrue(ViewStartSessionDownloadTest.runServices(screen, "openInputDialogConfirmDialogFragment", 30_000));
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("Successful"));
        // Exactly one session reached the server.
        assertEquals(1, BackOfficeServer.uploads().size());
        dialog.requireView().findViewById(R.id.btn_ok_dialog).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());   // no version wanted: the screen closes, the session id cleared
        // The session id is set to an empty string, not removed; a removed key would give back the
        // null default.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(screen).getString("DOWNLOADEDSESSIONID", null));
    }

    /** The user leaves the screen while it uploads and comes back: the one upload goes on and its result shows. */
    @Test public void leavingDuringTheUploadKeepsItAndShowsItsResult() throws Exception {
        DownloadedRound.download();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ViewEndSession.class)
                .putExtra("INSTALATIONID", DownloadedRound.ANDROID_ID)
                .putExtra("BASEURL", "http://127.0.0.1:" + BackOfficeServer.port() + "/");
        ActivityController<ViewEndSession> controller = Robolectric.buildActivity(ViewEndSession.class, open).setup();
        ViewEndSession screen = controller.get();
        // Pausing and stopping stands in for the user leaving the screen mid-upload.
        controller.pause().stop();
        // While the screen is stopped, the confirmation does not show within 5 seconds.
        assertFalse(ViewStartSessionDownloadTest.runServices(screen, "openInputDialogConfirmDialogFragment", 5_000));
        // Brings the screen back through restart, start and resume.
        controller.restart().start().resume();
        assertFalse(screen.isFinishing());
        // Once resumed, the upload's result shows in the same dialog fragment.
        assertTrue(ViewStartSessionDownloadTest.runServices(screen, "openInputDialogConfirmDialogFragment", 30_000));
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("Successful"));
        // Still only one upload, so coming back did not start a second one.
        assertEquals(1, BackOfficeServer.uploads().size());
    }

    @Test public void receiverStartsTheUploadService() {
        Context context = ApplicationProvider.getApplicationContext();
        // The receiver is called with an empty intent; only the service it starts is checked.
        new UploadSessionWakefulReceiver().onReceive(context, new Intent());
        // Robolectric records started services instead of running them, so the next one is read
        // from the application's shadow.
        Intent started = shadowOf((android.app.Application) context).getNextStartedService();
        assertNotNull(started);
        assertEquals(UploadSessionIntentService.class.getName(), started.getComponent().getClassName());
        // the service's only action does nothing; an intent without one is skipped
        Robolectric.buildIntentService(UploadSessionIntentService.class, started).create().handleIntent().destroy();
        // Runs the service again on an intent with the DATE_TIME_CHECK action.
        Robolectric.buildIntentService(UploadSessionIntentService.class, new Intent("DATE_TIME_CHECK")).create().handleIntent().destroy();
    }
}
