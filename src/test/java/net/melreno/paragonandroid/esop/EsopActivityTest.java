/*
 * Robolectric tests for the ESOP day list, its adapter's selection helper and the dialog that
 * acknowledges a driver message. Every test starts from the round that setUp downloads, and
 * tearDown stops it. The activity is built on top of that data, the test waits for the list to
 * fill, then taps rows and checks the saved records, fragments and started intents. The static
 * helpers waitFor, findText and reportLocation are also used by the package's other ESOP tests.
 * Each helper drains the main looper, searches the view tree, or pushes a location fix into the
 * app.
 */
package net.melreno.paragonandroid.esop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.UserClickInfo;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationLiveData;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModelFactory;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.EsopActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.EsopActivityRvListAdapter;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import java.util.function.BooleanSupplier;

/** ESOP deliveries from the main menu: the day's list, a first tap records the click, a second opens the customer. */
@RunWith(RobolectricTestRunner.class)
public class EsopActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test builds its activity on the same downloaded round.
        // Each download is paired with the stop in tearDown.
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    /**
     * Checks the condition, and while it is false, runs the main looper's pending tasks and sleeps
     * 100 ms before checking again. It fails with "timed out" after about 10 s of wall-clock time.
     * A condition that is true on the first check returns at once, without idling the looper. An
     * interrupt during the sleep is turned into an AssertionError, so the test fails instead of
     * going on.
     */
    public static void waitFor(BooleanSupplier what) {
        // The deadline is 10 000 ms ahead of the first check.
        long end = System.currentTimeMillis() + 10_000;
        while (!what.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            // The pause gives work on other threads time to finish between checks, since idling
            // the looper only runs tasks already posted to the main thread.
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void listsTheDayAndOpensACustomerOnTheSecondTap() {
        // Saved before the activity is built, so the list loads it. The session is dated today in
        // yyyy-MM-dd form, so the count below checks a customer whose delivery is already
        // recorded.
        DeliverySession delivered = new DeliverySession(5, "0000100001", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 70002, "");
        delivered.setStatusId(5); // delivered today
        delivered.save();
        EsopActivity activity = Robolectric.buildActivity(EsopActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The adapter can be attached before its rows arrive, so the wait is for the list to reach
        // three or more items.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        ShadowLooper.idleMainLooper(); // the screen's own layout pass, not a forced one
        assertTrue("the list has room on the screen", rv.getHeight() > 0);
        TextView text = null; // the customer with a driver message
        // getChildAt only sees rows already laid out, which is why the height check above must
        // pass first. The loop stops at the first row whose views contain the text.
        for (int i = 0; text == null && i < rv.getChildCount(); i++) text = findText(rv.getChildAt(i), "Okafor");
        assertNotNull(text);
        int ashworth = 0;
        // Counts rows, not text views, so a name shown twice in one row still counts once.
        for (int i = 0; i < rv.getChildCount(); i++) if (findText(rv.getChildAt(i), "Ashworth") != null) ashworth++;
        assertEquals(1, ashworth); // once, though delivered

        // The first tap is expected to save a UserClickInfo row and show the customer's delivery
        // exception dialog. It does not open the customer.
        text.performClick();
        waitFor(() -> SugarRecord.count(UserClickInfo.class) > 0);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0); // its delivery exception
        // The saved click names URN 0000100002, which shows the tapped row was that customer.
        assertEquals("0000100002", SugarRecord.first(UserClickInfo.class).getUrn());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("drvExceptionMessageToShowDriverMessagesDialog"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the row ignores taps within 500 ms
        // The second tap on the same row opens ViewESOPCustomer, with that URN as the "URN" extra.
        text.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewESOPCustomer.class.getName(), next.getComponent().getClassName());
        assertEquals("0000100002", next.getStringExtra("URN"));
    }

    @Test
    public void aSingleSelectionClearsEveryEarlierMark() {
        EsopActivity activity = Robolectric.buildActivity(EsopActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        // Positions 0, 1 and 2 all start out marked.
        SparseBooleanArray marked = new SparseBooleanArray();
        marked.put(0, true);
        marked.put(1, true);
        marked.put(2, true);
        ((EsopActivityRvListAdapter) rv.getAdapter()).manageSparseBooleanArrayDataForTextView(marked, 2);
        // Three marks go in and none are left after the call with position 2, so the method
        // empties the array. It does not keep the chosen position.
        assertEquals(0, marked.size());
    }

    /** Taps the school, which has a type-0 driver message (saved as the download stores it: one in the stand-in's data would change the rounds book's lines). */
    private static DialogFragment openDriverMessage(EsopActivity activity, DriverMessage message) {
        // This opens the dialog the same way a user would, so the message must be saved before the
        // activity loads its list.
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        // A forced measure and layout, 480 by 2000 px, so the rows exist as children before they
        // are searched.
        rv.measure(0, 0); rv.layout(0, 0, 480, 2000);
        TextView text = null;
        for (int i = 0; text == null && i < rv.getChildCount(); i++) text = findText(rv.getChildAt(i), "Northfield Primary");
        text.performClick();
        // The tag ends with the message's id, so each message has its own dialog. The id only
        // exists after save() has run in schoolMessage.
        String tag = "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm" + message.getId();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Checks that the dialog shows this message's text, not just that some dialog opened.
        assertNotNull(findText(dialog.getView(), "Deliver before 8am"));
        return dialog;
    }

    /**
     * Saves a driver message for the school, URN 0000100003, with dates wide enough to cover any
     * test day. Its approval reads "No" until it is confirmed.
     */
    private static DriverMessage schoolMessage() {
        DriverMessage message = new DriverMessage("0000100003", "2000-01-01", "9999-12-31", "Deliver before 8am", "No", 3, 0, 2, "true");
        message.save();
        return message;
    }

    @Test
    public void aDriverMessageIsAcknowledgedWithTheLocation() throws Exception {
        DriverMessage message = schoolMessage();
        EsopActivity activity = Robolectric.buildActivity(EsopActivity.class).setup().get();
        // The fix is reported before Confirm, so the acknowledgement's transaction can carry the
        // position.
        reportLocation(activity, 53.991, -1.541);
        openDriverMessage(activity, message).getView().findViewById(R.id.btn_ok_dialog).performClick(); // Confirm
        // Confirm writes a type-17 transaction. The wait allows for that write happening after the
        // click returns.
        waitFor(() -> !HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 17").isEmpty());
        assertEquals("Yes", DriverMessage.findById(DriverMessage.class, message.getId()).getAlreadyApproved());
        HHTransaction row = HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 17").get(0);
        assertEquals("0000100003", row.getURN());
        // The additional text is passed as the failure message, so a failing run shows what was
        // stored.
        assertTrue(row.getAdditional(), row.getAdditional().contains("53.991") && row.getAdditional().contains("-1.541"));
    }

    @Test
    public void aCancelledAcknowledgementIsLogged() {
        DriverMessage message = schoolMessage();
        EsopActivity activity = Robolectric.buildActivity(EsopActivity.class).setup().get();
        // Cancel on the same dialog takes the other path: a type-36 log entry, approval left at
        // "No", and no type-17 row.
        openDriverMessage(activity, message).getView().findViewById(R.id.btn_cancel_dialog).performClick();
        waitFor(() -> !HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 36").isEmpty());
        assertTrue(HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 36").get(0).getNew().contains("approve Driver Message Fail"));
        assertEquals("No", DriverMessage.findById(DriverMessage.class, message.getId()).getAlreadyApproved());
        assertTrue(HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 17").isEmpty());
    }

    /** The fused location client (Play services, which Robolectric lacks) reports a position through the app's own callback. */
    public static void reportLocation(androidx.fragment.app.FragmentActivity activity, double latitude, double longitude) throws Exception {
        // Getting the ViewModel through a provider scoped to the activity returns the instance the
        // activity already holds for that class. The fix therefore reaches the live data the
        // screen observes.
        LocationLiveData live = new ViewModelProvider(activity, new LocationViewModelFactory(activity)).get(LocationViewModel.class).getLocationLiveData();
        // Reads the private field by name. If the field is renamed, this throws
        // NoSuchFieldException and every test that reports a location fails.
        Field callback = LocationLiveData.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location here = new Location("fused");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        ((LocationCallback) callback.get(live)).onLocationResult(LocationResult.create(Collections.singletonList(here)));
    }

    /**
     * A depth-first search that checks a view before its children and returns the first TextView
     * whose text contains the part. Buttons are TextViews, so a button label matches too. A null
     * view fails both instanceof checks and returns null, and null is also returned when nothing
     * matches.
     */
    public static TextView findText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { TextView t = findText(g.getChildAt(i), part); if (t != null) return t; }
        }
        return null;
    }
}
