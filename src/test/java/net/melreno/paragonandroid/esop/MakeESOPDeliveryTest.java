/*
 * Tests for MakeESOPDelivery, started the way the customer screen starts it. The start helper
 * builds ViewESOPCustomer with the list's extras, clicks one of its buttons, and builds the
 * delivery screen from the intent that click started. press taps a bar button through the window
 * at its centre. addProduct plays back the product chooser's result and types today's quantity.
 * temperature answers the latest prompt. The tests then check the stored delivery session, order
 * session and lines, delivery note number, transaction rows and the next screen.
 */
package net.melreno.paragonandroid.esop;

import static net.melreno.paragonandroid.esop.EsopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.orm.SugarRecord;

import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.HandheldDeleteRestoreLog;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.Signature;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery.MakeESOPDelivery;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Make an ESOP delivery, started as ViewESOPCustomer's Make delivery button starts it. */
@RunWith(RobolectricTestRunner.class)
public class MakeESOPDeliveryTest {

    private static final String ASHWORTH = "0000100001";
    private static final String SCHOOL = "0000100003"; // 11 products on its standing order
    /**
     * Kept so tests can pause, resume and recreate the activity. Every recreate replaces the
     * instance held in activity.
     */
    private ActivityController<MakeESOPDelivery> controller;
    private MakeESOPDelivery activity;

    @Before
    public void setUp() {
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    /**
     * button is the customer screen's view id: make_delivery gives the Confirm flow, and
     * take_orders gives the Save flow.
     */
    private void start(String urn, int button) throws Exception {
        ViewESOPCustomer customer = Robolectric.buildActivity(ViewESOPCustomer.class, ViewESOPCustomerTest.customerIntent(urn)).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        customer.findViewById(button).performClick();
        // The delivery screen is built from the exact intent the customer screen started, so it
        // gets that screen's extras.
        controller = Robolectric.buildActivity(MakeESOPDelivery.class, shadowOf(customer).getNextStartedActivity()).setup();
        activity = controller.get();
        // rb_option2 being present marks the delivery screen as ready to use.
        waitFor(() -> activity.findViewById(R.id.rb_option2) != null);
    }

    /** Touches the bar's button at its centre, which lies under the shown part of the order table. */
    private void press(int id) {
        // The check below makes the test fail if the button is hidden, has no height, or is not
        // fully below the visible part of the order table.
        View button = activity.findViewById(id), table = activity.findViewById(R.id.order_table);
        int[] at = new int[2];
        Rect shown = new Rect();
        button.getLocationInWindow(at);
        assertTrue("the button shows under the order table", button.getHeight() > 0 && table.getGlobalVisibleRect(shown) && at[1] >= shown.bottom);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The centre point in window coordinates. For example, a button at (0, 1200) that is 200
        // by 100 px is touched at (100, 1250).
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        // A down and an up at the same point go through the decor view, so normal hit-testing
        // decides which view gets the tap. Unlike performClick, a button that is covered or off
        // screen would not receive it.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Runs whatever the click posted, so the tests can look at started intents and dialogs as
        // soon as press returns.
        ShadowLooper.idleMainLooper();
    }

    /** Adds a product through ProductGroupActivity (its result as ProductActivity returns it) and types today's quantity. */
    private void addProduct(int productId, String quantity) {
        // The insert button must start ProductGroupActivity, and its intent is then taken from the
        // queue.
        press(R.id.insert_product);
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductGroupActivity.class.getName(), group.getComponent().getClassName());
        // The pause and resume around the result copy the lifecycle of returning from another
        // screen, so the result is delivered while the activity is paused.
        controller.pause();
        // The result carries the request's own extras plus PRDID.
        shadowOf(activity).receiveResult(group, Activity.RESULT_OK, new Intent().putExtras(group).putExtra("PRDID", productId));
        controller.resume();
        ShadowLooper.idleMainLooper();
        // The row for the product only exists once the result has been handled, so the quantity is
        // typed after idling.
        todayField(productId).setText(quantity);
    }

    /** The product row's field of the delivery day (the table's columns start on the first day of the week, Sunday here). */
    private EditText todayField(int productId) {
        // findViewWithTag compares tags with equals, so rows must be tagged with an Integer
        // product id for this lookup to find them.
        android.widget.TableRow row = ((TableLayout) activity.findViewById(R.id.order_table)).findViewWithTag(productId);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and the day fields start at child 2. So Sunday
        // maps to child 2 and Wednesday (4) to child 5.
        int column = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 1;
        return ((TextInputLayout) row.getChildAt(column)).getEditText();
    }

    private AlertDialog temperature(String typed) {
        // The latest alert dialog is taken to be the temperature prompt, which appears after
        // Confirm.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etd_input)).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is returned so a caller can tell it apart from any prompt shown after it.
        return dialog;
    }

    @Test
    public void confirmsADeliveryWithTemperatureSignatureAndLocation() throws Exception {
        // With both parameters set to YES, Confirm asks for a temperature and then opens
        // Signature.
        new SystemParameter("HH ASK FOR TEMP", "YES").save();
        new SystemParameter("HH ASK FOR SIGNATURE", "YES").save();
        start(ASHWORTH, R.id.make_delivery);
        EsopActivityTest.reportLocation(activity, 53.99, -1.54);
        addProduct(201, "2");
        Button confirm = activity.findViewById(R.id.rb_option2);
        assertEquals("Confirm", confirm.getText().toString());
        // From here the chain is: temperature prompt, Signature screen, then the delivery note.
        press(R.id.rb_option2);

        temperature("4");
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(Signature.class.getName(), sign.getComponent().getClassName());
        // The signature result sends back SIGN and SIGNBY, with the request's extras kept.
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, new Intent(sign).putExtra("SIGN", "10,10;20,20").putExtra("SIGNBY", "JAshworth"));

        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewDeliveryNote.class.getName(), note.getComponent().getClassName());
        // Opening the note also finishes the delivery screen.
        assertTrue(activity.isFinishing());
        DeliverySession session = SugarRecord.first(DeliverySession.class);
        assertEquals(session.getIdent().intValue(), note.getIntExtra("DLVRY", -1));
        assertEquals(4.0, session.getVehicleTemperature(), 0.001);
        assertEquals("JAshworth", session.getSignedBy());
        // The session takes note number 70002, and the next lines check that the number is marked
        // allocated and logged as a type-1 transaction.
        assertEquals(70002, session.getDeliveryNoteNumber().intValue());
        DeliveryNoteNumber number = DeliveryNoteNumber.find(DeliveryNoteNumber.class, "VALUE = 70002").get(0);
        assertEquals("allocated", number.getStatus());
        OrderSession order = SugarRecord.last(OrderSession.class);
        assertEquals(session.getIdent(), order.getDeliveryId());
        assertEquals(2.0, SugarRecord.last(OrderSessionLine.class).getQuantity(), 0.001);
        // The typed quantity is also written to the customer's future weekly order for that
        // product.
        assertEquals(2.0, FutureWeeklyOrder.find(FutureWeeklyOrder.class, "URN = ? AND PRODUCT_ID = 201", ASHWORTH).get(0).getQuantity(), 0.001);
        assertEquals(2, HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 7 AND TABLENAME = 'order_session_line'").size());
        assertEquals(1, HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 1 AND TABLENAME = 'numbers' AND NEW = 'allocated'").size());
        // The transaction that records the note number holds the location reported earlier in its
        // additional text.
        String where = HHTransaction.find(HHTransaction.class, "FIELDNAME = 'delivery_note_number'").get(0).getAdditional();
        assertTrue(where, where.contains("53.99") && where.contains("-1.54"));
        assertEquals("delivery_note_after_sign_esop", SugarRecord.first(HandheldDeleteRestoreLog.class).getEventName());
    }

    @Test
    public void takesAnOrderWithoutADelivery() throws Exception {
        // take_orders gives the Save flow, which stores an order without any delivery.
        start(ASHWORTH, R.id.take_orders);
        addProduct(202, "3");
        assertEquals("Save", ((Button) activity.findViewById(R.id.rb_option2)).getText().toString());
        press(R.id.rb_option2);
        assertTrue(activity.isFinishing());
        OrderSession order = SugarRecord.last(OrderSession.class);
        // With no delivery, the order's delivery id stays null and no note number is allocated.
        assertEquals(null, order.getDeliveryId());
        assertEquals(3.0, SugarRecord.last(OrderSessionLine.class).getQuantity(), 0.001);
        assertEquals(1, HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 6 AND TABLENAME = 'order_session'").size());
        assertEquals(0, SugarRecord.count(DeliverySession.class));
        assertEquals(0, DeliveryNoteNumber.find(DeliveryNoteNumber.class, "STATUS = 'allocated'").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void keepsTheBarUnderALongTable() throws Exception {
        start(SCHOOL, R.id.take_orders);
        // Only checks that the chooser opens. No result is returned, and product 205 already has a
        // row.
        press(R.id.insert_product);
        assertEquals(ProductGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        todayField(205).setText("4");
        press(R.id.rb_option2);
        assertTrue(activity.isFinishing());
        assertEquals(4.0, SugarRecord.last(OrderSessionLine.class).getQuantity(), 0.001);
    }

    @Test
    public void refusesATemperatureThatIsNotANumber() throws Exception {
        new SystemParameter("HH ASK FOR TEMP", "YES").save();
        start(ASHWORTH, R.id.make_delivery);
        addProduct(201, "1");
        press(R.id.rb_option2);
        // A value that is not a number shows the not-a-number toast and opens a fresh prompt in
        // place of the first one.
        AlertDialog first = temperature("ab");
        assertTrue(EsopActivityTest.findText(ShadowToast.getLatestToast().getView(), activity.getString(R.string.message_not_a_number)) != null);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != first && again.isShowing());
        // The session already exists, but its status stays null until a valid temperature is
        // given.
        assertEquals(null, SugarRecord.first(DeliverySession.class).getStatusId());
        temperature("3");
        assertEquals(3.0, SugarRecord.first(DeliverySession.class).getVehicleTemperature(), 0.001);
        // With no signature asked for, a valid temperature finishes the delivery straight away
        // with status 5.
        assertEquals(5, SugarRecord.first(DeliverySession.class).getStatusId().intValue()); // no signature asked: finished
        assertEquals(ViewDeliveryNote.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAConfirmWithNothingToDeliver() throws Exception {
        start(ASHWORTH, R.id.make_delivery);
        // Confirm with no products saves no session and leaves the screen open.
        press(R.id.rb_option2);
        assertEquals(0, SugarRecord.count(DeliverySession.class));
        assertFalse(activity.isFinishing());
    }

    /** Turned round before confirming: the recreated screen still knows its customer and day, so the delivery is made and its note opens. */
    @Test
    public void confirmsADeliveryAfterTheScreenIsRecreated() throws Exception {
        start(ASHWORTH, R.id.make_delivery);
        // recreate destroys and rebuilds the activity, so the old reference would point at the
        // destroyed instance.
        controller.recreate();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.rb_option2) != null);
        addProduct(201, "2");
        press(R.id.rb_option2);
        assertEquals(ViewDeliveryNote.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both the session and the order still carry the customer, so the extras survive the
        // rebuild.
        assertEquals(ASHWORTH, SugarRecord.first(DeliverySession.class).getURN());
        assertEquals(ASHWORTH, SugarRecord.last(OrderSession.class).getURN());
    }
}
