package net.melreno.paragonandroid.Screens;

import static net.melreno.paragonandroid.Screens.StockControlTest.await;
import static net.melreno.paragonandroid.Screens.StockControlTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport.DeliveryExceptionReport;
import net.melreno.paragonandroid.testing.DownloadedRound;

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
        assertNotNull(await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0 ? true : null));
        int line = -1;
        for (int i = 0; i < lines.getAdapter().getCount() && line < 0; i++) {
            if (((ScreenLine) lines.getAdapter().getItem(i)).getIdent() != 0) line = i;
        }
        assertTrue("a product line", line >= 0);
        ScreenLine item = (ScreenLine) lines.getAdapter().getItem(line);
        lines.performItemClick(null, line, 0);
        lines.performItemClick(new TextView(schedule), line, 0);  // the second tap on the same line opens it
        Intent toCustomers = nextStarted(schedule);
        assertEquals(ViewLoadingScheduleCustomers.class.getName(), toCustomers.getComponent().getClassName());
        assertEquals(item.getIdent(), toCustomers.getIntExtra("ITEMID", 0));
        ViewLoadingScheduleCustomers customers = Robolectric.buildActivity(ViewLoadingScheduleCustomers.class, toCustomers).setup().get();
        ListView perCustomer = customers.findViewById(R.id.lv_lsCustDetails);
        assertNotNull(await(() -> perCustomer.getAdapter() != null && perCustomer.getAdapter().getCount() > 0 ? true : null));

        TextView date = schedule.findViewById(R.id.dateInView);
        String today = date.getText().toString();
        schedule.next(null);
        assertNotEquals(today, date.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        schedule.previous(null);
        assertEquals(today, date.getText().toString());
    }

    @Test
    public void deliveryExceptionReportOpensFromTheReports() {
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        reports.findViewById(R.id.btnDeliveryExceptionReport).performClick();
        Intent toReport = nextStarted(reports);
        assertEquals(DeliveryExceptionReport.class.getName(), toReport.getComponent().getClassName());
        Robolectric.buildActivity(DeliveryExceptionReport.class, toReport).setup();
    }
}
