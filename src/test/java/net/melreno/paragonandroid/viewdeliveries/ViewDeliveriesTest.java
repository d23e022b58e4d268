/*
 * Robolectric tests for the rounds-book screen, run against a round loaded before each test and
 * stopped after it. Each test starts the activity through start(), which waits until the list
 * adapter holds lines, then drives the screen through taps, the two option buttons, popup items
 * and dialog buttons. Results are read back from the adapter's current list, the SugarRecord
 * tables, the activities the screen starts, fragments found by tag and the recorded back-office
 * calls. Most steps are followed by idle() so posted main-thread work and background work settle
 * before the next check.
 */
package net.melreno.paragonandroid.viewdeliveries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupMenu;

import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.esop.EsopActivityTest;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveriesRvListAdapter;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rounds book on a round downloaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewDeliveriesTest {
    /**
     * Customer URNs in the loaded round; the tests expect ASHWORTH's lines first on the screen and
     * OKAFOR's from position 2.
     */
    private static final String ASHWORTH = "0000100001", OKAFOR = "0000100002";
    /**
     * Set by start() and read by every helper, so start() must run first in each test.
     */
    private ViewDeliveries vd;
    private RecyclerView rv;

    /**
     * Runs before each test, so every test sees freshly loaded tables, and edits a test saves
     * before start() are what the screen loads.
     */
    @Before public void round() { DownloadedRound.download(); }
    @After public void stop() { DownloadedRound.stop(); }

    /** Starts the screen as MainActivity does (no extras) and waits for its lines. */
    private List<ScreenLine> start() {
        // setup() takes the activity through create, start, resume and visible, so the
        // RecyclerView exists and can be looked up.
        vd = Robolectric.buildActivity(ViewDeliveries.class).setup().get();
        rv = vd.findViewById(R.id.rv);
        // Polls until the adapter has at least one line, giving up after 100 rounds of 100 ms; the
        // extra 600 ms lets any remaining list updates land.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() == 0; i++) idle(100);
        idle(600);
        return lines();
    }

    /**
     * Reads the list the adapter was last given rather than the bound views, so lines scrolled off
     * screen are still counted.
     */
    private List<ScreenLine> lines() {
        return ((ViewDeliveriesRvListAdapter) rv.getAdapter()).getCurrentList();
    }

    /**
     * Idling the main looper only runs main-thread work up to the advanced clock; the real sleep
     * of a quarter of the time (150 ms for 600) gives other threads time to finish.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        try { Thread.sleep(ms / 4); } catch (InterruptedException ignored) { }
    }

    /** Taps the text of a line, past the adapter's 500 ms double-tap guard. */
    private void tap(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the line is scrolled into view and laid out before its text is clicked.
        rv.scrollToPosition(position);
        idle(600);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv).performClick();
        idle(600);
    }

    /** Selects a line and picks an item of the Options popup (R.menu.locate_menu). */
    private void option(int position, int itemId) {
        tap(position);
        // The second radio button's action depends on the selected line: on a customer line it
        // opens the Options popup, while on a weekly-order line the plus test finds it labelled
        // "+".
        vd.findViewById(R.id.rb_option2).performClick();
        // The popup is taken from Robolectric's record of the last one shown and its item listener
        // is called directly, which selects the item without drawing the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(600);
    }

    private Intent next() {
        // Robolectric removes the intent from its queue as it is returned, so each call yields the
        // next started activity, or null once none are left.
        return shadowOf(vd).getNextStartedActivity();
    }

    /**
     * Scans every weekly order for OKAFOR's row with product id 102 and fails the test if there is
     * none.
     */
    private static WeeklyOrder okaforMilk() {
        for (WeeklyOrder w : SugarRecord.listAll(WeeklyOrder.class))
            if (OKAFOR.equals(w.getURN()) && w.getProductId() == 102) return w;
        throw new AssertionError("no weekly order");
    }

    /** The quantity of the day the rounds book shows (the stand-in's round orders alike on every day). */
    private static double today(WeeklyOrder w) {
        Double[] week = {w.getSun(), w.getMon(), w.getTue(), w.getWed(), w.getThu(), w.getFri(), w.getSat()};
        // Calendar numbers Sunday as 1 through Saturday as 7, matching the array's Sunday-first
        // order after subtracting 1; on a Wednesday, 4 − 1 = 3 picks getWed().
        return week[java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1];
    }

    @Test public void showsTheDaysCustomersAndProducts() {
        List<ScreenLine> l = start();
        assertEquals(ScreenLine.CUST, l.get(0).getType());
        // Positions 0 to 3 are a customer line, a second line, OKAFOR's exception line and then
        // his first weekly order.
        assertEquals(ScreenLine.DEXC, l.get(2).getType());      // Okafor has a delivery exception
        assertEquals(ScreenLine.WKLYORD, l.get(3).getType());
        assertTrue(l.get(3).getText().startsWith("Whole Milk 1 Pint"));
    }

    @Test public void plusAndMinusChangeWeeklyOrderBillAndWriteTransaction() {
        start();
        double qty = today(okaforMilk());
        double bill = Customer.getCustomerFromUrn(OKAFOR).getThisWeeksBill();
        // Counts are taken before the change so each press can be checked as writing exactly one
        // transaction.
        long trans = SugarRecord.count(HHTransaction.class);

        tap(3);
        // After tapping a weekly-order line the first button subtracts and the second adds.
        Button plus = vd.findViewById(R.id.rb_option2), minus = vd.findViewById(R.id.rb_option1);
        assertEquals("+", plus.getText().toString());
        plus.performClick();
        assertEquals(qty + 1, today(okaforMilk()), 0.001);
        // The bill rises by 0.89 per added unit and falls back by the same amount on minus.
        assertEquals(bill + 0.89, Customer.getCustomerFromUrn(OKAFOR).getThisWeeksBill(), 0.001);
        assertEquals(trans + 1, SugarRecord.count(HHTransaction.class));

        minus.performClick();
        assertEquals(qty, today(okaforMilk()), 0.001);
        assertEquals(bill, Customer.getCustomerFromUrn(OKAFOR).getThisWeeksBill(), 0.001);
        // The minus writes its own transaction rather than removing the plus's one, so the count
        // ends two higher.
        assertEquals(trans + 2, SugarRecord.count(HHTransaction.class));
    }

    /**
     * The quantity starts at 1, so a single minus brings it to zero.
     */
    @Test public void minusToZeroReopensTheRoundsBookAndAFurtherMinusIsRefused() {
        start();
        tap(3);                                                            // Okafor's milk: 1 today
        vd.findViewById(R.id.rb_option1).performClick();
        assertEquals(0.0, today(okaforMilk()), 0.001);
        Intent again = next();
        assertEquals(ViewDeliveries.class.getName(), again.getComponent().getClassName());
        // The restarted screen is asked to select position 2, one less than the tapped
        // weekly-order line at 3.
        assertEquals(2, again.getIntExtra("SELECTED_LINE_POSITION_1", -1));
        long trans = SugarRecord.count(HHTransaction.class);
        // No line is selected after the restart, so this press changes neither the quantity nor
        // the transaction count.
        vd.findViewById(R.id.rb_option1).performClick();                  // the selection was dropped
        assertEquals(0.0, today(okaforMilk()), 0.001);
        assertEquals(trans, SugarRecord.count(HHTransaction.class));
    }

    /**
     * Matching is expected to ignore case, as the lower-case query finds OKAFOR's line.
     */
    @Test public void searchFiltersCustomersAndEmptySearchShowsAll() {
        start();
        SearchView search = vd.findViewById(R.id.searchView);
        search.setQuery("okafor", false);
        idle(100);
        assertEquals(1, lines().size());
        assertEquals(OKAFOR, lines().get(0).getURN());
        search.setQuery("", false);
        idle(100);
        // With an empty query the full list of seven lines returns.
        assertEquals(7, lines().size());
    }

    @Test public void jumpToLastCustomerScrolls() {
        start();
        int[] scrolled = {-1};
        // Replaces the layout manager with one that records the last requested scroll position
        // while still scrolling.
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(vd) {
            @Override public void scrollToPosition(int position) { scrolled[0] = position; super.scrollToPosition(position); }
        });
        idle(600);
        option(0, R.id.jumpToLastCustomer);
        assertEquals(4, scrolled[0]);
    }

    @Test public void driverMessageDialogOpensOnFirstTap() {
        DriverMessage m = new DriverMessage(ASHWORTH, "2000-01-01", "9999-12-31", "Ring the bell");
        // The message's date range covers any test date and it needs acknowledgement, so it is
        // shown as a line above the customer.
        m.setNeedsAcknowledgement("true");
        m.save();
        List<ScreenLine> l = start();
        assertEquals(ScreenLine.DMSG, l.get(0).getType());
        tap(0);
        idle(600);
        // A single tap is enough; the dialog fragment is found by its tag.
        assertNotNull(vd.getSupportFragmentManager().findFragmentByTag("showDriverMessagesDialogFragment"));
    }

    @Test public void deliveryExceptionDialogOpensOnFirstTap() {
        start();
        // Position 2 is OKAFOR's delivery-exception line, which opens the same dialog as a driver
        // message.
        tap(2);
        idle(600);
        assertNotNull(vd.getSupportFragmentManager().findFragmentByTag("showDriverMessagesDialogFragment"));
    }

    @Test public void visualDeliveryIndicatorPostsToWebApi() throws Exception {
        start();
        // Sets a current location first, so the post is expected to carry its latitude.
        EsopActivityTest.reportLocation(vd, 53.991, -1.541);
        idle(200);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb).performClick();
        // The post is sent off the main thread, so the test polls the recorded calls for up to 50
        // rounds of 200 ms.
        for (int i = 0; i < 50 && BackOfficeServer.rpcCalls().isEmpty(); i++) idle(200);
        BackOfficeServer.RpcCall call = BackOfficeServer.rpcCalls().get(0);
        assertEquals("handheld@delivery_indicator", call.method);
        assertTrue(call.params.toString().contains(ASHWORTH));
        // The params text is the failure message, so a missing latitude shows what was sent.
        assertTrue(call.params.toString(), call.params.toString().contains("53.991"));
    }

    @Test public void tickAfterTheInstructionAboveIsDeletedMarksTheTickedCustomer() {
        start();
        option(0, R.id.driver_messages);                                  // Mrs Ashworth's delivery instruction (line 1)
        ((androidx.fragment.app.DialogFragment) vd.getSupportFragmentManager()
                .findFragmentByTag("manipulateWithDeliveryInstructionDialog"))
                .getDialog().findViewById(R.id.btn_neutral_dialog).performClick();   // Delete
        idle(600);
        assertEquals(OKAFOR, lines().get(1).getURN());                    // moved up from line 2, not rebound
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb).performClick();
        idle(600);
        assertTrue(lines().get(1).isItemIsDeliveredCheckBox());
    }

    /**
     * Ticking ASHWORTH moves the selection to that line, so the later Options press acts on
     * ASHWORTH while the school's highlight must follow its line.
     */
    @Test public void theHighlightStaysOnItsLineWhenTheInstructionAboveIsDeleted() {
        start();
        tap(4);                                                            // the school, highlighted
        rv.scrollToPosition(0);
        idle(600);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb).performClick();   // Mrs Ashworth ticked
        idle(600);
        vd.findViewById(R.id.rb_option2).performClick();                  // Options for Mrs Ashworth
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.driver_messages));
        idle(600);
        ((androidx.fragment.app.DialogFragment) vd.getSupportFragmentManager()
                .findFragmentByTag("manipulateWithDeliveryInstructionDialog"))
                .getDialog().findViewById(R.id.btn_neutral_dialog).performClick();   // Delete line 1
        idle(600);
        assertEquals("0000100003", lines().get(3).getURN());              // the school moved up to line 3
        rv.getAdapter().notifyDataSetChanged();                           // redrawn, as the show/hide options do
        idle(600);
        // Each line is scrolled into view so its holder exists; only position 3 may be drawn
        // selected.
        for (int i = 0; i < lines().size(); i++) {
            rv.scrollToPosition(i);
            idle(100);
            assertEquals("line " + i, i == 3, rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cl_root).isSelected());
        }
    }

    private String opened() {
        Intent i = next();
        // The greedy pattern strips everything up to the last dot, so "a.b.MakePayment" becomes
        // "MakePayment"; null means no activity was started.
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test public void buttonsOpenTheOtherScreens() {
        start();
        tap(0);                                                            // Mrs Ashworth, first tap
        vd.findViewById(R.id.rb_option1).performClick();                  // Cash
        assertEquals("MakePayment", opened());
        vd.findViewById(R.id.insert_product).performClick();
        assertEquals("ProductGroupActivity", opened());
        // A second tap on the already selected line opens the customer's orders instead of
        // selecting it.
        tap(0);                                                            // second tap on the same line
        assertEquals("ViewCustomerOrders", opened());
        rv.scrollToPosition(4);
        idle(600);
        // A long press on the school's line opens semi-retail items without any prior selection.
        rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv).performLongClick();
        assertEquals("ViewSemiRetailItems", opened());                    // the school (customer type 2)
        option(4, R.id.delivery_note);
        assertEquals("ViewDeliveryNote", opened());
        // Position 2 is OKAFOR's exception line, yet the holidays item still opens the holiday
        // screen for that line.
        option(2, R.id.holidays);
        assertEquals("ViewCustomerHolidayNTFN", opened());
        // An account is added so the geo-location item can go on to its screen instead of asking
        // for one.
        Application app = ApplicationProvider.getApplicationContext();               // a driver's Google account
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("driver@mail.example", "com.google"));
        option(0, R.id.delivery_geo_location);
        assertEquals("DeliveryGeoLocation", opened());
    }

    @Test public void longPressOnTheSelectedCustomerOpensOnlyItsSemiRetailItems() {
        start();
        tap(4);                                                            // the school (customer type 2), first tap
        View tv = rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv);
        long t = SystemClock.uptimeMillis();
        // The press is held past the long-press timeout at one point, so it counts as a long press
        // and not a tap.
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        tv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle(600);
        assertEquals("ViewSemiRetailItems", opened());
        // The second call would find an intent if the release had also counted as a tap and
        // started another screen.
        assertNull(opened());                                             // the release is no second tap
    }

    @Test public void dropListBetweenTwoCustomersOpensDeliveryDropLists() {
        start();
        option(0, R.id.dropList);
        tap(4);
        String tag = "multipurposeDialogFragmentInstanceForDropListConfirm";
        // The confirmation dialog is polled for up to 50 rounds of 200 ms.
        for (int i = 0; i < 50 && vd.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) idle(200);
        androidx.fragment.app.DialogFragment confirm =
                (androidx.fragment.app.DialogFragment) vd.getSupportFragmentManager().findFragmentByTag(tag);
        confirm.getDialog().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        idle(600);
        Intent i = next();
        assertEquals("DeliveryDropLists", i.getComponent().getClassName().replaceAll(".*\\.", ""));
        // The two extras carry the first and second chosen customers in tap order.
        assertEquals(ASHWORTH, i.getStringExtra("URN"));
        assertEquals("0000100003", i.getStringExtra("URN2"));
    }

    /**
     * The changes are saved before start() so the screen loads the edited customer.
     */
    @Test public void aCustomerWithoutAddressOrUsableCoordinatesGetsTheFallbackWazeSearch() {
        Customer ashworth = Customer.find(Customer.class, "URN = ?", ASHWORTH).get(0);
        ashworth.setStreet(null);
        ashworth.setPostcode(null);  // its coordinates are too short to be used
        ashworth.save();
        start();
        option(0, R.id.show_waze_map);
        // With no usable address the map opens a fixed area search at zoom 8.
        assertEquals("https://waze.com/ul?q=glasgow-scotland-gb&z=8", next().getDataString());
    }

    @Test public void directionsTextShowsAWebAddressBoldColouredAndLinked() {
        String directions = "Blue door\nMap: https://example.com/gate";
        Customer ashworth = Customer.find(Customer.class, "URN = ?", ASHWORTH).get(0);
        ashworth.setDirections(directions);
        ashworth.save();
        start();
        option(0, R.id.itemDirectionsText);
        ListView list = vd.findViewById(R.id.lvDirectionsText);
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) idle(100);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        Spanned text = (Spanned) row.getText();
        assertEquals(directions, text.toString());
        // Checks the spans on the first character of the web address.
        int at = directions.indexOf("https");
        assertTrue(text.getSpans(at, at + 1, URLSpan.class).length > 0);
        assertEquals(Typeface.BOLD, text.getSpans(at, at + 1, StyleSpan.class)[0].getStyle());
        assertEquals(0xFFCC5500, text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        // The text before the address carries no bold style.
        assertEquals(0, text.getSpans(0, at, StyleSpan.class).length);  // the rest stays plain
    }

    @Test public void mapsAndWazeGoOutAsIntents() {
        start();
        option(0, R.id.show_waze_map);
        // The street and postcode are joined with encoded spaces into the map search.
        assertEquals("https://waze.com/ul?q=Mill%20Lane%20HG1%202AB&zoom=7", next().getDataString());
        option(0, R.id.show_waze_directions);
        // Only the end is checked, leaving the destination part of the URL unchecked.
        assertTrue(next().getDataString().endsWith("&navigate=yes&zoom=17"));
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("driver@mail.example", "com.google"));
        // A Google account is present and the permission granted before the item is picked.
        option(0, R.id.get_directions);
        // no maps app on this device: the Google account picker comes first
        assertTrue(next().getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));
    }
}
