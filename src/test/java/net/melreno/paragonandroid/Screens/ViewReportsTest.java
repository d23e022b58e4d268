/*
 * Tests the reports reached from the reports menu: the loading schedule, its per-customer lines,
 * its print options, and the delivery exception report. Each test opens ViewReports, clicks a
 * button, checks the started intent and builds the next screen from it. Lists that are filled
 * after setup are waited for with StockControlTest.await, which keeps polling while its supplier
 * returns null. The text helper lays a RecyclerView out at a fixed size so that a row's view
 * holder exists before its text is read. Two tests add StopRestart rows, and one changes a
 * customer's delivery order number, before opening the exception report.
 */
package net.melreno.paragonandroid.Screens;

import static net.melreno.paragonandroid.Screens.StockControlTest.await;
import static net.melreno.paragonandroid.Screens.StockControlTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport.DeliveryExceptionReport;
import net.melreno.paragonandroid.testing.DownloadedRound;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.PaymentsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Reports from the main menu: the loading schedule (dates, per-customer lines) and the delivery exception report. */
@RunWith(RobolectricTestRunner.class)
public class ViewReportsTest {

    @Before
    public void setUp() {
        StockControlTest.freshRoundForThisTest();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5)); // past the screens' double-tap guards
    }

    @After
    public void tearDown() {
        // Stops the round that setUp prepared.
        DownloadedRound.stop();
    }

    @Test
    public void loadingScheduleTotalsMoveByDateAndOpenTheCustomersOfALine() {
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        reports.findViewById(R.id.view_loading_schedule).performClick();
        Intent toSchedule = nextStarted(reports);
        assertEquals(ViewLoadingSchedule.class.getName(), toSchedule.getComponent().getClassName());

        ViewLoadingSchedule schedule = Robolectric.buildActivity(ViewLoadingSchedule.class, toSchedule).setup().get();
        ListView lines = schedule.findViewById(R.id.deliverylist);
        // The ternary maps false to null so that await keeps polling until the adapter exists and
        // holds at least one line.
        assertNotNull(await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0 ? true : null));
        int line = -1;
        // Takes the first line with a non-zero ident; lines with ident 0 are not product lines.
        // The loop ends as soon as line is set.
        for (int i = 0; i < lines.getAdapter().getCount() && line < 0; i++) {
            if (((ScreenLine) lines.getAdapter().getItem(i)).getIdent() != 0) line = i;
        }
        assertTrue("a product line", line >= 0);
        ScreenLine item = (ScreenLine) lines.getAdapter().getItem(line);
        // The first tap, with no row view, only selects the line.
        lines.performItemClick(null, line, 0);
        lines.performItemClick(new TextView(schedule), line, 0);  // the second tap on the same line opens it
        Intent toCustomers = nextStarted(schedule);
        assertEquals(ViewLoadingScheduleCustomers.class.getName(), toCustomers.getComponent().getClassName());
        // The customers screen receives the selected line's ident as ITEMID.
        assertEquals(item.getIdent(), toCustomers.getIntExtra("ITEMID", 0));
        ViewLoadingScheduleCustomers customers = Robolectric.buildActivity(ViewLoadingScheduleCustomers.class, toCustomers).setup().get();
        ListView perCustomer = customers.findViewById(R.id.lv_lsCustDetails);
        assertNotNull(await(() -> perCustomer.getAdapter() != null && perCustomer.getAdapter().getCount() > 0 ? true : null));

        // Reads the schedule screen's date label; that screen stays live although the customers
        // screen was built after it.
        TextView date = schedule.findViewById(R.id.dateInView);
        String today = date.getText().toString();
        // The button handlers take a View argument that they do not need here, so null is passed.
        schedule.next(null);
        assertNotEquals(today, date.getText().toString());
        // Two seconds between Next and Previous keep Previous from being ignored as a repeated
        // tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        schedule.previous(null);
        assertEquals(today, date.getText().toString());
    }

    @Test
    public void loadingScheduleOptionsCustomPrintIsStored() {
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        reports.findViewById(R.id.view_loading_schedule).performClick();
        ViewLoadingSchedule schedule = Robolectric.buildActivity(ViewLoadingSchedule.class, nextStarted(reports)).setup().get();
        // The shared helper presses each print-output item, from the first id to the fourth, in
        // the options menu opened by btn_options_vls, and checks that each choice is kept.
        PaymentsTest.assertOptionsKeepEachChoice(schedule, R.id.btn_options_vls, R.id.menuGroupItemSetPrintOutput1_ls, R.id.menuGroupItemSetPrintOutput4_vls);
        // The stored choice is read back through PrintTitle by the report's title.
        assertEquals(Integer.valueOf(1), PrintTitle.getCurrentCustomSettingInUseByTitle("Loading Schedule"));
    }

    @Test
    public void deliveryExceptionReportSearchesACustomerAndJumpsToItInTheFullList() {
        // StopRestart is given the formatted delivery date. The label checked below starts with
        // the unformatted one.
        String today = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        new StopRestart(9, "0000100001", 0, 0, today, today).save();  // Ashworth on holiday today; Okafor has the gate-code message
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        reports.findViewById(R.id.btnDeliveryExceptionReport).performClick();
        Intent toReport = nextStarted(reports);
        assertEquals(DeliveryExceptionReport.class.getName(), toReport.getComponent().getClassName());
        DeliveryExceptionReport report = Robolectric.buildActivity(DeliveryExceptionReport.class, toReport).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv);
        // Four rows are expected once the list has loaded.
        assertNotNull(await(() -> rv.getAdapter().getItemCount() == 4 ? true : null));
        // Row 1 is Ashworth's holiday line, labelled with the current delivery date.
        assertTrue(text(rv, 1).startsWith("Holiday, Stop: " + SystemParameterHelper.getSystemParameterCurrentDeliveryDate()));

        SearchView search = report.findViewById(R.id.searchView);
        // Focus is taken first so the jump can be seen to drop it.
        search.requestFocus();
        // With submit false the query filters the list as typed; the lower-case query still finds
        // Okafor.
        search.setQuery("okafor", false);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("DER", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        for (int tap = 0; tap < 2; tap++) {  // the second tap on the found customer jumps
            // Laying the list out on each pass makes row 0 a child view before it is clicked.
            text(rv, 0);
            rv.getChildAt(0).findViewById(R.id.tv).performClick();
            // One second between the taps makes the second one count as a new tap rather than
            // being ignored.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        // After the jump the search is cleared, focus is dropped and the full list of four rows is
        // back.
        assertEquals("", search.getQuery().toString());
        assertFalse(search.hasFocus());
        assertEquals(4, rv.getAdapter().getItemCount());
        // Shrinks the list to 40 pixels high so only a few rows fit. Last visible position 2 shows
        // that the list scrolled to Okafor's row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40);
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
        assertTrue(text(rv, 2).contains("Okafor"));
    }

    @Test
    public void deliveryExceptionReportKeepsEachCustomersLinesTogetherWhenTwoShareADeliveryOrderNumber() {
        String today = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        new StopRestart(9, "0000100002", 1, 0, today, today).save();   // Okafor: NTFN today besides his gate-code message
        new StopRestart(10, "0000100003", 0, 0, today, today).save();  // the school on holiday today
        Customer school = Customer.find(Customer.class, "URN = ?", "0000100003").get(0);
        // Customers sharing a delivery order number is the case the grouping must handle.
        school.setDeliveryOrderNo(2);  // the same delivery order number as Okafor
        school.save();
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        reports.findViewById(R.id.btnDeliveryExceptionReport).performClick();
        DeliveryExceptionReport report = Robolectric.buildActivity(DeliveryExceptionReport.class, nextStarted(reports)).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv);
        // Waits for at least five rows, then requires exactly five, so an extra row fails the test
        // instead of passing the wait.
        assertNotNull(await(() -> rv.getAdapter().getItemCount() >= 5 ? true : null));
        assertEquals(5, rv.getAdapter().getItemCount());
        // Expected order: Okafor's heading, his NTFN line, his gate-code message, then the
        // school's heading and its holiday line. Each customer's rows stay together although both
        // have order number 2.
        assertTrue(text(rv, 0).contains("Okafor"));
        assertTrue(text(rv, 1).startsWith("NTFN, Stop: "));
        assertTrue(text(rv, 2).contains("Gate code 4417"));
        assertTrue(text(rv, 3).contains("Northfield"));
        assertTrue(text(rv, 4).startsWith("Holiday, Stop: "));
    }

    /** Lays the list out and returns the text of the row at a position. */
    private static String text(RecyclerView rv, int position) {
        // Measured and laid out at 1080×1920 on every call. findViewHolderForAdapterPosition
        // returns null for a row that has no laid-out view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv)).getText().toString();
    }
}
