/*
 * Tests the round book. openRoundBook starts it with the extras the main menu sends and waits
 * until its RecyclerView exists and the latest dialog has closed. enterReturn finds the row
 * showing a product code and enters an amount through that row's returns dialog. The first test
 * checks that the StockControlModel rows match the weekly-order sums for the day, and that a
 * return of 2 saves a type 16 HHTransaction, saves a movement type 3 StockMovement and shows in
 * the reloaded list. The second test seeds a stock row and checks that a return of -3 is refused
 * with a toast and changes nothing.
 */
package net.melreno.paragonandroid.Screens;

import static net.melreno.paragonandroid.Screens.StockControlTest.await;
import static net.melreno.paragonandroid.Screens.StockControlTest.firstRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantStockControl;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The round book from the main menu: the stock control model from the weekly orders, and extra returns. */
@RunWith(RobolectricTestRunner.class)
public class ViewRoundBookTest {

    @Before
    public void setUp() {
        StockControlTest.freshRoundForThisTest();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    /** Opens the round book as the main menu starts it, once the product sort ran and closed its dialog. */
    static ViewRoundBook openRoundBook() {
        String date = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewRoundBook.class)
                .putExtra("DELIVERYDATENAME", SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().substring(0, 3))
                .putExtra("DELIVERYDATE", date);
        ViewRoundBook book = Robolectric.buildActivity(ViewRoundBook.class, intent).setup().get();
        // The header must show the date passed in the intent.
        assertEquals(date, ((TextView) book.findViewById(R.id.tv_today_day_rounds_book)).getText().toString());
        assertNotNull(await(() -> book.getRv()));
        // The supplier returns null while the latest dialog is still showing, so await waits until
        // it has closed.
        assertNotNull(await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true));
        return book;
    }

    /** Enters an amount in the returns dialog of the row that shows the product. */
    static void enterReturn(ViewRoundBook book, int productNo, String value) {
        RecyclerView list = book.getRv();
        firstRow(list);
        View amount = null;
        // Matches a row by its code column's text; if several match the last wins, and if none
        // matches, amount stays null and the focus call below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (String.valueOf(productNo).equals(((TextView) row.findViewById(R.id.tv_row_code_rounds_book)).getText().toString())) {
                amount = row.findViewById(R.id.et_row_additional_issued_rounds_book);
            }
        }
        // The returns dialog opens when the amount field gains focus, so the focus listener is
        // called directly with hasFocus true.
        amount.getOnFocusChangeListener().onFocusChange(amount, true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etd_input)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the OK press before the caller checks the results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void roundBookFillsTheModelFromWeeklyOrdersAndRecordsAReturn() {
        ViewRoundBook book = openRoundBook();

        // one line per product booked on the weekly orders for the day, with the booked amount
        String day = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName();
        String weekEnding = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
        // TreeMaps keep both maps sorted by product number, so a failure message lists them in the
        // same order.
        Map<Integer, Double> booked = new TreeMap<>();
        for (int product : new int[]{101, 102, 201, 202}) {
            double quantity = WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(day, product, weekEnding);
            // Products with nothing booked are left out, so the model must hold no line for them.
            if (quantity > 0) booked.put(product, quantity);
        }
        Map<Integer, Double> lines = new TreeMap<>();
        // One entry per product number; a second row for the same product would overwrite the
        // first.
        for (StockControlModel row : SugarRecord.listAll(StockControlModel.class)) lines.put(row.getProductNo(), row.getAmountBookedInLS());
        assertEquals(booked, lines);

        View amount = firstRow(book.getRv()).findViewById(R.id.et_row_additional_issued_rounds_book);
        amount.getOnFocusChangeListener().onFocusChange(amount, true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etd_input)).setText("2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Polls until a transaction of type 16 has been saved.
        assertNotNull(await(() -> SugarRecord.find(HHTransaction.class, "tran_type = ?", "16").isEmpty() ? null : true));
        List<StockMovement> returns = await(() -> {
            // The quantity is matched as the text "2.0" because it is stored as a double.
            List<StockMovement> found = SugarRecord.find(StockMovement.class, "movement_type = ? and quantity = ?", "3", "2.0");
            return found.isEmpty() ? null : found;
        });
        assertNotNull(returns);
        // the open list reloads and shows the return
        assertNotNull(await(() -> "2".equals(((TextView) firstRow(book.getRv()).findViewById(R.id.et_row_additional_issued_rounds_book)).getText().toString()) ? true : null));
        // the stock sessions the book saved carry the stock rows' user, not the stock location
        for (StockMovementSession session : SugarRecord.listAll(StockMovementSession.class)) {
            // Every saved session must carry ConstantStockControl.USERID.
            assertEquals(ConstantStockControl.USERID, (int) session.getUserId());
        }
    }

    /** A negative return on a row with no returns yet is refused, though stock was delivered on it. */
    @Test
    public void aNegativeReturnBelowTheRowsReturnsIsRefused() {
        // Seeds a stock row for product 101 before the book opens, with 30.0 in one amount and
        // zeros everywhere else.
        StockControlModel.addNewProductToStockControlFromStockControlIssued(101, 0.0, 30.0, 0.0, 0.0, 0.0, "null", "null");
        ViewRoundBook book = openRoundBook();
        enterReturn(book, 101, "-3");

        // The refusal shows message_issued_more in the custom toast's tv_toast_text.
        assertTrue(ShadowToast.showedCustomToast(book.getString(R.string.message_issued_more), R.id.tv_toast_text));
        assertTrue(SugarRecord.find(StockMovement.class, "movement_type = ? and quantity = ?", "3", "-3.0").isEmpty());
        // The returns amount must stay exactly 0.0; the delta is zero.
        assertEquals(0.0, SugarRecord.find(StockControlModel.class, "product_no = ?", "101").get(0).getReturnsAmount(), 0.0);
    }
}
