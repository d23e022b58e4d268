/*
 * Checks that the print buttons on several screens send their text to a paired Bluetooth printer,
 * by collecting the bytes written to that printer's socket in one shared buffer. setUp clears
 * stored values, runs the round download, grants the Bluetooth permissions, stores the printer's
 * address in the default preferences and pairs a simulated printer whose output is the buffer.
 * Each test builds a screen and calls print(). print() keeps pressing the screen's button and
 * idling the main looper until an expected fragment shows up. It then returns the buffer's text
 * and empties it, and the test matches fragments or regular expressions against that text.
 */
package net.melreno.paragonandroid.Screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.ValuesTable;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The screens' own prints (stock sheets, loading schedule, delivery note, drop list) reach the printer's socket. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPrintTest {
    Application app;
    /**
     * Reads and resets of this stream lock on the stream itself, which is the same monitor
     * ByteArrayOutputStream's own write methods use, so a read never sees a write that is only
     * half done.
     */
    ByteArrayOutputStream printed;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        SugarRecord.deleteAll(ValuesTable.class);
        // Runs the round download, then pauses, stops and destroys what download() returns, so
        // that object is closed before any screen here is built.
        DownloadedRound.download().pause().stop().destroy();
        // Grants these permissions up front so the app's permission checks pass when a screen
        // opens its printer connection.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        // commit() writes synchronously, so the printer address is stored before any screen reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("printer", PrintingTest.MAC).commit();
        // From here on, anything the app writes to the simulated printer lands in printed.
        printed = PrintingTest.printerOutput(PrintingTest.pairedPrinter(app, "WOOSIM-P25", PrintingTest.MAC));
    }

    @After
    public void tearDown() {
        // Ends what the round download left running, so the next test starts from its own
        // download.
        DownloadedRound.stop();
    }

    /** Starts the screen a stock-control menu button opens. */
    Activity fromStockControl(int menuButton, Class<? extends Activity> screen) {
        // Robolectric does not launch the activity a click starts. The menu's intent is therefore
        // caught by nextStarted and used to build the real screen, with the extras the menu put on
        // it.
        StockControl menu = Robolectric.buildActivity(StockControl.class).setup().get();
        menu.findViewById(menuButton).performClick();
        return Robolectric.buildActivity(screen, StockControlTest.nextStarted(menu)).setup().get();
    }

    boolean printedHas(String text) {
        // Reads under the stream's lock for the same reason print() does.
        synchronized (printed) { return printed.toString().contains(text); }
    }

    /** Presses a screen's print button as a user would until the print comes (the first press connects). */
    String print(Activity activity, int printButton, String until) throws Exception {
        // Allows at most 4 presses, each followed by up to 30 checks 100 ms apart, so the wait
        // gives up after about 4 × 30 × 100 ms = 12 s of sleeping. A print that never comes is
        // returned as whatever arrived, and the assertion message then shows it.
        for (int press = 0; press < 4 && !printedHas(until); press++) {
            // Runs main-thread tasks posted up to two seconds ahead before each press, so work
            // queued by the previous press, such as a connection, can finish first.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            activity.findViewById(printButton).performClick();
            for (int i = 0; i < 30 && !printedHas(until); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        }
        // The awaited fragment can arrive before the end of the print, so a short pause and
        // another idle let the rest reach the buffer before it is read.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        synchronized (printed) {
            String out = printed.toString();
            // Emptying the buffer keeps the next print() call from matching this print's text.
            printed.reset();
            return out;
        }
    }

    @Test
    public void loadingScheduleAndDeliveryNotePrintFromTheirPrintButton() throws Exception {
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        reports.findViewById(R.id.view_loading_schedule).performClick();
        Activity schedule = Robolectric.buildActivity(ViewLoadingSchedule.class, StockControlTest.nextStarted(reports)).setup().get();
        // The schedule's print is awaited on a product line near its end, not on its heading.
        String out = print(schedule, R.id.btn_print_vls, "Whole Milk 1 Pint");
        assertTrue(out, out.contains("Loading schedule"));
        assertTrue(out, out.contains("Round Name: North Round"));
        // (?s) lets . match newlines, so this checks that the 20 Semi Skimmed line comes before
        // the 1 Whole Milk line anywhere in the output.
        assertTrue(out, out.matches("(?s).*20 +Semi Skimmed 1 Pint.*1 +Whole Milk 1 Pint.*"));
        // The delivery note is opened directly with its extras, and TYPE carries a string resource
        // id, not text.
        Intent note = new Intent(app, ViewDeliveryNote.class).putExtra("URN", "0000100003").putExtra("TYPE", R.string.this_week);
        // The delivery note uses the same print button id as the loading schedule.
        out = print(Robolectric.buildActivity(ViewDeliveryNote.class, note).setup().get(), R.id.btn_print_vls, "Thank you");
        assertTrue(out, out.contains("Delivery note"));
        assertTrue(out, out.contains("URN: 0000100003"));
        assertTrue(out, out.contains("Northfield Primary School"));
        // The line total is 20 × 0.70 = 14.00, which the total-value line below repeats.
        assertTrue(out, out.contains("20 x Semi Skimmed 1 Pint @0.70=14.00"));
        assertTrue(out, out.contains("Total Items:20 .Total value of goods: 14.00"));
    }

    @Test
    public void dropListPrintsTheCustomersBetweenTwoUrnsAndTheSummary() throws Exception {
        // The drop list is given two URNs as the bounds of the customers it prints, plus the row
        // position and screen name it reads on opening.
        Intent intent = new Intent(app, net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropLists.class)
                .putExtra("URN", "0000100001").putExtra("URN2", "0000100003")
                .putExtra("SELECTED_LINE_POSITION_1", 0).putExtra("FROM_SCREEN_1", "ViewDeliveries");
        Activity dropList = Robolectric.buildActivity(net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropLists.class, intent).setup().get();
        String out = print(dropList, R.id.btnPrintDeliveryDropLists, "Summary");
        assertTrue(out, out.contains("Delivery Drop Lists"));
        // The regex fixes the order: the first customer with its note and amount due, then the
        // second customer's line, then the school with its 20-item line and amount due, and the
        // summary last.
        assertTrue(out, out.matches("(?s).*Mrs J Ashworth\\(W\\).*Leave by the back door.*Amount due: 24.80.*"
                + "Mr P Okafor.*1 x Whole Milk 1 Pint.*Northfield Primary School\\(4W\\).*20 x Semi Skimmed 1 Pint.*Amount due: 97.20.*Summary.*"));
    }

    @Test
    public void stockSheetsPrintTheDaysFigures() throws Exception {
        // Product 101 gets 30 issued and 2 returned, the figures the reconciliation print shows
        // below.
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 30.0, 0.0, 2.0, 0.0, "null", "null");
        // Both stock sheets end with today's date in this format, so that line marks a finished
        // print.
        String today = "Receipt Printed On " + DateHelper.sdf__EEE_dd_MM_yyyy.format(new Date());
        String out = print(fromStockControl(R.id.btn_stock_control_issued, StockControlIssued.class), R.id.btn_print_vls, today);
        assertTrue(out, out.contains("Stock control issued"));
        out = print(fromStockControl(R.id.btn_stock_control_returns, StockControlReturns.class), R.id.btn_print_scr, today);
        assertTrue(out, out.contains("Stock control returns"));
        out = print(fromStockControl(R.id.btn_stock_control_reconciliation, ViewStockReconciliation.class), R.id.btn_print_vsr, "Difference");
        assertTrue(out, out.contains("Round Name: North Round\n"));
        assertTrue(out, out.contains("Prod Id 101, Semi Skimmed 1 Pint\n"));
        // 30 loaded less 2 returned leaves 28; with 20 delivered the difference on the next line
        // is 28 − 20 = 8.
        assertTrue(out, out.contains("Total Load 30.0, Returns 2.0, Amount Delivered 20.0\n"));
        assertTrue(out, out.contains("Amount Booked 20.0, Difference 8.0\n"));
        out = print(fromStockControl(R.id.btn_stock_control_stock_returns, ViewStockControlStockReturns.class), R.id.btn_print_vscsr, "Pint");
        assertTrue(out, out.contains("Stock returns"));
        // The stock-returns sheet shows product 101 with the same 8.0 left over.
        assertTrue(out, out.matches("(?s).*101 +Semi Skimmed 1 Pint +8\\.0.*"));
    }
}
