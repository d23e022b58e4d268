package net.melreno.paragonandroid.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Printer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity.MainSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Choosing a Bluetooth printer and printing to it; the printer is Robolectric's paired device and socket. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    static final String MAC = "00:11:22:AA:BB:CC";
    Application app;
    BluetoothDevice printer;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        Customer.find(Customer.class, null, null, "id", "id desc", "1");
        printer = pairedPrinter(app, "WOOSIM-P25", MAC);
    }

    /** A paired device whose class of device says "printer" (rendering service, imaging/printer). */
    static BluetoothDevice pairedPrinter(Application app, String name, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, 0x40680)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** Everything the app writes to the printer's socket, drained on a thread as a printer would read it. */
    static ByteArrayOutputStream printerOutput(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread t = new Thread(() -> {
            byte[] b = new byte[4096];
            try {
                for (int n; (n = sink.read(b)) != -1; ) synchronized (out) { out.write(b, 0, n); }
            } catch (Exception ignored) { }
        });
        t.setDaemon(true);
        t.start();
        return out;
    }

    static String waitFor(ByteArrayOutputStream out, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (out) { if (out.toString().contains(text)) break; }
            Thread.sleep(100);
        }
        synchronized (out) { return out.toString(); }
    }

    @Test
    public void choosesPairedPrinterFromSettingsAndSavesIt() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the rows ignore taps within 2 s of the last one
        settings.findViewById(R.id.et_bluetooth_printer_mac_clickable).findViewById(R.id.tv_topic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(BluetoothDeviceListActivity.class.getName(), request.intent.getComponent().getClassName());

        BluetoothDeviceListActivity list = Robolectric.buildActivity(BluetoothDeviceListActivity.class, request.intent).setup().get();
        ListView paired = list.findViewById(R.id.paired_devices);
        assertEquals(1, paired.getAdapter().getCount());
        TextView row = (TextView) paired.getAdapter().getView(0, null, paired);
        paired.performItemClick(row, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(MAC, chosen.getStringExtra("device_address"));
        assertEquals("WOOSIM-P25", chosen.getStringExtra("device_name"));

        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, chosen);
        assertEquals(MAC, PreferenceManager.getDefaultSharedPreferences(app).getString("printer", ""));
        assertEquals("WOOSIM-P25", PreferenceManager.getDefaultSharedPreferences(app).getString("PrinterName", ""));
        Printer row1 = Printer.findById(Printer.class, 1L);
        assertEquals(MAC, row1.getMac());
        assertEquals("WOOSIM-P25", row1.getName());
    }

    /** Picks a row of the app's single-choice dialog (AlertDialogFragment) and presses OK. */
    static void chooseInDialog(androidx.fragment.app.FragmentActivity activity, String tag, int row) {
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(R.id.rv_dialog);
        rv.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        root.findViewById(R.id.btn_ok_dialog).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Test print from the settings with the driver in row {@code row} of the dialog; returns what the printer got. */
    String testPrintFromSettings(int row, String until) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", MAC)
                .putString("PrinterMacAddress", MAC).putString("PrinterName", "WOOSIM-P25").commit();
        ByteArrayOutputStream printed = printerOutput(printer);
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settings.findViewById(R.id.btn_test_print).performClick();
        chooseInDialog(settings, "testPrintDialogFragment", row);
        // the first press connects ("Connected to ..."); the user presses Print again
        for (int i = 0; i < 50 && !org.robolectric.shadows.ShadowToast.showedCustomToast("Connected to WOOSIM-P25", R.id.tv_toast_text); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settings.findViewById(R.id.btn_test_print).performClick();
        chooseInDialog(settings, "testPrintDialogFragment", row);
        return waitFor(printed, until);
    }

    @Test
    public void testPrintFromSettingsReachesWoosimPrinter() throws Exception {
        String out = testPrintFromSettings(0, "Test Print (Woosim - Text)"); // Woosim
        assertTrue(out, out.contains(MAC));
        assertTrue(out, out.contains("1 of 3 Test Print (Woosim - Text)"));
        assertTrue(out, out.startsWith("\u001b@")); // WoosimCmd.initPrinter
    }

    /** The CPCL driver sends CPCL pages (BEGIN-PAGE, SETMAG, TEXT font size x y text, PRINT) and a QR code. */
    @Test
    public void cpclTestPrintSendsCpclPages() throws Exception {
        String out = testPrintFromSettings(3, "ENDQR"); // CPCL
        assertTrue(out, out.startsWith("\u001b@! U BEGIN-PAGE <cr><lf>"));
        assertTrue(out, out.contains("CENTER\nSETMAG 0 0\nSETBOLD 2 \n"
                + "TEXT 0 2 10 10 1 of 4 Test Print (CPCL - Text) \n! U END-PAGE <cr><lf>\nPRINT"));
        assertTrue(out, out.contains("SETBOLD 5 \nTEXT 0 2 10 10 3 of 4 Test Print (CPCL, Currency) \u00a310.20 \n"));
        assertTrue(out, out.contains("\nSample Name\nENDQR\n! U END-PAGE <cr><lf>\nPRINT"));
        assertTrue(out, out.contains("TEXT 0 2 10 10 Printer MAC: " + MAC));
    }

    /** The other drivers get plain ESC/POS lines: ESC @, style, ESC a (align), the text, LF; no CPCL. */
    @Test
    public void otherDriverTestPrintSendsEscPosText() throws Exception {
        String out = testPrintFromSettings(4, "Test Print with at @ and pound"); // Other
        assertTrue(out, out.startsWith("\u001b@\u001bE"));
        assertTrue(out, out.contains("\u001ba\u0001\u001b3\u0000\u001b \u0000" + "1 of 2 Test Print (Other - Text)\n"));
        assertTrue(out, out.contains("\u001b \u00002 of 2 Test Print with at @ and pound ? (Other - Text, Settings)\n")); // US-ASCII
        assertTrue(out, !out.contains("BEGIN-PAGE"));
    }

    /** Bluetooth off: the screen says so and nothing reaches the printer; no printer chosen: no test print. */
    @Test
    public void bluetoothOffOrNoPrinterPrintsNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", MAC)
                .putString("PrinterMacAddress", MAC).putString("PrinterName", "WOOSIM-P25").commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet()); // as a device reports while off
        ByteArrayOutputStream printed = printerOutput(printer);
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        for (int press = 0; press < 2; press++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            settings.findViewById(R.id.btn_test_print).performClick();
            chooseInDialog(settings, "testPrintDialogFragment", 0);
            Thread.sleep(500);
        }
        androidx.fragment.app.DialogFragment off = (androidx.fragment.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("ad_bluetoothSwitchOff");
        assertTrue(off != null && off.getDialog().isShowing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.bt_not_enabled_leaving)));
        assertEquals(app.getString(R.string.not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        synchronized (printed) { assertEquals(0, printed.size()); }

        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        assertTrue(!settings.findViewById(R.id.btn_test_print).isEnabled());
        assertEquals(app.getString(R.string.pref_header_test_print) + " " + app.getString(R.string.pref_header_na),
                ((TextView) settings.findViewById(R.id.btn_test_print)).getText().toString());
    }

    /** A device without Bluetooth: connecting to the stored printer says so and does not crash. */
    @Test
    public void connectWithoutBluetoothSaysNotSupported() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", MAC).commit();
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        BluetoothPrintFragment fragment = new BluetoothPrintFragment();
        settings.getSupportFragmentManager().beginTransaction().add(fragment, "print").commitNow();
        fragment.setupPrint();
        fragment.connectDevice(true);
        assertEquals(app.getString(R.string.bt_not_supported), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Pay the balance, then the clear-balance button again prints the receipt (first press connects). */
    @Test
    public void paymentReceiptFromMakePaymentReachesPrinter() throws Exception {
        net.melreno.paragonandroid.testing.DownloadedRound.download().pause().stop().destroy();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", MAC).commit();
            ByteArrayOutputStream printed = printerOutput(printer);
            Intent intent = net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.PaymentsTest.paymentIntentFromCollections();
            String urn = intent.getStringExtra("URN");
            net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment screen =
                    Robolectric.buildActivity(net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment.class, intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            String due = payBalance(screen);
            pressPrintTwice(screen.findViewById(R.id.clear_balance)); // toggle on: print the receipt
            String out = waitFor(printed, "Thank");
            assertTrue(out, out.contains("URN:" + Long.parseLong(urn)));
            assertTrue(out, out.matches("(?s).*Amount Paid by Cash: +" + java.util.regex.Pattern.quote(due) + ".*"));
            assertTrue(out, out.contains("Balance carried fwd 0.00"));
        } finally {
            net.melreno.paragonandroid.testing.DownloadedRound.stop();
        }
    }

    /** Request for payment with the daily breakdown lists the payment just taken under "Amount Paid by". */
    @Test
    public void dailyBreakdownRequestForPaymentListsThePaymentTaken() throws Exception {
        net.melreno.paragonandroid.testing.DownloadedRound.download().pause().stop().destroy();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", MAC)
                    .putString("RFPOptionsOutputType", "Request for Payment Daily Breakdown").commit();
            ByteArrayOutputStream printed = printerOutput(printer);
            Intent intent = net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.PaymentsTest.paymentIntentFromCollections();
            net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment screen =
                    Robolectric.buildActivity(net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment.class, intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            String due = payBalance(screen);
            pressPrintTwice(screen.findViewById(R.id.print_rfp));
            String out = waitFor(printed, "Amount Paid by Cash");
            assertTrue(out, out.matches("(?s).*Amount Paid by Cash: +" + java.util.regex.Pattern.quote(due) + ".*"));
        } finally {
            net.melreno.paragonandroid.testing.DownloadedRound.stop();
        }
    }

    /** Clear balance in MakePayment (toggle off) and confirm; returns the amount that was due. */
    static String payBalance(net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment screen) {
        String due = ((TextView) screen.findViewById(R.id.amtDue)).getText().toString();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the button's double-tap guard
        screen.findViewById(R.id.clear_balance).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return due;
    }

    /** The first press connects to the printer ("Connected to ..."); the second prints, as in the test print. */
    static void pressPrintTwice(android.view.View button) throws InterruptedException {
        for (int press = 0; press < 2; press++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            button.performClick();
            for (int i = 0; i < 50 && press == 0 && !org.robolectric.shadows.ShadowToast.showedCustomToast("Connected to WOOSIM-P25", R.id.tv_toast_text); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** Money collected (from ViewReports) prints the day's payments to the printer. */
    @Test
    public void moneyCollectedPrintReachesPrinter() throws Exception {
        net.melreno.paragonandroid.testing.DownloadedRound.download().pause().stop().destroy();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", MAC).commit();
            ByteArrayOutputStream printed = printerOutput(printer);
            Intent intent = net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.PaymentsTest.paymentIntentFromCollections();
            String due = payBalance(Robolectric.buildActivity(net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment.class, intent).setup().get());
            ViewMoneyCollected screen = Robolectric.buildActivity(ViewMoneyCollected.class, new Intent(app, ViewMoneyCollected.class)).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            pressPrintTwice(screen.findViewById(R.id.btn_print_vmc));
            String out = waitFor(printed, due);
            assertTrue(out, out.contains("Money Collected - Default"));
            assertTrue(out, out.contains("Round Name: North Round"));
            assertTrue(out, out.matches("(?s).*Total Cash: +" + java.util.regex.Pattern.quote(due) + ".*"));
        } finally {
            net.melreno.paragonandroid.testing.DownloadedRound.stop();
        }
    }
}
