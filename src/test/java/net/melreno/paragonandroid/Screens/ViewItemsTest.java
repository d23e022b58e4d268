/*
 * Tests the product picker, the customer search and the date moves of the dated screens under
 * Robolectric, each against a round prepared before the test and stopped after it. A test builds
 * an activity and drives it with clicks or direct handler calls. It then reads the intent that
 * activity started, through StockControlTest.nextStarted, or the result it set, and builds the
 * next screen from that intent, so screens are chained as the app chains them. The date tests
 * change the DELIVERY DAYS or WEEK TYPE system parameter in the database before the reports menu
 * opens. daysMovedByNext turns the change in a screen's curDate into whole days.
 */
package net.melreno.paragonandroid.Screens;

import static net.melreno.paragonandroid.Screens.StockControlTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.mvvmsugarorm.ui.managedeliverysequence.ManageDeliverySequence;
import net.melreno.paragonandroid.testing.DownloadedRound;
import net.melreno.paragonandroid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.DateHelper;
import java.util.Calendar;
import java.util.Date;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The list screens: the product picker (groups, then products), the customer search and the dated screens' moves. */
@RunWith(RobolectricTestRunner.class)
public class ViewItemsTest {

    @Before
    public void setUp() {
        // The counts asserted below (two groups, two products, one customer match) depend on the
        // round this prepares.
        StockControlTest.freshRoundForThisTest();
    }

    @After
    public void tearDown() {
        // Stops the round that setUp prepared, so the next test prepares its own.
        DownloadedRound.stop();
    }

    @Test
    public void productPickerReturnsTheProductChosenInAGroup() {
        ViewProductGroups groups = Robolectric.buildActivity(ViewProductGroups.class).setup().get();
        // The round holds two product groups; the one at position 0 must be group id 1, which the
        // PRDGRPID extra is checked against.
        assertEquals(2, groups.screenArray.size());
        groups.onRecyclerClick(0);
        Intent toProducts = nextStarted(groups);
        assertEquals(ViewProducts.class.getName(), toProducts.getComponent().getClassName());
        assertEquals(1, toProducts.getIntExtra("PRDGRPID", 0));

        ViewProducts products = Robolectric.buildActivity(ViewProducts.class, toProducts).setup().get();
        assertEquals(2, products.screenArray.size());
        products.onRecyclerClick(1);
        products.onRecyclerClick(1);  // a second tap on the same product picks it
        // The repeated tap finishes the product screen with RESULT_OK; product 102 sits at
        // position 1 of group 1.
        assertTrue(products.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(products).getResultCode());
        Intent picked = shadowOf(products).getResultIntent();
        assertEquals(102, picked.getIntExtra("PRDID", 0));

        // Robolectric does not pass a finished screen's result back by itself, so the product
        // screen's result intent is delivered to the group screen by hand. The group screen must
        // then set the same PRDID as its own result.
        shadowOf(groups).receiveResult(toProducts, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        assertEquals(102, shadowOf(groups).getResultIntent().getIntExtra("PRDID", 0));
    }

    @Test
    public void customerSearchHandsTheChosenCustomerBackToTheSearchingScreen() {
        // Imitates a search started from the delivery sequence screen: ACTION_SEARCH carrying the
        // query, and REFER_KEY naming the screen the chosen customer is sent back to.
        Intent search = new Intent(ApplicationProvider.getApplicationContext(), FindCustomer.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Okafor")
                .putExtra(FindCustomer.REFER_KEY, ManageDeliverySequence.class.getName());
        FindCustomer find = Robolectric.buildActivity(FindCustomer.class, search).setup().get();
        ListView list = find.findViewById(R.id.customer_list);
        assertEquals(1, list.getAdapter().getCount());
        // A throwaway TextView stands in for the clicked row; position 0 is the only match.
        list.performItemClick(new TextView(find), 0, 0);
        Intent back = nextStarted(find);
        assertEquals(ManageDeliverySequence.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.ACTION_PICK, back.getAction());
        // The chosen customer goes back to the referring screen as an ACTION_PICK intent,
        // identified by its URN string.
        assertEquals("0000100002", back.getStringExtra("URN"));
    }

    @Test
    public void dateMovesSkipToTheNextDeliveryDayButMoneyCollectedMovesOneDay() {
        Calendar today = Calendar.getInstance();
        // Starts from the round's current delivery date rather than the device clock, so the
        // weekday set below is the day the screens open on.
        today.setTime(DateHelper.strToDate(SystemParameterHelper.getSystemParameterCurrentDeliveryDate(), DateHelper.sdf__dd_MM_yyyy));
        // The parameter row is read, changed and saved, so the screens opened afterwards read the
        // new value from the database.
        SystemParameter days = SystemParameter.find(SystemParameter.class, "Name=?", "DELIVERY DAYS").get(0);
        days.setValue(String.valueOf(today.get(Calendar.DAY_OF_WEEK)));  // one delivery day a week
        days.save();
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        // With a single delivery weekday, Next on the loading schedule lands on the same weekday a
        // week later (7 days), while money collected moves one calendar day.
        assertEquals(7, daysMovedByNext(reports, R.id.view_loading_schedule, ViewLoadingSchedule.class));
        assertEquals(1, daysMovedByNext(reports, R.id.view_money_collected, ViewMoneyCollected.class));
    }

    /** Without a WEEK TYPE parameter a dated screen stays on its day when Next is pressed, and can be left (its state saved). */
    @Test
    public void datedScreenWithoutAWeekTypeStaysOnItsDayAndCanBeLeft() {
        // The row is deleted rather than blanked, so the dated screen finds no WEEK TYPE row at
        // all.
        SystemParameter.find(SystemParameter.class, "Name=?", "WEEK TYPE").get(0).delete();
        ViewReports reports = Robolectric.buildActivity(ViewReports.class).setup().get();
        // Moves the shadow clock on before the menu click, so the click is not ignored as a
        // repeated tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        reports.findViewById(R.id.view_money_collected).performClick();
        // Keeps the controller, not just the activity, so the lifecycle can be driven down at the
        // end.
        ActivityController<ViewMoneyCollected> screen = Robolectric.buildActivity(ViewMoneyCollected.class, nextStarted(reports)).setup();
        Date day = screen.get().curDate;
        screen.get().findViewById(R.id.next).performClick();
        assertEquals(day, screen.get().curDate);
        // Drives the screen through pause, state saving, stop and destroy; the test fails if any
        // step throws while WEEK TYPE is missing.
        screen.pause().saveInstanceState(new Bundle()).stop().destroy();
    }

    /** Opens a dated screen from the reports and presses its navbar's Next: the days its date moved. */
    private static long daysMovedByNext(ViewReports reports, int button, Class<? extends CalendarActivity> screenClass) {
        // Advancing the clock before every click keeps a second call in the same test from falling
        // inside the menu's tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        reports.findViewById(button).performClick();
        Intent open = nextStarted(reports);
        assertEquals(screenClass.getName(), open.getComponent().getClassName());
        CalendarActivity screen = Robolectric.buildActivity(screenClass, open).setup().get();
        // Milliseconds since the epoch, read before Next is pressed.
        long before = screen.curDate.getTime();
        screen.findViewById(R.id.next).performClick();
        // Divides the difference by one day in milliseconds and rounds. A 23- or 25-hour move
        // across a daylight-saving change therefore still counts as 1, and 604,800,000 ms gives 7.
        return Math.round((screen.curDate.getTime() - before) / 86_400_000.0);
    }
}
