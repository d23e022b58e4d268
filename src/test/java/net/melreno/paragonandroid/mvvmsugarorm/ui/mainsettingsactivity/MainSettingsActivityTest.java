/*
 * Drives the device settings screen under Robolectric. Rows are opened with a real touch through
 * the window, their dialogs are filled and confirmed, and the results are checked in the default
 * SharedPreferences, the values table, the Printer table and the SplashScreen that Back starts.
 * Each test starts from the port returned by DownloadedRound.connect, with host and port removed
 * from preferences, and DownloadedRound.stop runs afterwards. The helpers keep one order: touch or
 * tap advances the shadow clock, dispatches the input and idles the main looper, and only then are
 * dialogs looked up by fragment tag. waitFor polls when a result comes back from another thread.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Models.Printer;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.BluetoothDeviceListActivity;
import net.melreno.paragonandroid.SplashScreen;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The device settings screen saves what is entered (one tap on a row opens its dialog) and tests both connections. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsActivityTest {

    private Application app;
    /**
     * The default SharedPreferences the screen saves into and the tests both seed and read.
     */
    private SharedPreferences prefs;
    /**
     * The port number connect returns. Tests type it into the port dialog or store it directly as
     * the server's port.
     */
    private int port;

    @Before
    public void device() {
        app = ApplicationProvider.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        port = DownloadedRound.connect();
        // Host and port are removed after connect so every test starts with neither saved. commit
        // makes the removal synchronous, before any screen is built.
        prefs.edit().remove("host").remove("port").commit();
    }

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    private static void tap(View v) {
        // Four seconds on the shadow clock keep each tap apart from the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        v.performClick();
        // Idles the looper so whatever the click posts, such as a dialog commit or a save, has run
        // before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    private static DialogFragment dialog(MainSettingsActivity s, String tag) {
        DialogFragment d = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag doubles as the failure message, so a missing dialog names itself.
        assertNotNull(tag, d);
        return d;
    }

    /** One finger tap on the middle of a settings row, scrolled into sight. */
    private static void touch(MainSettingsActivity s, int row) {
        View v = s.findViewById(row).findViewById(R.id.tv_topic), window = s.getWindow().getDecorView();
        // Asks the row's parents to scroll it into view, so that its window location is on screen
        // before the coordinates are read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Targets the centre of the topic view. For example, a topic at window position (0, 300)
        // sized 480 by 60 is touched at (240, 330).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same uptime, sent through the decor view, go through the window's
        // touch dispatch to whichever view lies under that point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a settings row once, types into its dialog and confirms. */
    private static void enter(MainSettingsActivity s, int row, String tag, String text) {
        touch(s, row);
        DialogFragment d = dialog(s, tag);
        ((TextView) d.getDialog().findViewById(R.id.etd_input_dialog)).setText(text);
        // Confirming with OK is what saves; the looper is idled afterwards so anything the dialog
        // posts has run.
        d.getDialog().findViewById(R.id.btn_ok_dialog).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean waitFor(MainSettingsActivity s, String tag) throws InterruptedException {
        // Up to 100 passes, 100 ms apart, about 10 s of real time. Each pass idles the main looper
        // first, so a result handed back from a background thread gets applied.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (s.getSupportFragmentManager().findFragmentByTag(tag) != null) return true;
            Thread.sleep(100);
        }
        // Returns false rather than throwing, so the caller's assertTrue reports the timeout.
        return false;
    }

    @Test
    public void savesEnteredSettingsAndSplashShowsNewUnitName() {
        // Bluetooth permissions are granted and the adapter is enabled so that the printer row
        // leads to the device list.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();

        // Each text row is opened with a single touch and its dialog confirmed; the port typed in
        // is the one connect returned.
        enter(settings, R.id.et_host_clickable, "hostDialog", "127.0.0.1");
        enter(settings, R.id.et_port_clickable, "portDialog", String.valueOf(port));
        enter(settings, R.id.et_unit_name_clickable, "unitNameDialog", "Van 9");

        touch(settings, R.id.et_transfer_protocol_clickable);
        DialogFragment protocol = dialog(settings, "transferProtocolDialogFragment");
        RecyclerView list = protocol.getDialog().findViewById(R.id.rv_dialog);
        // Position 1 in the protocol list is the entry the assertions below expect to be stored as
        // https.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        protocol.getDialog().findViewById(R.id.btn_ok_dialog).performClick();

        touch(settings, R.id.et_bluetooth_printer_mac_clickable);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        while (pick.getComponent() == null) pick = shadowOf(settings).getNextStartedActivityForResult().intent; // permission requests
        assertEquals(BluetoothDeviceListActivity.class.getName(), pick.getComponent().getClassName());
        // Hands back the result the device list returns: the chosen printer's address and name as
        // extras.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("device_address", "00:11:22:33:44:55").putExtra("device_name", "Woosim WSP"));

        // One tap on each green switch must leave its preference true.
        tap(settings.findViewById(R.id.enable_device_switch_green).findViewById(R.id.green_switch));
        tap(settings.findViewById(R.id.enable_log_switch_green).findViewById(R.id.green_switch));

        // Each setting is checked in the default preferences. Host, port, unit name and printer
        // address must also be in the values table, and the printer name goes to the Printer row
        // with id 1.
        assertEquals("127.0.0.1", prefs.getString("host", null));
        assertEquals(String.valueOf(port), prefs.getString("port", null));
        assertEquals("https", prefs.getString("TransferProtocolPrefix", null));
        assertEquals("00:11:22:33:44:55", prefs.getString("PrinterMacAddress", null));
        assertEquals("Woosim WSP", prefs.getString("PrinterName", null));
        assertTrue(prefs.getBoolean("deviceEnabled", false));
        assertTrue(prefs.getBoolean("logEnabled", false));
        assertEquals("127.0.0.1", ValuesTableHelper.getRecordFromValuesTable("host"));
        assertEquals(String.valueOf(port), ValuesTableHelper.getRecordFromValuesTable("port"));
        assertEquals("Van 9", ValuesTableHelper.getRecordFromValuesTable("unitName"));
        assertEquals("00:11:22:33:44:55", ValuesTableHelper.getRecordFromValuesTable("bluetoothPrinterMac"));
        assertEquals("Woosim WSP", Printer.findById(Printer.class, 1L).getName());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // Back from settings starts SplashScreen. Building the splash from that very intent checks
        // that the new unit name reaches it.
        settings.getOnBackPressedDispatcher().onBackPressed();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        SplashScreen shown = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        assertEquals("Van 9", ((TextView) shown.findViewById(R.id.unitName)).getText().toString());
    }

    @Test
    public void refusesEmptyOrMalformedHost() {
        // A valid host is stored first, so a refusal shows up as the stored value staying
        // unchanged.
        prefs.edit().putString("host", "127.0.0.1").commit();
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // An empty entry and an entry with a scheme and port are both refused, and neither
        // replaces the saved host.
        enter(settings, R.id.et_host_clickable, "hostDialog", "");
        enter(settings, R.id.et_host_clickable, "hostDialog", "http://server:80");
        assertEquals("127.0.0.1", prefs.getString("host", null));
    }

    @Test
    public void bothConnectionTestsReachTheServerEntered() throws Exception {
        // The server address is seeded in both preferences and the values table, the two stores
        // the save test shows the screen writing.
        prefs.edit().putString("host", "127.0.0.1").putString("port", String.valueOf(port)).putString("TransferProtocolPrefix", "http").commit();
        ValuesTableHelper.addUpdateRecordInValuesTable("127.0.0.1", "host", -1);
        ValuesTableHelper.addUpdateRecordInValuesTable(String.valueOf(port), "port", -1);
        ValuesTableHelper.addUpdateRecordInValuesTable("http", "TransferProtocolPrefix", -1);
        // The web API endpoint, key and client number are taken from BackOfficeServer, so the
        // first test button targets that server.
        new SystemParameter("HH WEBAPI ENDPOINT", BackOfficeServer.webApiEndpoint()).save();
        new SystemParameter("HH WEBAPI KEY", BackOfficeServer.webApiKey()).save();
        new SystemParameter("CLIENT NUMBER", String.valueOf(BackOfficeServer.clientNumber())).save();
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();

        tap(settings.findViewById(R.id.btnTestParagonWeb));
        assertTrue(waitFor(settings, "showParagonWebApiStatusDialogFragment"));
        // The web API test must reach the server with exactly one RPC call by the time its status
        // dialog appears.
        assertEquals(1, BackOfficeServer.rpcCalls().size());

        tap(settings.findViewById(R.id.btnTestParagonVirtue));
        // The second test must show the login-success dialog. The request log is lowercased before
        // the check and must contain both the date-time check and the login command.
        assertTrue(waitFor(settings, "TestParagonVirtueStateLoginSUCCESSOBSERVERAPIDATADialogFragment"));
        String requests = BackOfficeServer.requests().toString().toLowerCase();
        assertTrue(requests, requests.contains("command=datetimecheck") && requests.contains("command=login"));
    }
}
