/*
 * Tests the screens the rounds book opens, each over a round the shared fixture downloads before
 * every test. book() opens ViewDeliveries and waits for its lines. option() taps a line, opens the
 * options popup and fires one menu item, returning the intent of the screen that item starts;
 * tests then build that screen with start(). click() waits for a dialog fragment by tag and
 * presses one of its buttons. press() waits past a 1 s tap guard before clicking. The results are
 * checked in the Sugar tables, often with an HHTransaction count taken before and after. Map
 * screens get a GoogleMap over a proxy delegate that records each marker added in markers. The
 * camera factory is given a proxy too.
 */
package net.melreno.paragonandroid.viewdeliveries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.DeliveryGeoLocation;
import net.melreno.paragonandroid.Screens.DeliveryGeoLocationSet;
import net.melreno.paragonandroid.Screens.Signature;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.Screens.ViewDeliveryNotes;
import net.melreno.paragonandroid.Screens.ViewSemiRetailItems;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropLists;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;
import net.melreno.paragonandroid.testing.DownloadedRound;
import net.melreno.paragonandroid.view_customer_holiday_ntfn.view.ui.ViewCustomerHolidayNTFN;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screens the rounds book opens, each started with the intent the rounds
 * book (or its other caller) sends. Google Play services draws no map here: the map handed to
 * onMapReady is the library's GoogleMap over a recording delegate; GPS is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundsBookScreensTest {
    private static final String ASHWORTH = "0000100001", SCHOOL = "0000100003";
    /**
     * Null until book() runs; option() builds the rounds book only once per test.
     */
    private ViewDeliveries vd;
    private RecyclerView rv;
    /**
     * Filled by every proxy made by fake(), in the order addMarker was called across the test.
     */
    private final List<Object> markers = new ArrayList<>();

    @Before public void round() {
        DownloadedRound.download();
        // Hands CameraUpdateFactory.zza a proxy delegate whose calls return defaults, so the map
        // screens have a camera factory to use.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, null));
    }
    @After public void stop() { DownloadedRound.stop(); }

    private void book() {
        vd = Robolectric.buildActivity(ViewDeliveries.class).setup().get();
        rv = vd.findViewById(R.id.rv);
        // Waits up to 100 idles of 100 ms for the first lines, then a further 600 ms for the
        // layout to settle.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() == 0; i++) idle(100);
        idle(600);
    }

    private static void idle(long ms) {
        // Moves the looper clock by ms, then sleeps a quarter of it in real time, so background
        // threads can progress; idle(600) sleeps 150 ms.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        try { Thread.sleep(ms / 4); } catch (InterruptedException ignored) { }
    }

    private View line(int position) {
        // Scrolls first, so a view holder is bound at that position; otherwise
        // findViewHolderForAdapterPosition returns null and the next call throws.
        rv.scrollToPosition(position);
        idle(600);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv);
    }

    private void tap(int position) { line(position).performClick(); idle(600); }

    /** Options popup item on a line of a new rounds book; returns the screen it starts. */
    private Intent option(int position, int itemId) {
        if (vd == null) book();
        tap(position);
        // The rb_option2 button opens the options popup for the line just tapped.
        vd.findViewById(R.id.rb_option2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen item, since a shadow popup is never
        // shown.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(600);
        // Null if the item started no screen.
        return shadowOf(vd).getNextStartedActivity();
    }

    private static void click(FragmentActivity a, String tag, int buttonId) {
        // Waits up to 50 × 100 ms for the dialog; if it never appears, the cast-and-click below
        // throws.
        for (int i = 0; i < 50 && a.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) idle(100);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(buttonId).performClick();
        idle(300);
    }

    /** A click past a screen's 1 s double-tap guard. */
    private static void press(Activity a, int id) {
        // 1100 ms on the looper clock is past the screens' 1 s guard between taps.
        idle(1100);
        a.findViewById(id).performClick();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent i) { return Robolectric.buildActivity(screen, i).setup().get(); }

    /**
     * Counting all HHTransaction rows before and after an action shows how many that action
     * stored.
     */
    private static long transactions() { return SugarRecord.count(HHTransaction.class); }

    private static Date inDays(int days) {
        // Today plus the given number of days, which may be negative; the current time of day is
        // kept.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    // ---- holidays and no-delivery notices ----

    private static void holiday(ViewCustomerHolidayNTFN s, int stopIn, int restartIn) {
        // Sets both pickers: the stop date is stopIn days ahead and the restart date is restartIn
        // days ahead.
        for (int id : new int[]{R.id.dp_bottom_stop_from_chntfn, R.id.dp_bottom_re_start_chntfn}) {
            Calendar c = Calendar.getInstance();
            c.setTime(inDays(id == R.id.dp_bottom_stop_from_chntfn ? stopIn : restartIn));
            ((DatePicker) s.findViewById(id)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        // Saves after the guard; the screen then shows a confirm dialog.
        press(s, R.id.b_save);
    }

    @Test public void holidaySavedWithTransactionAndShownOnReopen() {
        Intent i = option(0, R.id.holidays);                                       // Mrs Ashworth
        ViewCustomerHolidayNTFN s = start(ViewCustomerHolidayNTFN.class, i);
        long trans = transactions();
        holiday(s, 7, 14);
        click(s, "addRecordAlertDialogFragment", R.id.btn_ok_dialog);
        List<StopRestart> saved = StopRestart.find(StopRestart.class, "URN = ?", ASHWORTH);
        assertEquals(1, saved.size());
        // A plain holiday is stored with type 0.
        assertEquals(0, (int) saved.get(0).getType());
        assertEquals(trans + 1, transactions());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The result carries the stored restart date in STRT.
        assertEquals(saved.get(0).getRestart(), shadowOf(s).getResultIntent().getStringExtra("STRT"));

        TableLayout table = start(ViewCustomerHolidayNTFN.class, i).findViewById(R.id.tl_middle_header_chntfn);
        assertEquals(1, table.getChildCount());
        // The sixth child of the one row shows the stop date as dd/MM/yyyy.
        TextView from = (TextView) ((ConstraintLayout) table.getChildAt(0)).getChildAt(6);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(inDays(7)), from.getText().toString());

        s = start(ViewCustomerHolidayNTFN.class, i);                              // an overlapping one is refused
        // Days 10 to 20 overlap the stored 7 to 14, so saving shows the cancel dialog and stores
        // nothing.
        holiday(s, 10, 20);
        click(s, "cancelAddRecordAlertDialogFragment", R.id.btn_cancel_dialog);
        assertEquals(1, StopRestart.find(StopRestart.class, "URN = ?", ASHWORTH).size());
        assertEquals(trans + 1, transactions());
    }

    @Test public void holidayResultWithoutRestartDateStopsTheDaysFromTheStopDate() {
        Intent i = option(4, R.id.holidays);                                       // the school: 20 a day
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Returns as the holiday screen would, with STOP set to today, DEL false and no restart
        // date; new Intent(i) copies the request so the extras are added to that copy.
        shadowOf(vd).receiveResult(i, Activity.RESULT_OK, new Intent(i).putExtra("STOP", today).putExtra("DEL", false));
        // Stopping from today sets today's day in the school's weekly order to 0.
        assertEquals(0, schoolMilkToday(), 0.001);
        // The rounds book then starts itself again to redraw.
        assertEquals(ViewDeliveries.class.getName(), shadowOf(vd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void noSecondNtfnForACustomerWhoHasOne() {
        Intent i = option(4, R.id.ntfn);                                           // the school: NTFN from the office
        // The ntfn item marks the screen with IS_NTFN.
        assertTrue(i.getBooleanExtra("IS_NTFN", false));
        ViewCustomerHolidayNTFN s = start(ViewCustomerHolidayNTFN.class, i);
        // Because the school already has an NTFN, save is hidden and the one existing row is
        // listed.
        assertEquals(View.GONE, s.findViewById(R.id.b_save).getVisibility());
        assertEquals(1, ((TableLayout) s.findViewById(R.id.tl_middle_header_chntfn)).getChildCount());
    }

    @Test public void ntfnRestartEditedWithoutATappedReasonKeepsItsReason() {
        StopRestart ntfn = StopRestart.find(StopRestart.class, "URN = ?", SCHOOL).get(0);
        // A reason other than the default is stored first, so keeping it can be told apart from a
        // reset.
        ntfn.setNTFNType(2);                                                       // the office's reason
        ntfn.save();
        ViewCustomerHolidayNTFN s = start(ViewCustomerHolidayNTFN.class, option(4, R.id.ntfn));
        idle(1100);
        ((ConstraintLayout) ((TableLayout) s.findViewById(R.id.tl_middle_header_chntfn)).getChildAt(0)).getChildAt(4).performClick();
        Calendar c = Calendar.getInstance();                                       // a week later restart
        // The new restart is the stored restart plus 7 days.
        c.setTime(DateHelper.getSpecificDate(DateHelper.strToDate(ntfn.getRestart(), DateHelper.sdf__yyyy_MM_dd), 7));
        ((DatePicker) s.findViewById(R.id.dp_bottom_re_start_chntfn)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        press(s, R.id.b_save);
        click(s, "editRecordAlertDialogFragment", R.id.btn_ok_dialog);
        // After the edit is confirmed, the stored reason is still 2.
        assertEquals(2, (int) StopRestart.findById(StopRestart.class, ntfn.getId()).getNTFNType());
    }

    // ---- semi-retail items ----

    private ViewSemiRetailItems semiRetail() {
        book();
        // A long press on the school's line opens its semi-retail items.
        line(4).performLongClick();                                                // the school (customer type 2)
        return start(ViewSemiRetailItems.class, shadowOf(vd).getNextStartedActivity());
    }

    private static EditText quantity(ViewSemiRetailItems s) {
        // The first row holds the product name in child 1 and an editable quantity in child 2.
        TableRow row = (TableRow) ((TableLayout) s.findViewById(R.id.tl_middle_header_sri)).getChildAt(0);
        assertEquals("Semi Skimmed 1 Pint", ((TextView) row.getChildAt(1)).getText().toString());
        return (EditText) row.getChildAt(2);
    }

    private static double schoolMilkToday() {
        WeeklyOrder w = WeeklyOrder.find(WeeklyOrder.class, "URN = ?", SCHOOL).get(0);
        return new Double[]{w.getSun(), w.getMon(), w.getTue(), w.getWed(), w.getThu(), w.getFri(), w.getSat()}
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes this
                // Sun-first array; a Monday reads getMon().
                [Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Test public void semiRetailQuantitySavedWithBillAndTransaction() {
        ViewSemiRetailItems s = semiRetail();
        EditText qty = quantity(s);
        assertEquals("20", qty.getText().toString());
        // The bill and transaction count are read before saving.
        double bill = Customer.getCustomerFromUrn(SCHOOL).getThisWeeksBill();
        long trans = transactions();
        qty.setText("25");
        press(s, R.id.btn_save);
        assertEquals(25, schoolMilkToday(), 0.001);
        // 25 replaces 20, so 5 more at 0.70 adds 3.50 to this week's bill.
        assertEquals(bill + 5 * 0.70, Customer.getCustomerFromUrn(SCHOOL).getThisWeeksBill(), 0.001);
        assertEquals(trans + 1, transactions());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
    }

    /**
     * A 360 × 640 dp phone, so 15 rows cannot fit without scrolling.
     */
    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void semiRetailListOf15ScrollsToItsLastRowAndButtons() {
        String weekEnding = WeeklyOrder.find(WeeklyOrder.class, "URN = ?", SCHOOL).get(0).getWeekEnding();
        // Adds 14 products, 301 to 314, each with a weekly order for the school's week ending,
        // next to its one existing item: 15 rows.
        for (int p = 301; p < 315; p++) {
            new Product(p, "P" + p, "Item " + p, 2, 3, p, 0.5, true, 0, false, 0).save();
            new WeeklyOrder(SCHOOL, weekEnding, p).save();
        }
        ViewSemiRetailItems s = semiRetail();
        TableLayout table = s.findViewById(R.id.tl_middle_header_sri);
        assertEquals(15, table.getChildCount());
        // Scrolls the scroll view down by the table's height.
        s.findViewById(R.id.sv_middle_header_sri).scrollTo(0, table.getHeight());
        idle(100);
        Rect r = new Rect();
        // Each view counts as fully visible when its visible rectangle is exactly as tall as the
        // view.
        for (View v : new View[]{table.getChildAt(14), s.findViewById(R.id.btn_add_item), s.findViewById(R.id.btn_cancel), s.findViewById(R.id.btn_save)})
            assertTrue(v.getGlobalVisibleRect(r) && r.height() == v.getHeight());
    }

    // ---- delivery notes and signatures ----

    @Test public void deliveryNoteShowsTheCustomerAndTodaysProducts() {
        ViewDeliveryNote note = start(ViewDeliveryNote.class, option(4, R.id.delivery_note));
        ListAdapter a = ((ListView) note.findViewById(R.id.deliverylist)).getAdapter();
        StringBuilder text = new StringBuilder();
        // Joins every ScreenLine's text with newlines, so the checks can span lines.
        for (int i = 0; i < a.getCount(); i++) text.append(((ScreenLine) a.getItem(i)).getText()).append('\n');
        assertTrue(text.toString(), text.toString().contains("Northfield Primary School\nSchool Lane"));
        assertTrue(text.toString(), text.toString().contains("20 x Semi Skimmed 1 Pint"));
        // 20 pints at 0.70 give the £14.00 total.
        assertTrue(text.toString(), text.toString().contains("Total Items:20 .Total value of goods:£14.00"));
    }

    @Test public void deliveryNotesOfTheDayOpenTheTappedDelivery() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Delivery session 5 for the school today, with note number 70001.
        new DeliverySession(5, SCHOOL, today, 70001, today + " 07:10").save();
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ViewDeliveryNotes.class)
                .putExtra("URN", SCHOOL).putExtra("CURDATE", new Date());          // as ViewESOPCustomer sends it
        ViewDeliveryNotes notes = start(ViewDeliveryNotes.class, list);
        // That session is the only delivery note listed for today.
        assertEquals(1, ((RecyclerView) notes.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Gets past the list's 1 s tap guard.
        idle(1100);
        notes.onRecyclerClick(0);
        ViewDeliveryNote note = start(ViewDeliveryNote.class, shadowOf(notes).getNextStartedActivity());
        // The opened note's title shows the session's number, 70001.
        assertEquals(note.getString(R.string.delivery_note_number, 70001),
                ((TextView) note.findViewById(R.id.title)).getText().toString());
    }

    @Test public void deliveryNoteOpensWhenASystemParameterHasNoValue() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        new DeliverySession(5, SCHOOL, today, 70001, today + " 07:10").save();
        // A parameter row whose value is null.
        new SystemParameter("HH ASK FOR TEMP", null).save();
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), ViewDeliveryNote.class)
                .putExtra("URN", SCHOOL).putExtra("TYPE", R.string.esop_order).putExtra("DLVRY", 5);  // as ViewDeliveryNotes sends it
        // The screen must still open and show note 70001.
        ViewDeliveryNote note = start(ViewDeliveryNote.class, i);
        assertEquals(note.getString(R.string.delivery_note_number, 70001),
                ((TextView) note.findViewById(R.id.title)).getText().toString());
    }

    private static void sign(View pad) {
        // Every event shares one timestamp: down at (10, 20), a move to (40, 60), then up there.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 60, 0));
    }

    @Test public void signatureNeedsANameAndStrokes() {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), Signature.class)
                .putExtra("URN", SCHOOL).putExtra("CURDATE", new Date());          // as MakeESOPDelivery sends it
        Signature s = start(Signature.class, i);
        // Strokes alone, with no name, are not enough to save.
        sign(s.findViewById(R.id.signature_canvas));
        press(s, R.id.btnSaveSignature);                                           // no name: refused, canvas cleared
        assertFalse(s.isFinishing());
        sign(s.findViewById(R.id.signature_canvas));
        ((EditText) s.findViewById(R.id.etSignedBy)).setText("J. O'Neill 2");
        press(s, R.id.btnSaveSignature);
        assertTrue(s.isFinishing());
        // The signer's name keeps only letters: dots, spaces, the apostrophe and the digit are
        // dropped.
        assertEquals("JONeill", shadowOf(s).getResultIntent().getStringExtra("SIGNBY"));
        String strokes = shadowOf(s).getResultIntent().getStringExtra("SIGN");
        // The stroke text starts with S and two numbers, then D10/20 for the down event, and ends
        // with U40/60 for the up event.
        assertTrue(strokes, strokes.matches("S\\d+/\\d+D10/20.*U40/60"));
    }

    // ---- customer location ----

    /** A binder delegate that records addMarker calls and answers {@code at} for a position. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, LatLng at) {
        // Any method call is answered by this handler; addMarker also records its first argument,
        // the MarkerOptions.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("addMarker")) markers.add(a[0]);
            Class<?> r = m.getReturnType();
            // Every LatLng-returning call answers the given position, here a moved marker's.
            if (r == LatLng.class) return at;
            // Interface results get their own proxy with the same position, so chained calls never
            // hit null.
            if (r.isInterface()) return fake(r, at);
            // A one-element array of a primitive type holds its zero value, which is returned;
            // void and object types get null.
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }

    /**
     * A GoogleMap whose delegate records markers and returns defaults.
     */
    private GoogleMap map() { return new GoogleMap(fake(IGoogleMapDelegate.class, null)); }

    private DeliveryGeoLocationSet setLocation() {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), DeliveryGeoLocationSet.class).putExtra("URN", ASHWORTH);
        DeliveryGeoLocationSet set = start(DeliveryGeoLocationSet.class, i);
        // The screen gets the proxy map as if Play services had loaded it.
        set.onMapReady(map());
        return set;
    }

    @Test public void locationShownAsTheCustomersMarker() {
        Application app = ApplicationProvider.getApplicationContext();            // a driver's Google account
        // With GET_ACCOUNTS granted and a Google account added, the navigate button is shown.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("driver@mail.example", "com.google"));
        DeliveryGeoLocation geo = start(DeliveryGeoLocation.class, option(0, R.id.delivery_geo_location));
        assertEquals(View.VISIBLE, geo.findViewById(R.id.navigate_to_the_delivery_location).getVisibility());
        geo.onMapReady(map());
        // The customer's stored location and name become the first marker.
        assertEquals(new LatLng(53.99, -1.54), ((MarkerOptions) markers.get(0)).getPosition());
        assertEquals("Mrs J Ashworth", ((MarkerOptions) markers.get(0)).getTitle());
        press(geo, R.id.set_the_delivery_location);
        Intent set = shadowOf(geo).getNextStartedActivity();
        assertEquals(DeliveryGeoLocationSet.class.getName(), set.getComponent().getClassName());
        // The set screen is opened for the same customer.
        assertEquals(ASHWORTH, set.getStringExtra("URN"));
    }

    @Test public void customerWithoutLocationGetsTheGpsPositionSaved() {
        Customer c = Customer.getCustomerFromUrn(ASHWORTH);
        // With no stored location, the set screen takes the last GPS fix.
        c.setLatitude(null);
        c.setLongitude(null);
        c.save();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(53.981234);
        gps.setLongitude(-1.532345);
        // Robolectric's location manager returns this as the last known GPS fix.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        long trans = transactions();
        DeliveryGeoLocationSet set = setLocation();
        press(set, R.id.save_delivery_location);
        c = Customer.getCustomerFromUrn(ASHWORTH);
        // The GPS fix is saved exactly as given.
        assertEquals("53.981234,-1.532345", c.getLatitude() + "," + c.getLongitude());
        // The saved location is marked with accuracy id 4.
        assertEquals(4, (int) c.getLocationAccuracyId());
        assertEquals(trans + 1, transactions());
        // Saving returns to DeliveryGeoLocation.
        assertEquals(DeliveryGeoLocation.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void locationRewrittenOnlyWhenTheMarkerWasMovedAndConfirmed() {
        DeliveryGeoLocationSet set = setLocation();
        // The marker was not moved, so the stored 53.9900 survives even after the confirm.
        press(set, R.id.save_delivery_location);                                   // the marker was not moved
        click(set, "openDialogFragmentConfirmSaveLocation", R.id.btn_ok_dialog);
        assertEquals("53.9900", Customer.getCustomerFromUrn(ASHWORTH).getLatitude());
        set = setLocation();
        // The drag end reads its position from the marker's proxy delegate, which answers 53.5,
        // -1.5.
        set.onMarkerDragEnd(new Marker(fake(zzah.class, new LatLng(53.5, -1.5))));
        press(set, R.id.save_delivery_location);
        click(set, "openDialogFragmentConfirmSaveLocation", R.id.btn_ok_dialog);
        Customer c = Customer.getCustomerFromUrn(ASHWORTH);
        // After a move and a confirm, the dragged position is stored.
        assertEquals("53.5,-1.5", c.getLatitude() + "," + c.getLongitude());
    }

    // ---- drop list ----

    private String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle(100);
        // Scrolls first, so a holder exists at that position before its text is read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test public void dropListOfTheCustomersBetweenTwoUrns() {                  // the round has CASH CURRENT YES
        Customer c = Customer.getCustomerFromUrn(ASHWORTH);
        c.setThisWeeksBill(3.20);
        c.save();
        option(0, R.id.dropList);
        tap(4);
        // Confirming the range starts DeliveryDropLists.
        click(vd, "multipurposeDialogFragmentInstanceForDropListConfirm", R.id.btnOkMultipurposeDialogFragment);
        DeliveryDropLists d = start(DeliveryDropLists.class, shadowOf(vd).getNextStartedActivity());
        RecyclerView list = d.findViewById(R.id.rvDeliveryDropLists);
        // Waits up to 100 idles for the list to fill.
        for (int n = 0; n < 100 && list.getAdapter().getItemCount() == 0; n++) idle(100);
        assertEquals(3 + 2, list.getAdapter().getItemCount());                     // 3 customers, then the summary
        // The second customer in delivery order is at position 1.
        assertEquals("Mr P Okafor", text(list, 1, R.id.tvItemNameDeliveryDropList));
        assertTrue(text(list, 1, R.id.tvItemFormattedProductTextDeliveryDropList).contains("1 x Whole Milk 1 Pint"));
        assertEquals("Amount due: 28.00", text(list, 0, R.id.tvItemAmountDueDeliveryDropList)); // 12.40 b/f + 12.40 invoiced + 3.20 this week
        assertEquals("Amount due: 97.20", text(list, 2, R.id.tvItemAmountDueDeliveryDropList));
        String summary = text(list, 3, R.id.tvItemSummaryFormattedProductTextDeliveryDropList);
        // The summary lists 20 semi-skimmed first, then 1 whole milk.
        assertTrue(summary, summary.matches("(?s)\\s*20 x Semi Skimmed 1 Pint.*\\n\\s*1 x Whole Milk 1 Pint.*"));
        assertTrue(d.findViewById(R.id.btnPrintDeliveryDropLists).isEnabled());
    }

    @Test public void dropListOutOfDeliveryOrderIsRefused() {
        option(4, R.id.dropList);
        tap(0);
        idle(1000);
        // No confirm dialog is shown, and no screen is started.
        assertNull(vd.getSupportFragmentManager().findFragmentByTag("multipurposeDialogFragmentInstanceForDropListConfirm"));
        assertNull(shadowOf(vd).getNextStartedActivity());
    }
}
