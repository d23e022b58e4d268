/*
 * Drives the stock-control screens with Robolectric against a round downloaded before each test.
 * Each test checks the widgets as well as the Sugar rows that actions save: StockControlModel,
 * StockMovement, StockMovementSession and HHTransaction. Robolectric does not launch an activity a
 * screen starts, so each step catches the started intent with nextStarted and builds the next
 * screen from it. firstRow lays a list out so its first row exists, and await polls a probe while
 * idling the main looper; ScreenPrintTest reuses these static helpers too. Returns are entered by
 * calling the amount field's focus listener, which opens an input dialog, then filling in the
 * dialog and pressing its positive button.
 */
package net.melreno.paragonandroid.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.ValuesTable;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantStockControl;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

/** Stock control from the main menu: issued stock, returns, reconciliation and the day's stock returns. */
@RunWith(RobolectricTestRunner.class)
public class StockControlTest {

    @Before
    public void setUp() {
        // Every test starts from a freshly downloaded round, so rows saved by one test do not leak
        // into the next.
        freshRoundForThisTest();
    }

    /** Sugar's open database outlives a test in this JVM: forget the last test's server address. */
    static void freshRoundForThisTest() {
        SugarRecord.deleteAll(ValuesTable.class);
        // Loads the round that gives product 101 its weekly orders and names used in the
        // assertions.
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        // Ends what the download left running after each test.
        DownloadedRound.stop();
    }

    /**
     * Polls the probe until it gives a non-null value or 10 seconds pass, idling the main looper
     * and sleeping 100 ms between tries. It returns null on timeout or interrupt. Callers turn a
     * condition into cond ? true : null, so assertNotNull fails only if the condition never held.
     */
    static <T> T await(Supplier<T> probe) {
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = probe.get()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(100); } catch (InterruptedException e) { break; }
        }
        return value;
    }

    /** Lays the list out on a page-sized area (the row sits below the fold of the small test screen). */
    static View firstRow(RecyclerView list) {
        // Measures the list at exactly 1080 × 1920 and lays it out, so the RecyclerView binds its
        // first row. Without this, getChildAt(0) can be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    static Intent nextStarted(Activity activity) {
        // Waits up to await's 10 seconds for the intent the activity started; the result is null
        // if none came.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void issuedStockAddsAProductThroughTheProductGroupPicker() {
        StockControl stockControl = Robolectric.buildActivity(StockControl.class).setup().get();
        View issued = stockControl.findViewById(R.id.btn_stock_control_issued);
        assertEquals(View.VISIBLE, issued.getVisibility());
        issued.performClick();
        Intent toIssued = nextStarted(stockControl);
        assertEquals(StockControlIssued.class.getName(), toIssued.getComponent().getClassName());
        // The menu hands the system parameter's current delivery date to the issued screen as the
        // DELIVERYDATE extra.
        assertEquals(SystemParameterHelper.getSystemParameterCurrentDeliveryDate(), toIssued.getStringExtra("DELIVERYDATE"));

        StockControlIssued screen = Robolectric.buildActivity(StockControlIssued.class, toIssued).setup().get();
        // Adding an item opens the product group picker instead of adding a row right away.
        screen.findViewById(R.id.addItem_issued).performClick();
        Intent toPicker = nextStarted(screen);
        assertEquals(ProductGroupActivity.class.getName(), toPicker.getComponent().getClassName());
        assertNotNull(toPicker.getStringExtra("DNAME"));

        // Stands in for the picker returning product 201 with RESULT_OK, the path that adds the
        // product.
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("PRDID", 201));
        // One pick yields one model row for product 201 with its description, one stock movement,
        // one movement session and one HHTransaction of type 15.
        List<StockControlModel> rows = SugarRecord.listAll(StockControlModel.class);
        assertEquals(1, rows.size());
        assertEquals(201, (int) rows.get(0).getProductNo());
        assertEquals("Free Range Eggs x6", rows.get(0).getItemDescription());
        assertEquals(1, SugarRecord.listAll(StockMovement.class).size());
        assertEquals(1, SugarRecord.listAll(StockMovementSession.class).size());
        assertTrue(SugarRecord.find(HHTransaction.class, "tran_type = ?", "15").size() == 1);

        // the same product again is refused
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("PRDID", 201));
        // A repeat of the same product leaves both the model row count and the movement count at
        // 1.
        assertEquals(1, SugarRecord.listAll(StockControlModel.class).size());
        assertEquals(1, SugarRecord.listAll(StockMovement.class).size());
    }

    /** The office-issued amount loaded from the day's stock movements is the sum of those with a quantity, also when another one has none. */
    @Test
    public void issuedAmountFromTheDaysMovementsSkipsOneWithoutAQuantity() {
        // Clearing the model rows leaves initialiseStockControlModel only the movements below to
        // build from.
        SugarRecord.deleteAll(StockControlModel.class);
        // The delivery date is stored as dd/MM/yyyy but the session is keyed by the yyyy-MM-dd
        // form, so it is converted through a Date.
        String day = DateHelper.sdf__yyyy_MM_dd.format(DateHelper.strToDate(
                SystemParameterHelper.getSystemParameterCurrentDeliveryDate(), DateHelper.sdf__dd_MM_yyyy));
        new StockMovementSession(1, 1, day, day + " 06:00:00", 1, -2).save();
        // Two movements for product 101 on the same session, one with 4.0 and one with a null
        // quantity.
        new StockMovement(1, 1, 1, 101, 4.0).save();
        new StockMovement(2, 1, 1, 101, null).save();
        StockControlModel.initialiseStockControlModel(1);
        // The null quantity is skipped, so the office-issued amount is 4.0 + nothing = 4.0.
        assertEquals(4.0, SugarRecord.listAll(StockControlModel.class).get(0).getOfficeIssued(), 0.0);
    }

    @Test
    public void returnsPostAnAmountForAProductOnTheModel() {
        // Gives the returns list a row for product 101 with every amount at zero.
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 0.0, 0.0, 0.0, 0.0, "null", "null");
        StockControl stockControl = Robolectric.buildActivity(StockControl.class).setup().get();
        stockControl.findViewById(R.id.btn_stock_control_returns).performClick();
        Intent toReturns = nextStarted(stockControl);
        assertEquals(StockControlReturns.class.getName(), toReturns.getComponent().getClassName());

        StockControlReturns screen = Robolectric.buildActivity(StockControlReturns.class, toReturns).setup().get();
        // Lets work posted while the screen was being built run before the list is laid out.
        ShadowLooper.idleMainLooper();
        View amount = firstRow(screen.findViewById(R.id.category_menu_returns)).findViewById(R.id.et_row_additional_issued_returns);
        // Calls the focus listener directly, the way the amount field opens its input dialog.
        amount.getOnFocusChangeListener().onFocusChange(amount, true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etd_input)).setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Saving a return is awaited through its HHTransaction of type 16, then through the
        // model's returns amount reaching 3.0.
        assertNotNull(await(() -> SugarRecord.find(HHTransaction.class, "tran_type = ?", "16").isEmpty() ? null : true));
        assertNotNull(await(() -> SugarRecord.listAll(StockControlModel.class).get(0).getReturnsAmount() == 3.0 ? true : null));
        // The return is also saved as one type-3 stock movement of 3.0.
        List<StockMovement> movements = SugarRecord.find(StockMovement.class, "movement_type = ?", "3");
        assertEquals(1, movements.size());
        assertEquals(3.0, movements.get(0).getQuantity(), 0.0);
        // Two sessions in all: one from adding the product and one from posting the return.
        assertEquals(2, SugarRecord.listAll(StockMovementSession.class).size());
    }

    @Test
    public void stockReturnsShowIssuedLessReturnsAndBookedAndReconciliationShowsTheDay() {
        // office issued 30, driver returns 2
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 30.0, 0.0, 2.0, 0.0, "null", "null");
        StockControl stockControl = Robolectric.buildActivity(StockControl.class).setup().get();
        stockControl.findViewById(R.id.btn_stock_control_stock_returns).performClick();
        Intent toStockReturns = nextStarted(stockControl);
        assertEquals(ViewStockControlStockReturns.class.getName(), toStockReturns.getComponent().getClassName());

        ViewStockControlStockReturns returns = Robolectric.buildActivity(ViewStockControlStockReturns.class, toStockReturns).setup().get();
        View row = firstRow(returns.findViewById(R.id.rv_category_menu_vscsr));
        // Booked is the weekly-order quantity of product 101 for the current delivery day and week
        // ending, read the same way as the screens.
        double booked = WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
                SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName(), 101,
                SystemParameterHelper.getSystemParameterWeekEndingDateFormatted());
        assertEquals("Semi Skimmed 1 Pint", ((TextView) row.findViewById(R.id.tv_row_product_stock_returns)).getText().toString());
        // The difference shown is issued less returns less booked, rounded; with 20 booked that is
        // 30 − 2 − 20 = 8.
        assertEquals(String.valueOf(Math.round(30 - 2 - booked)), ((TextView) row.findViewById(R.id.tv_row_difference_stock_returns)).getText().toString());

        // The same menu instance is reused to open reconciliation after stock returns.
        stockControl.findViewById(R.id.btn_stock_control_reconciliation).performClick();
        Intent toReconciliation = nextStarted(stockControl);
        assertEquals(ViewStockReconciliation.class.getName(), toReconciliation.getComponent().getClassName());
        ViewStockReconciliation reconciliation = Robolectric.buildActivity(ViewStockReconciliation.class, toReconciliation).setup().get();
        // The reconciliation heading shows the current delivery date as stored in the system
        // parameters.
        assertEquals(SystemParameterHelper.getSystemParameterCurrentDeliveryDate(),
                ((TextView) reconciliation.findViewById(R.id.tv_today_day_vsr)).getText().toString());
        View line = firstRow(reconciliation.findViewById(R.id.rv_category_menu_vsr));
        // Reads the five figures of the first reconciliation row in the order of ids.
        String[] shown = new String[5];
        int[] ids = {R.id.tv_row_total_issued_returns, R.id.tv_row_amount_delivered_returns, R.id.et_row_additional_issued_returns,
                R.id.tv_row_amount_booked_returns, R.id.tv_row_difference_returns};
        for (int i = 0; i < ids.length; i++) shown[i] = ((TextView) line.findViewById(ids[i])).getText().toString();
        // issued, delivered (= booked outside ESOP), returned, booked, difference
        assertArrayEquals(new String[]{"30", String.valueOf(Math.round(booked)), "2", String.valueOf(Math.round(booked)),
                String.valueOf(Math.round(30 - 2 - booked))}, shown);
    }

    @Test
    @Config(qualifiers = "land")
    public void issuedStockInLandscapeListsTheModelRows() {
        // Product 102 with 4 issued, which shows in the list under its description.
        StockControlModel.addNewProductToStockControlFromStockControlIssued(102, 0.0, 4.0, 0.0, 0.0, 0.0, "null", "null");
        // The day name comes from the DELIVERYDATENAME extra: THU is shown as Thursday.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StockControlIssued.class)
                .putExtra("DELIVERYDATENAME", "THU").putExtra("DELIVERYDATE", "17/12/2026");
        StockControlIssued screen = Robolectric.buildActivity(StockControlIssued.class, intent).setup().get();
        assertNotNull(screen.findViewById(R.id.cl_root_issued));
        assertEquals("Thursday", ((TextView) screen.findViewById(R.id.tv_today_day_name_issued)).getText().toString());
        View row = firstRow(screen.findViewById(R.id.category_menu_issued));
        assertNotNull(row.findViewById(R.id.cl_rows_issued));
        assertEquals("Whole Milk 1 Pint", ((TextView) row.findViewById(R.id.tv_row_product_issued)).getText().toString());
    }

    @Test
    public void aNegativeReturnBeyondTheDeliveredLessEarlierReturnsIsRefused() {
        // Delivered is product 101's weekly-order quantity for the current day, the upper bound a
        // negative return is measured against.
        double delivered = WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
                SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName(), 101,
                SystemParameterHelper.getSystemParameterWeekEndingDateFormatted());
        // Needs at least one delivered so that -delivered is a real negative amount.
        assertTrue(delivered >= 1);
        // earlier negative returns have already taken the whole delivered amount back
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 0.0, 0.0, -delivered, 0.0, "null", "null");
        // With returns already at −delivered, a further −1 would take back more than was delivered
        // (for 20 delivered: −20 − 1 = −21), so it is refused.
        StockControlReturns screen = enterReturn(SystemParameterHelper.getSystemParameterCurrentDeliveryDate(), "-1");

        // The refusal shows as a custom toast carrying the message_issued_more text.
        assertTrue(ShadowToast.showedCustomToast(screen.getString(R.string.message_issued_more), R.id.tv_toast_text));
        // The stored returns amount is left at −delivered.
        assertEquals(-delivered, SugarRecord.listAll(StockControlModel.class).get(0).getReturnsAmount(), 0.0);
    }

    @Test
    public void returnsOfTenOrMoreWaitForAConfirmation() {
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 0.0, 0.0, 0.0, 0.0, "null", "null");
        // An amount of 12 is entered on the first row.
        enterReturn("17/12/2026", "12");

        // Instead of saving, a dialog asks to confirm the amount, named in its title.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm an amount: 12", shadowOf(confirm).getTitle().toString());
        // Until the confirmation is pressed, no type-3 movement exists.
        assertTrue(SugarRecord.find(StockMovement.class, "movement_type = ?", "3").isEmpty());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The amount of 12 is saved only after the positive button is pressed.
        assertNotNull(await(() -> SugarRecord.listAll(StockControlModel.class).get(0).getReturnsAmount() == 12.0 ? true : null));
    }

    /** The stock sessions that adding a product and posting a return save carry the stock rows' user, not the stock location. */
    @Test
    public void savedStockSessionsCarryTheStockRowsUserNotTheStockLocation() {
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 0.0, 0.0, 0.0, 0.0, "null", "null");
        // Adding the product saved one session and posting the return saves a second.
        enterReturn(SystemParameterHelper.getSystemParameterCurrentDeliveryDate(), "3");

        // Waits for both sessions, since the return's session can be saved after enterReturn
        // returns.
        assertNotNull(await(() -> SugarRecord.listAll(StockMovementSession.class).size() == 2 ? true : null));
        int user = SugarRecord.listAll(StockControlModel.class).get(0).getUserId();
        // The model row's user is ConstantStockControl.USERID, and each session must carry that
        // same id.
        assertEquals(ConstantStockControl.USERID, user);
        for (StockMovementSession session : SugarRecord.listAll(StockMovementSession.class)) {
            assertEquals(user, (int) session.getUserId());
        }
    }

    /** Opens the returns screen for the day and enters an amount on its first row. */
    private StockControlReturns enterReturn(String deliveryDate, String value) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StockControlReturns.class)
                .putExtra("DELIVERYDATENAME", "THU").putExtra("DELIVERYDATE", deliveryDate);
        // The screen is built from a hand-made intent, not through the stock-control menu.
        StockControlReturns screen = Robolectric.buildActivity(StockControlReturns.class, intent).setup().get();
        // The first row's amount field, whose focus listener opens the input dialog.
        View amount = firstRow(screen.findViewById(R.id.category_menu_returns)).findViewById(R.id.et_row_additional_issued_returns);
        amount.getOnFocusChangeListener().onFocusChange(amount, true);
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.etd_input)).setText(value);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, such as a confirmation dialog or a toast, before
        // returning the screen.
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
