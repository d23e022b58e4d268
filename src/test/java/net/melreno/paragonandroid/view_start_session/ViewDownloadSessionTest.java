/*
 * Tests the download screen that runs its server work in intent services and asks for round,
 * driver and PIN in PromptLoginActivity. open() connects to a local server, starts the screen with
 * the extras MainActivity sends, and runs each started service by hand until the picker appears.
 * pick() chooses the first round and driver, enters a PIN, saves, and runs the services that
 * follow. The tests check which requests reached the server and whether the round's tables were
 * filled. The cases cover a refused PIN, a reused picker, a paused screen, a screen rotation and a
 * server error.
 */
package net.melreno.paragonandroid.view_start_session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.melreno.paragonandroid.PromptLoginActivity;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.testing.DownloadedRound;
import net.melreno.paragonandroid.view_start_session.view.ui.ViewDownloadSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Flow 3: ViewDownloadSession, DownloadSessionIntentService (POST form commands) and PromptLoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class ViewDownloadSessionTest {
    /**
     * The screen that open() last built.
     */
    private ViewDownloadSession screen;
    /**
     * Kept so tests can pause, resume or recreate the screen.
     */
    private org.robolectric.android.controller.ActivityController<ViewDownloadSession> controller;
    /**
     * Null except where a test sets it; connect(null) uses the stub data directory.
     */
    private Path data;

    @After public void stop() { DownloadedRound.stop(); }

    /**
     * With PIN 1234 the fourth request is the POST that starts delivery of round 12 for driver 21.
     */
    @Test public void downloadsTheRoundChosenWithTheDriverPin() throws Exception {
        PromptLoginActivity prompt = startAndPrompt();
        pick(prompt, "1234");
        assertEquals("POST /?command=STARTDELIVERYROUND&UID=" + DownloadedRound.ANDROID_ID + "&additional=12&driverid=21",
                BackOfficeServer.requests().get(3));
        // this flow's download payload has no ProductSubsetMember list
        DownloadedRound.assertTablesHoldServedRound("ProductSubsetMember");
    }

    /**
     * PIN 9999 is refused before any download.
     */
    @Test public void aWrongDriverPinIsRefused() throws Exception {
        PromptLoginActivity prompt = startAndPrompt();
        pick(prompt, "9999");
        org.junit.Assert.assertFalse("the picker stays open", prompt.isFinishing());
        // Only the datetimecheck and login requests reached the server.
        assertEquals("no download after datetimecheck and login", 2, BackOfficeServer.requests().size());
        assertEquals(0, com.orm.SugarRecord.count(net.melreno.paragonandroid.Models.Customer.class));
    }

    @Test public void picksMadeInAnEarlierPickerAreNotSentFromTheNextOne() throws Exception {
        PromptLoginActivity first = startAndPrompt();
        pickRoundAndDriver(first);
        // The second picker is built from the first one's intent, with nothing picked in it.
        PromptLoginActivity next = Robolectric.buildActivity(PromptLoginActivity.class, first.getIntent()).setup().get();
        // Moves the looper clock past the save button's 1 s guard.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        next.findViewById(R.id.btn_prompt_login_cancel_save_btn).findViewById(R.id.b_save).performClick();
        // With null as the target, the services run for the whole 5 s and nothing is returned.
        runServices(null, 5_000);
        assertEquals("no download after datetimecheck and login", 2, BackOfficeServer.requests().size());
    }

    @Test public void backAfterTheDownloadFinishedBehindADialogKeepsTheRound() throws Exception {
        PromptLoginActivity prompt = startAndPrompt();
        // Pausing the screen before the pick makes the download finish while it is not resumed.
        controller.pause(); // a dialog covers the screen while the round downloads
        pick(prompt, "1234");
        controller.resume();
        // Back comes after the resume; the round must still be stored afterwards.
        screen.onBackPressed();
        runServices(null, 5_000);
        DownloadedRound.assertTablesHoldServedRound("ProductSubsetMember");
    }

    @Test public void turningTheScreenDuringTheDownloadStartsNoSecondRun() throws Exception {
        // Recreating the screen right after setup must not start the date/time check twice.
        startAndPrompt(true);
        assertEquals(1, BackOfficeServer.requests().stream().filter(r -> r.contains("command=datetimecheck")).count());
    }

    @Test public void aServerErrorStopsTheDownloadRatherThanReadingTheEarlierAnswer() throws Exception {
        // The first run leaves the server's data as stubbed.
        startAndPrompt(); // datetimecheck and login answered
        // the same round, but a server that cannot give its version answers datetimecheck with HTTP 500
        data = Files.createTempDirectory("backoffice");
        Path from = Paths.get("stubs/server/data");
        Files.copy(from.resolve("round.json"), data.resolve("round.json"));
        JsonObject office = JsonParser.parseString(Files.readString(from.resolve("office.json"))).getAsJsonObject();
        // A null VirtueVersion is what makes the server fail the datetimecheck request.
        office.add("VirtueVersion", JsonNull.INSTANCE);
        Files.writeString(data.resolve("office.json"), office.toString());
        // open() connects again using this data and gives up after 5 s, returning null when no
        // picker starts.
        assertNull("no picker after the failed date/time check", open(false, 5_000));
        // Only the failed datetimecheck request reached the server started with this data.
        assertEquals(1, BackOfficeServer.requests().size());
    }

    private PromptLoginActivity startAndPrompt() throws Exception {
        return startAndPrompt(false);
    }

    private PromptLoginActivity startAndPrompt(boolean turn) throws Exception {
        // Allows up to 20 s for the picker to start; a null intent fails the assert below.
        Intent picker = open(turn, 20_000);
        assertTrue("PromptLoginActivity started", picker != null);
        return Robolectric.buildActivity(PromptLoginActivity.class, picker).setup().get();
    }

    /** Opens the screen against the stand-in (with {@link #data}, if set) and runs its services; returns the picker's intent, if started. */
    private Intent open(boolean turn, long millis) throws Exception {
        // Uses the data field, which is null unless a test has set it.
        int port = DownloadedRound.connect(data);
        Application app = ApplicationProvider.getApplicationContext();
        // the extras MainActivity.openDownloadSession passes
        Intent open = new Intent(app, ViewDownloadSession.class).putExtra("HOST", "127.0.0.1").putExtra("PORT", String.valueOf(port))
                .putExtra("HH_ID", DownloadedRound.ANDROID_ID).putExtra("TRANSACTION_TYPE", 1)
                .putExtra("BASE_URL", "://127.0.0.1:" + port).putExtra("TransferProtocolPrefix", "http");
        // setup() takes the screen through create, start and resume, which starts its first
        // service.
        controller = Robolectric.buildActivity(ViewDownloadSession.class, open).setup();
        // Recreate stands in for turning the device while the download is running.
        if (turn) controller.recreate();
        screen = controller.get();
        // Keeps running services until PromptLoginActivity is started or time runs out.
        return runServices(PromptLoginActivity.class, millis);
    }

    private void pick(PromptLoginActivity prompt, String pin) throws Exception {
        pickRoundAndDriver(prompt);
        ((EditText) prompt.findViewById(R.id.et_prompt_login_pin)).setText(pin);
        // Moves the looper clock 2 s on, past the save button's 1 s double-click gate.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // past the 1 s double-click gate
        prompt.findViewById(R.id.btn_prompt_login_cancel_save_btn).findViewById(R.id.b_save).performClick();
        // Runs the login and download services the save starts, for up to 20 s.
        runServices(null, 20_000);
    }

    private static void pickRoundAndDriver(PromptLoginActivity prompt) {
        ExpandableListView rounds = prompt.findViewById(R.id.elv_prompt_login_rounds);
        ExpandableListView drivers = prompt.findViewById(R.id.elv_prompt_login_drivers);
        // Group 0 must be expanded for its children to have flat positions.
        rounds.expandGroup(0);
        // Flat position 1 is the first child of group 0, since position 0 is the group header.
        shadowOf(rounds).performItemClick(1);
        drivers.expandGroup(0);
        shadowOf(drivers).performItemClick(1);
    }

    /** Runs each service the app starts, as the system would, until an activity of {@code until} is started. */
    @SuppressWarnings("unchecked")
    static Intent runServices(Class<?> until, long millis) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The deadline is wall-clock, because the services make real HTTP calls.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            // A started activity that is not the target is taken from the queue and dropped.
            if (started != null && until != null && started.getComponent().getClassName().equals(until.getName())) return started;
            Intent next = shadowOf(app).getNextStartedService();
            // Sleeps only when there is no pending service, then tries again.
            if (next == null) { Thread.sleep(100); continue; }
            // Every started service must be an IntentService, or the cast fails.
            Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(next.getComponent().getClassName());
            // Runs the service the way the system would: create, then handle the intent, then
            // destroy.
            Robolectric.buildIntentService(type, next).create().handleIntent().destroy();
        }
        return null;
    }
}
