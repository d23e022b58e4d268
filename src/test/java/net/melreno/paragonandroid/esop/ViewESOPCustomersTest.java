/*
 * Tests the ESOP customer list opened from the main menu: it lists the round's customers, a search
 * narrows them, and a row tap opens ViewESOPCustomer. PaymentsTest's helpers deliver the search
 * intent and read the rows back.
 */
package net.melreno.paragonandroid.esop;

import static net.melreno.paragonandroid.esop.EsopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.PaymentsTest;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers.ViewESOPCustomers;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** ESOP customers (main menu, TYPE esop_deliveries): the round's customers, a search keeps the matching ones; a tap leads to ViewESOPCustomer. */
@RunWith(RobolectricTestRunner.class)
public class ViewESOPCustomersTest {

    @Before
    public void setUp() {
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    @Test
    public void listsTheCustomersAndOpensOne() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewESOPCustomers.class)
                .putExtra("TYPE", R.string.esop_deliveries);
        ActivityController<ViewESOPCustomers> controller = Robolectric.buildActivity(ViewESOPCustomers.class, intent).setup();
        ViewESOPCustomers activity = controller.get();
        ListView list = activity.findViewById(R.id.accountlist);
        // The adapter can be attached before its rows arrive, so the wait is for three or more
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        assertEquals("Mr P Okafor", list.getAdapter().getItem(1).toString().trim());
        // The search is delivered to the same controller, so its result is read from the list
        // already on screen.
        assertSame(controller, PaymentsTest.deliver(controller, PaymentsTest.searchIntent(activity, "kaf"))); // a search keeps the matches
        // Only one customer matches "kaf", so it becomes row 0.
        assertEquals("[Mr P Okafor]", PaymentsTest.rows(list));

        // At most two taps. A second tap is made only if the first started nothing, and the clock
        // moves 2 s before each tap.
        for (int tap = 0; tap < 2 && shadowOf(activity).peekNextStartedActivity() == null; tap++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            // getView builds a view for row 0, which performItemClick hands to the list's item
            // click listener along with position 0.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            waitFor(() -> true);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewESOPCustomer.class.getName(), next.getComponent().getClassName());
        assertEquals("0000100002", next.getStringExtra("URN"));
    }
}
