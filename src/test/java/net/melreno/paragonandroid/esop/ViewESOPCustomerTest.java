/*
 * Tests for ViewESOPCustomer, started with the same extras the customer list passes.
 * customerIntent builds those extras from the round's WEEK ENDING and CURRENT DELIVERY DATE
 * parameters, and MakeESOPDeliveryTest reuses it. The tests check the shown address, the map
 * search used when nothing usable is stored, and the screen each button starts.
 */
package net.melreno.paragonandroid.esop;

import static net.melreno.paragonandroid.esop.EsopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery.MakeESOPDelivery;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders.ViewCustomerOrders;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;

/** One ESOP customer, started with the extras ViewESOPCustomers passes: address, then its buttons lead on. */
@RunWith(RobolectricTestRunner.class)
public class ViewESOPCustomerTest {

    @Before
    public void setUp() {
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    /**
     * Parses the named parameter's value with DateHelper's day-month-year format. A missing
     * parameter throws from get(0), and text in another format makes parse throw.
     */
    static Date parameterDate(String name) throws Exception {
        return DateHelper.sdf__dd_MM_yyyy.parse(SystemParameter.find(SystemParameter.class, "NAME = ?", name).get(0).getValue());
    }

    /**
     * Dates are passed as Date extras. CASH_CRRNT, DLY_PRCSSNG and the line position are fixed
     * values matching the list screen's call.
     */
    static Intent customerIntent(String urn) throws Exception {
        return new Intent(ApplicationProvider.getApplicationContext(), ViewESOPCustomer.class)
                .putExtra("URN", urn).putExtra("WKEND_DATE", parameterDate("WEEK ENDING"))
                .putExtra("CURDATE", parameterDate("CURRENT DELIVERY DATE")).putExtra("CASH_CRRNT", true)
                .putExtra("DLY_PRCSSNG", false).putExtra("SELECTED_LINE_POSITION_1", 1).putExtra("FROM_SCREEN_1", "ViewESOPCustomers");
    }

    /**
     * Each press moves the clock on, clicks, waits for a started intent and then takes it from the
     * queue. The next press therefore only sees the intent its own click started.
     */
    private Intent press(ViewESOPCustomer activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCustomerWithoutAddressOrUsableCoordinatesGetsTheFallbackWazeSearch() throws Exception {
        Customer okafor = Customer.find(Customer.class, "URN = ?", "0000100002").get(0);
        // Without street or postcode, and with coordinates too short to use, the map option has
        // nothing of the customer's own to search for.
        okafor.setStreet(null);
        okafor.setPostcode(null);  // its coordinates are too short to be used
        okafor.save();
        ViewESOPCustomer activity = Robolectric.buildActivity(ViewESOPCustomer.class, customerIntent("0000100002")).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // options is called directly with the make_delivery view, which opens the popup menu that
        // the shadow records as the latest.
        activity.options(activity.findViewById(R.id.make_delivery));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called with the map item, with no need to lay the popup out.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.show_waze_map));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The search opened is the fixed fallback query at zoom 8.
        assertEquals("https://waze.com/ul?q=glasgow-scotland-gb&z=8", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsTheAddressAndLeadsToDeliveryOrdersAndPayment() throws Exception {
        ViewESOPCustomer activity = Robolectric.buildActivity(ViewESOPCustomer.class, customerIntent("0000100002")).setup().get();
        // The address is filled in after setup, so the test waits for the street text before
        // pressing anything.
        waitFor(() -> EsopActivityTest.findText(activity.findViewById(R.id.address), "Station Road") != null);

        Intent delivery = press(activity, R.id.make_delivery);
        assertEquals(MakeESOPDelivery.class.getName(), delivery.getComponent().getClassName());
        assertEquals("0000100002", delivery.getStringExtra("URN"));
        // take_orders opens the same MakeESOPDelivery screen as make_delivery.
        assertEquals(MakeESOPDelivery.class.getName(), press(activity, R.id.take_orders).getComponent().getClassName());
        assertEquals(ViewCustomerOrders.class.getName(), press(activity, R.id.view_customer_order).getComponent().getClassName());
        assertEquals(MakePayment.class.getName(), press(activity, R.id.make_payment).getComponent().getClassName());
    }
}
