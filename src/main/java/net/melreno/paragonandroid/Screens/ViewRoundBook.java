/*
 * Shows the round book for one delivery day: a list of stock control rows that combine returned
 * quantities with the amounts booked on weekly orders. On creation the activity reads the delivery
 * day and date from its intent extras and resolves the week ending and stock location from system
 * parameters. It then queues background tasks that either build the stock control table from
 * returns or only refresh booked amounts, and then rewrite the table in product order. Each task
 * reports its name plus "Done" through a static callback, and onTaskCompleted redraws the
 * RecyclerView from the local table. Every write goes twice, once through the model's own save and
 * once through the Room bridge. Static fields carry the day, date, week ending and location into
 * the static helpers that run off the main thread.
 */
package net.melreno.paragonandroid.Screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Adapters.RoundBookAdapter;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;

import timber.log.Timber;

/**
 * Day, date and location live in static fields so the static nested task and the static helpers
 * can read them. The activity implements the callback interface so finished tasks can hand their
 * result name back to it.
 */
public class ViewRoundBook extends AppCompatActivity implements AsyncTaskReturnInterface {
    private static final String TAG = "ViewRoundBook";
    private static final String STATE_INPUT_TEXT = "state_input_text";
    private static final String TABLE_NAME = "stock_movement";
    private static final String TABLE_FIELD = "quantity";
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static final String DELIVERYDATE = "DELIVERYDATE";
    /**
     * Week ending in yyyy-MM-dd form, used by the weekly order lookup. setWeekEndingFormatted
     * replaces it only when the WEEK ENDING parameter exists; otherwise the initial value or the
     * previous instance's value stays in use.
     */
    private static String str_weekEndingDateFormatted = "9999-09-21";
    /**
     * Movement type stored on each stock movement created for a weekly order that has no stock
     * control row yet.
     */
    private static final int MOVEMENT_TYPE_RETURNS = 3;
    private static final int TRANSACTION_TYPE_RETURNS = 16;
    /**
     * User id written on stock control rows and sessions created from weekly orders, as opposed to
     * rows built from returns.
     */
    private static final int USERID = -2;
    /**
     * Static so the background helpers can read it; getBundle sets it, so each new instance
     * overwrites the previous instance's value.
     */
    private static String deliveryDateName;
    private static String str_dDate;
    private static String[] weekdays = (new DateFormatSymbols()).getWeekdays();
    private static Date d_deliveryDate;
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    /**
     * Value of the STOCK LOCATION ID parameter, or "anonymous" when that parameter is absent.
     * saveWeeklyOrderToStockControl parses it as an integer and falls back to 0 when it is not
     * numeric.
     */
    private static String stockLocationId;
    /**
     * Static handle to the most recently created activity, so the static nested task can report
     * completion without holding a strong reference of its own.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    protected ArrayList<ScreenLine> screenArray;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static int currentVisiblePosition;

    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_round_book);
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        // Must be set before any task is queued, because each task's onPostExecute calls it.
        mAsyncTaskReturnInterface = this;
        // Extras, week ending and location must all be in the static fields before the tasks
        // start, since the background helpers read them directly.
        getBundle();
        setWeekEndingFormatted();
        if (stockLocationExist("STOCK LOCATION ID")) {
            stockLocationId = getStockLocationId("STOCK LOCATION ID");
            Timber.d("The Stock Control Id is: " + stockLocationId);
        } else {
            stockLocationId = "anonymous";
        }
        instatiateonCreateFields();
        // An empty table means a first build: flag 1 inserts one row per returned product.
        // Otherwise the amount-booked task runs with flag 2, which writes no returns rows but
        // still adds missing orders and updates changed totals.
        if (StockControlModel.isStockControlModelEmpty()) {
            runAsyncTaskForgetDBDataForViewRoundBook();
        } else {
            runAsyncTaskForgetDBDataForViewRoundBookAmountBooked();
        }
        // AsyncTask.execute queues on the default serial executor, so this sort runs only after
        // the load above has finished, and it reorders the rows that load wrote.
        runAsyncTaskgetDBDataForViewRoundBookSorted();

        // Measures only the synchronous part of onCreate, because the tasks finish later. For
        // example, 250 ms gives 0.001 × 250 = 0.25 seconds.
        long timeDiff = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis);
        double secsScript = 0.001 * (double) timeDiff;
        String duration = "" + secsScript;

        Timber.d("onCreate-> takes: " + duration + " seconds");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.d("onRestart ");
        // Any return from the stopped state closes the screen, so showing the round book again
        // needs a fresh instance and a fresh onCreate.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");
    }

    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, fixed defaults fill both fields. With extras present but a key
        // missing, getString gives null.
        if (extras != null) {
            deliveryDateName =  extras.getString(DELIVERYDATENAME);
            Timber.d(" The delivery date name is: " + deliveryDateName);
            str_dDate =  extras.getString(DELIVERYDATE);
            Timber.d(" The delivery date is: " + str_dDate);
        } else {
            deliveryDateName = "FRI";
            str_dDate = "11/11/2011";
        }
    }

    private void instatiateonCreateFields() {
        TextView todayDayTextView = findViewById(R.id.tv_today_day_rounds_book);
        todayDayTextView.setText(str_dDate);

        TextView tvTodayDayName = findViewById(R.id.tv_today_day_name_rounds_book);
        // Shows the full weekday name parsed from the date text, or "Noname" when the text does
        // not parse as dd/MM/yyyy.
        tvTodayDayName.setText(getDeliveryDateName(str_dDate));

        RelativeLayout rlRoot = findViewById(R.id.rl_root_rounds_book);
        TextView tvTitle = rlRoot.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.rounds_book));

        //Check if number
        int tempIdent = 0;
        final String tryValue = "0180";
        try {
            tempIdent = Integer.valueOf(tryValue);
        } catch (NumberFormatException e) {
            tempIdent = Integer.valueOf("0");
        }
    }

    private void setViewWithData(){
        RecyclerView recyclerView = findViewById (R.id.category_menu_rounds_book);
        recyclerView.setLayoutManager (new LinearLayoutManager (this));
        recyclerView.setHasFixedSize(true);
        // Called once per finished task, so the divider is added only when none exists; otherwise
        // dividers would stack on every redraw.
        if (recyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration (this, DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration (dividerItemDecoration);
        }
        // Reads every row of the local table, so the list shows whatever the most recently
        // finished task left there.
        List<StockControlModel> allStockLines = StockControlModel.listAll(StockControlModel.class);
        // The adapter gets the delivery day name and this activity as well as the rows.
        RoundBookAdapter roundBookAdapter = new RoundBookAdapter (this, allStockLines, deliveryDateName, this);
        recyclerView.setAdapter (roundBookAdapter);
        // Stored so other code can reach the list through getRv after it is built.
        setRv(recyclerView);
    }

    public RecyclerView getRv() {
        return rv;
    }

    public void setRv(RecyclerView rv) {
        this.rv = rv;
    }

    /**
     * Run by the refreshRoundBookView task, which starts a new instance of this screen from the
     * background thread.
     */
    private static void startViewRoundBookIntent(Context context){
        Intent intent = new Intent(context, ViewRoundBook.class);
        context.startActivity(intent);
    }

    /**
     * Each runner passes a method name that doInBackground switches on; the same name plus "Done"
     * comes back to onTaskCompleted.
     */
    private void runAsyncTaskForgetDBDataForViewRoundBook() {
        final String backgroundMethodToExecute = "getDBDataForViewRoundBook";
        new ViewRoundBookAsyncTask(this).execute(backgroundMethodToExecute);
    }

    private void runAsyncTaskForgetDBDataForViewRoundBookAmountBooked() {
        final String backgroundMethodToExecute = "getDBDataForViewRoundBookAmountBooked";
        new ViewRoundBookAsyncTask(this).execute(backgroundMethodToExecute);
    }

    private void runAsyncTaskgetDBDataForViewRoundBookSorted() {
        final String backgroundMethodToExecute = "getDBDataForViewRoundBookSorted";
        new ViewRoundBookAsyncTask(this).execute(backgroundMethodToExecute);
    }

    private void runAsyncTaskRefreshRoundBookView() {
        final String backgroundMethodToExecute = "refreshRoundBookView";
        new ViewRoundBookAsyncTask(this).execute(backgroundMethodToExecute);
    }

    private void runAsyncTaskForgetDBDataForRoundBookTestData() {
        final String backgroundMethodToExecute = "getDBDataForRoundBookTestingData";
        new ViewRoundBookAsyncTask(this).execute(backgroundMethodToExecute);
    }

    /**
     * Static so it holds no implicit reference to the activity. It reaches the activity only
     * through the weak context and the static callback field.
     */
    static class ViewRoundBookAsyncTask extends AsyncTask<String, Integer, String> {
        private static final String TAG = "Async Task ViewRoundBook";
        /**
         * Weak reference, so a queued task does not keep a closed activity alive.
         */
        private final WeakReference<Context> m_context;
        private final ProgressDialog mProgressDialog;

        ViewRoundBookAsyncTask(Context context) {
            m_context = new WeakReference<>(context);
            // The dialog is built from the context in the constructor, on the caller's thread,
            // while the activity is certainly still referenced.
            mProgressDialog = new ProgressDialog(m_context.get(),
                    ProgressDialog.THEME_HOLO_DARK);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user waits until onPostExecute dismisses it. Each queued task
            // creates and shows its own dialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The first parameter names the work. Known names return that name plus "Done", which
            // onTaskCompleted matches; any other name returns an empty string, which
            // onTaskCompleted ignores.
            final String methodNameForBackgroundTask =  params[0];

            switch (methodNameForBackgroundTask) {
                case "getDBDataForViewRoundBook":{
                    // Fixed session 1 with flag 1 inserts rows built from returns. The
                    // amount-booked case below passes flag 2, so its returns loop only reads and
                    // logs.
                    getDBDataForViewRoundBook(m_context.get(), 1, 1);
                    return methodNameForBackgroundTask.concat("Done");
                }
                case "refreshRoundBookView": {
                    // The result "refreshRoundBookViewDone" falls to the default branch of
                    // onTaskCompleted, so this screen does no redraw for it.
                    startViewRoundBookIntent(m_context.get());
                    return methodNameForBackgroundTask.concat("Done");
                }
                case "getDBDataForViewRoundBookSorted": {
                    sortStockControlModelTableByProductOrderBy(m_context.get());
                    return methodNameForBackgroundTask.concat("Done");
                }
                case "getDBDataForViewRoundBookAmountBooked":{
                    getDBDataForViewRoundBook(m_context.get(), 1, 2);
                    return methodNameForBackgroundTask.concat("Done");
                }
                default:
                    return "";
            }
        }

        @Override
        protected void onPostExecute(String linesTaken) {
            super.onPostExecute(linesTaken);
            // Runs on the main thread, so the callback may touch views. It fires before the dialog
            // is dismissed.
            mAsyncTaskReturnInterface.onTaskCompleted(linesTaken);
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Works in three passes: returns for the given session, then weekly orders with no stock
     * control row, then booked totals that have changed. Only flag value 1 writes returns rows;
     * any other value runs the first loop for logging alone.
     */
    private static void getDBDataForViewRoundBook(Context mContext, int sessionId, int saveToDBExpamount0 ) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

        // Columns are read by index: product number, description, entered time, session id, user
        // id, decimal places, quantity.
        final Cursor stockControlCursorReturns = StockMovement.getDataForStockControlReturns(sessionId, mContext);

        if (stockControlCursorReturns != null) {
            if (stockControlCursorReturns.moveToFirst()) {
                do {
                    int pNo = stockControlCursorReturns.getInt(0);
                    String pDescription = stockControlCursorReturns.getString(1);
                    String dStartDateTime = stockControlCursorReturns.getString(2);
                    int sessionIdReturns = stockControlCursorReturns.getInt(3);
                    int userId = stockControlCursorReturns.getInt(4);
                    int decimalPlaces = stockControlCursorReturns.getInt(5);
                    double quantity = stockControlCursorReturns.getDouble(6);

                    String dEndDateTime = getTodayDateTimeStringForDb();

                    double amountBooked = 0;
                    int woIdent = 0;
                    int woDecimalPlaces = 0;
                    String woDescription = "";

                    //Get the amount booked for this product in the current week ending
                    Cursor orderCursor = WeeklyOrder.getWeeklyOrderSumAndIdWithWeekEnding(deliveryDateName, pNo, 0, "PRODUCT_ID", strToDate(str_weekEndingDateFormatted, inputDateFormat), mContext);
                    // A null order cursor closes the returns cursor and leaves the whole method,
                    // so the missing-order pass and the update pass below are skipped as well.
                    if (orderCursor == null) {
                        Timber.d("db connection to SQLLite - orderCursor is corrupted - first time run ");
                        stockControlCursorReturns.close();
                        return;
                    }
                    // If several rows come back, column 3 of the last row wins; with no rows,
                    // amountBooked stays 0.
                    if (orderCursor.moveToFirst()) {
                        do {
                            amountBooked = orderCursor.getDouble(3);
                        } while (orderCursor.moveToNext());
                    }
                    orderCursor.close();

                    Timber.d("Sequence x item id from WO: " + woIdent + " Product no: "+ pNo +" DescWO: " + woDescription + " DecimalPlacesWO: " + woDecimalPlaces + " AmountBookedWO: " + amountBooked + " Session Id "+ sessionIdReturns);

                    if (saveToDBExpamount0 == 1) {//Flag to write in to the DB
                        // The returned quantity goes in the fourth argument, the next argument and
                        // the returns amount start at 0.0, and the booked sum goes last. The same
                        // values go to the local table and to the Room bridge.
                        StockControlModel stockControlRoundBook = new StockControlModel(pNo, sessionIdReturns, userId, quantity, 0.0, pDescription, dStartDateTime, decimalPlaces, 0.0, amountBooked);
                        stockControlRoundBook.save();

                        Timber.d("Sequence 1 item id from WO: %s", stockControlRoundBook);

                        new StockControlModelBridge();
                        StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(pNo, sessionIdReturns, userId, quantity, 0.0, pDescription, dStartDateTime, decimalPlaces, 0.0, amountBooked, 0, 0, "31/12/9999", 1);

                    }

                    Timber.d("Product No " + pNo + " Description: " + pDescription + " Total: " + quantity + " Entered data time: " + dStartDateTime + " SessionId " + sessionIdReturns + " Amount booked: " + amountBooked);
                } while (stockControlCursorReturns.moveToNext());
            }
            stockControlCursorReturns.close();
        }

        // Both later passes need the end-of-week date. When it is null, the cursor stays null and
        // the method returns before either pass runs.
        Date endWeekDate = DateHelper.getDateSystemParameterEndWeekDate();
        Cursor orderCursorNotIn = null;
        if(endWeekDate != null) {
            orderCursorNotIn = WeeklyOrder.getWeeklyOrderSumAndIdNotInStockControl(deliveryDateName, 0, mContext, endWeekDate);
        }
        if (orderCursorNotIn == null) {
            Timber.d("db connection to SQLLite - orderCursorNotIn is corrupted");
            return;
        }
        if (orderCursorNotIn.moveToFirst()) {
            do {
                int woIdent = orderCursorNotIn.getInt(0);
                String woDescription = orderCursorNotIn.getString(1);
                int woDecimalPlaces = orderCursorNotIn.getInt(2);
                double woAmountBooked = orderCursorNotIn.getDouble(3);
                // Each order that has no stock control row becomes a new movement, a session and a
                // stock control row under USERID, with zero office-issued and returned amounts.
                saveWeeklyOrderToStockControl(woIdent, woAmountBooked, woDescription, deliveryDateName, woDecimalPlaces, USERID, 0.0, 0.0);
            } while (orderCursorNotIn.moveToNext());
        }
        orderCursorNotIn.close();

        //Update all records that have changed in the week ending
        if(endWeekDate != null) {
            // Updates booked totals on rows that already existed before this method ran.
            updateAmountBooked(deliveryDateName, mContext, endWeekDate);
        }

    }

    /**
     * Rewrites the stock control table in product display order. It builds ordered copies, deletes
     * every row locally and through the Room bridge, then reinserts the copies. The copies must be
     * built before the deletes, since after them they hold the only remaining data.
     */
    private static void sortStockControlModelTableByProductOrderBy(Context mContext){
        // Products
        List<Product> productList = Product.getProductByOrderSequence(mContext.getResources().getString(R.string.db_Ident),
                mContext.getResources().getString(R.string.db_product_group_sequence_small),
                mContext.getResources().getString(R.string.db_sequence_small),
                mContext);

        //The fetched list is emptied and reused to collect the ordered items
        List<StockControlModel> stockControlList = StockControlModel.find(StockControlModel.class, null, null, "id", "id desc", "1");
        stockControlList.clear();
        // Rows whose product number is not in the product list are not copied, and only the first
        // row for each product is copied, so the rewrite drops any others.
        List<StockControlModel> stockControlListOrdered = sortStockControlModelListByProductOrderBy(stockControlList, productList);
        Timber.d(" my stock control model is ordered by the product group and sequence: " + stockControlListOrdered);
        //Delete all items from LS DB
        StockControlModel.deleteAll(StockControlModel.class);

        new StockControlModelBridge();
        StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);
        // With no ordered copies, both tables end up empty after the deletes above.
        if (!stockControlListOrdered.isEmpty()) { //If list is not empty
            Timber.d(" the product selection list is not empty ");
            ListIterator<StockControlModel> iterator = stockControlListOrdered.listIterator();
            while (iterator.hasNext()) {
                StockControlModel stockItem = iterator.next();
                Integer pNo = stockItem.getProductNo();
                Double amountBooked = stockItem.getAmountBookedInLS();
                Double officeIssued = stockItem.getOfficeIssued();
                String pDescription = stockItem.getItemDescription();
                String dStartDateTime = stockItem.getEnteredDateTime();
                Integer decimalPlaces = stockItem.getDecimalPlaces();
                Integer userId = stockItem.getUserId();
                Double driverIssued = stockItem.getDriverIssued();
                Double returnQty = stockItem.getReturnsAmount();
                Integer sessionId = stockItem.getSessionId();
                //Save the item
                StockControlModel stockControlRoundBook = new StockControlModel(pNo, sessionId, userId, officeIssued, driverIssued, pDescription, dStartDateTime, decimalPlaces, returnQty, amountBooked);
                // Each save creates a new local row, so rows re-enter the table in the product
                // order of the list.
                stockControlRoundBook.save();
                Timber.d(" added items to the stock control model after sorting %s", stockControlRoundBook);

                new StockControlModelBridge();
                // The Room insert mirrors the local save value for value.
                StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(pNo, sessionId, userId, officeIssued, driverIssued, pDescription, dStartDateTime, decimalPlaces, returnQty, amountBooked, 0, 0, "31/12/9999", 1);
            }
        }
    }

    /**
     * Walks the products in their given order and, for each one, queries stock control rows with
     * that product number. A copy of the first match is appended to the list passed in, which is
     * also the list returned. Example: products 12, 5, 9 with rows only for 5 and 12 give copies
     * in the order 12, 5.
     */
    private static List<StockControlModel> sortStockControlModelListByProductOrderBy(List<StockControlModel> stockControlList, List<Product> productList){
        if (!productList.isEmpty()) { //If list is not empty
            Timber.d(" the product selection list is not empty ");
            ListIterator<Product> iterator = productList.listIterator();
            while (iterator.hasNext()) {
                int pId = iterator.next().getIdent();
                String whereArgStr = "product_no=?";
                List<StockControlModel> stockControl = StockControlModel.find(StockControlModel.class, whereArgStr, new String[]{String.valueOf(pId)});//Get product based on no
                if(stockControl.size() != 0) {
                    StockControlModel stockControlItem = stockControl.get(0);
                    if (stockControlItem.getProductNo() == pId) {
                        stockControlList.add(new StockControlModel(stockControlItem.getProductNo(), stockControlItem.getSessionId(), stockControlItem.getUserId(),
                                stockControlItem.getOfficeIssued(), stockControlItem.getDriverIssued(), stockControlItem.getItemDescription(), stockControlItem.getEnteredDateTime(),
                                stockControlItem.getDecimalPlaces(), stockControlItem.getReturnsAmount(), stockControlItem.getAmountBookedInLS()));
                    }
                }
            }

        }
        return stockControlList;

    }

    /**
     * Nothing happens unless both the day and the date are non-null. Each changed row supplies the
     * product ident, the stock control row id and the new booked total, and the row id drives the
     * edit.
     */
    private static void updateAmountBooked(String deliveryDay, Context mContext, Date endOfWeekDate){
        if(deliveryDay != null && endOfWeekDate != null) {
            Cursor orderCursorDifferentSum = WeeklyOrder.getWeeklyOrderTotalBookedUpdated(deliveryDay, 0, mContext, endOfWeekDate);
            if (orderCursorDifferentSum != null) {
                if (orderCursorDifferentSum.moveToFirst()) {
                    do {
                        int woIdent = orderCursorDifferentSum.getInt(0);
                        long wId = orderCursorDifferentSum.getLong(1);
                        double wAmountBooked = orderCursorDifferentSum.getDouble(2);
                        editStockControlModel(wAmountBooked, wId);
                    } while (orderCursorDifferentSum.moveToNext());
                }
                orderCursorDifferentSum.close();
            } else {
                Timber.d("db connection to SQLLite - orderCursorDifferentSum is corrupted");
            }
        }
    }

    /**
     * Loads the local row by its id; a row that is not found is skipped. The entered time is reset
     * to now on every change.
     */
    private static void editStockControlModel(   double wAmountBooked, long sId){
        String todayDateFormatted = getTodayDateTimeStringForDb();
        StockControlModel stockItem = StockControlModel.findById(StockControlModel.class, sId);//Get item based on row id
        if (stockItem != null) {
            //Update the item
            stockItem.setAmountBookedInLS(wAmountBooked);
            stockItem.setEnteredDateTime(todayDateFormatted);
            stockItem.save();

            new StockControlModelBridge();
            // The Room row is matched by office issued, driver issued, product number, user id and
            // delivery day, all read back from the local row after the edit.
            StockControlModelBridgeKt.updateStockControlModelTableDataMatchingOfficeIssuedDriverIssuedProductNoUserIdDeliveryDayWidthAmountBookedInLSDateTimeFormatted(stockItem.getOfficeIssued(), stockItem.getDriverIssued(), stockItem.getProductNo(), stockItem.getUserId(), stockItem.getDeliveryDay(), wAmountBooked, todayDateFormatted, 1);
        }
    }

    /**
     * Both ids come from the StockMovement row with the highest id, plus one. On an empty table
     * both helpers return -1, so the first ids are 0.
     */
    private static void saveWeeklyOrderToStockControl(int woIdent, double amountBooked, String woDescription, String deliveryDay, int woDecimalPlaces, int userId, double officeIssued, double returnQty){
        //Get/generate session id
        int sId = getLastIdentInput() + 1;
        int sessionId = getLastSessionIdInput() + 1;
        // The movement must be saved first, because the session row and the stock control row
        // re-read the last session id, which is then this one. Example: a last session of 7 gives
        // a movement with session 8, then a session row 8 and a stock control row with session 8,
        // provided the new movement has the highest id.
        saveDataToStockMovement(sId, sessionId, MOVEMENT_TYPE_RETURNS, woIdent, returnQty);
        int stkLocationId = 0;
        try{
            // Non-numeric location text such as "anonymous" leaves the id at 0.
            stkLocationId = Integer.parseInt(stockLocationId);
        }catch (NumberFormatException nfE){
        }
        saveDataToStockMovementSession(getLastSessionIdInput(), stkLocationId, str_dDate);
        saveDataToStockControlModel(    woIdent, amountBooked, woDescription, getTodayDateTimeStringForDb(), woDecimalPlaces, userId, officeIssued, returnQty);
    }

    private static void saveDataToStockMovement(int sId, int sessionId, int movementType, int productNo, double saveQuantity){
        StockMovement stockMovement = new StockMovement(sId, sessionId, movementType, productNo, saveQuantity);
        stockMovement.save();
        // Mirrors the same five values into the Room table.
        kotlinStaff(sId, sessionId, movementType, productNo, saveQuantity);
    }

    private static void kotlinStaff(int sId, int sessionId, int movementType, int productNo, double saveQuantity){
        new StockMovementBridge();
        StockMovementBridgeKt.insertNewStockMovementTableDataFiveInputs(sId, sessionId, movementType, productNo, saveQuantity, 1);
    }

    private static void saveDataToStockMovementSession(int sessionId, int stockLocationId, String str_dDate){
        String today = getTodayDateTimeStringForDb();
        // The end time is passed as null and the user is USERID. Here str_dDate is the parameter,
        // which is the delivery date text.
        StockMovementSession stockMovementSession = new StockMovementSession(sessionId, stockLocationId, str_dDate, today, null, USERID);
        stockMovementSession.save();
        kotlinStaffStockMovementSession(sessionId, stockLocationId, str_dDate, today);
    }

    private static void kotlinStaffStockMovementSession(int sessionId, int stockLocationId, String str_dDate, String today){
        new StockMovementSessionBridge();
        StockMovementSessionBridgeKt.insertNewStockMovementSessionTableDataSixInputs(sessionId, stockLocationId, str_dDate, today, null, USERID, 1);
    }

    private static void saveDataToStockControlModel(int productNo, double quantity, String pDescription, String dStartDateTime, int decimalPlaces, int userId, double officeIssued, double returnQty){
        // Reads the session id that the caller's movement has just created.
        int sessionId = getLastSessionIdInput();
        //Saving on the LS
        StockControlModel stockControl = new StockControlModel(productNo, sessionId, userId, quantity, officeIssued, pDescription, dStartDateTime, decimalPlaces, returnQty, quantity);
        // quantity is passed twice, as the fourth argument and as the final booked amount, while
        // the fifth argument carries officeIssued. The Room insert below receives the same order.
        stockControl.save();
        Timber.d(" data to the stock control model were saved: %s", stockControl);
        // Save the data to the Room database
        kotlinStaffStockControlModel(productNo, sessionId, userId, quantity, officeIssued, pDescription, dStartDateTime, decimalPlaces, returnQty, quantity);
    }

    private static void kotlinStaffStockControlModel(int productNo, int sessionId, int userId, double quantity, double officeIssued, String pDescription, String dStartDateTime, int decimalPlaces, double returnQty, double amountBookedInLS){
        new StockControlModelBridge();
        StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(productNo, sessionId, userId, quantity, officeIssued, pDescription, dStartDateTime, decimalPlaces, returnQty, amountBookedInLS, 0, 0, "31/12/9999", 1);
    }

    /**
     * Converts the WEEK ENDING parameter from dd/MM/yyyy to yyyy-MM-dd for the weekly order query.
     * If the text does not parse, strToDate gives the current time, so today's date is stored.
     */
    private static void setWeekEndingFormatted(){
        Timber.d(" setWeekEndingFormatted ");
        final String key = "WEEK ENDING";
        new SystemParameterHelper();
        boolean systemParameterExist = SystemParameterHelper.systemParameterNameExist(key);
        if (systemParameterExist) {
            String weekEndingDate = SystemParameterHelper.getSystemParameterValue(key);
            Date date = strToDate(weekEndingDate, new SimpleDateFormat("dd/MM/yyyy", Locale.UK));
            str_weekEndingDateFormatted = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(date);
            Timber.d(" setWeekEndingFormatted: " + str_weekEndingDateFormatted);
        }
    }

    /**
     * Groups by id, orders by id descending and limits to one row, so the loop sees at most one
     * row; an empty table returns -1.
     */
    private static int getLastIdentInput(){
        List<StockMovement> templist= StockMovement.find(StockMovement.class,null,null,"id","id desc","1");
        int temp=-1;
        if(templist.size()>0) {
            ListIterator<StockMovement> iterator = templist.listIterator();
            while (iterator.hasNext()) {
                temp = iterator.next().getIdent();
            }
        }
        Timber.d("getLastIdentInputNumber:"+temp);
        return temp;
    }

    /**
     * Same query as getLastIdentInput, returning the session id of the highest-id movement, or -1
     * on an empty table.
     */
    private static int getLastSessionIdInput(){
        List<StockMovement> templist= StockMovement.find(StockMovement.class,null,null,"id","id desc","1");
        int temp=-1;
        if(templist.size()>0) {
            ListIterator<StockMovement> iterator = templist.listIterator();
            while (iterator.hasNext()) {
                temp = iterator.next().getSessionId();
            }
        }
        Timber.d("getLastSessionInputNumber:"+temp);
        return temp;
    }

    /**
     * Returns the value of the last parameter with the given name, or an empty string when none
     * match.
     */
    private static String getStockLocationId(String tryName) {
        String whereArgStr = "Name=?";
        List<SystemParameter> systemParameters = SystemParameter.find(SystemParameter.class, whereArgStr, new String[]{tryName});
        String stockLocationId = "";

        if (systemParameters != null) {
            if (!systemParameters.isEmpty()) {
                ListIterator<SystemParameter> iterator = systemParameters.listIterator();
                while (iterator.hasNext()) {
                    SystemParameter systemParametersItem = iterator.next();
                    stockLocationId = systemParametersItem.getValue();
                }
            }
        }
        return stockLocationId;
    }

    private static String getTodayDate(){
        SimpleDateFormat formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        Date today = new Date();
        return formattedDate.format(today);
    }

    private static String getTodayDateName(){
        SimpleDateFormat formattedDate = new SimpleDateFormat("EEEE");
        Date today = new Date();
        return formattedDate.format(today);
    }

    /**
     * The weekday name uses the default locale, since no locale is given for that format; a parse
     * failure returns "Noname".
     */
    private static String getDeliveryDateName(String strinDeliveryDate){
        SimpleDateFormat formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        Date deliveryDate;
        String deliveryDateFormatted = "Noname";

        try {
            deliveryDate = formattedDate.parse(strinDeliveryDate);
            Timber.d("The string to Date delivery date: " + deliveryDate);
            deliveryDateFormatted = new SimpleDateFormat("EEEE").format(deliveryDate);
        } catch (ParseException e) {
        }

        return deliveryDateFormatted;
    }

    /**
     * Timestamp format used for entered times and session start times.
     */
    private static String getTodayDateTimeStringForDb(){
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        Date today = new Date();
        return formattedDate.format(today);
    }

    private boolean isStockControlModelEmpty(){
        final String whereArgStr = null;
        List<StockControlModel> stockControl = StockControlModel.find(StockControlModel.class, whereArgStr, null, null, null, "1");
        return (stockControl.size() == 0);
    }

    /**
     * True when at least one parameter has the given name; onCreate checks this before reading the
     * value.
     */
    private static boolean stockLocationExist(String tryName) {
        String whereArgStr = "Name=?";
        List<SystemParameter> systemParameters = SystemParameter.find(SystemParameter.class, whereArgStr, new String[]{tryName});
        boolean result = false;
            if (systemParameters != null) {
                if(!systemParameters.isEmpty()) {
                    result = true;
                }
            }
        return result;
    }

    @Override
    public void onTaskCompleted(String methodNameDone) {
        final String methodNameDoneString =  methodNameDone;
        Timber.d("Task Complete Interface %s", methodNameDoneString);

        switch (methodNameDoneString) {
            case  "getDBDataForViewRoundBookDone" :
                setViewWithData();
                break;
            case  "getDBDataForViewRoundBookAmountBookedDone" :
                setViewWithData();
                break;
            case  "getDBDataForViewRoundBookSortedDone" :
                setViewWithData();
                break;
            default: break;
        }
    }

    /**
     * On a parse failure this falls back to the current date and time, so callers get a date
     * instead of an exception.
     */
    private static Date strToDate(String dtStart, SimpleDateFormat inputPattern) {
        Date returnedDate;

        try {
            returnedDate = inputPattern.parse(dtStart);
            Timber.d("The string to Date: " + returnedDate);
        } catch (ParseException e) {
            returnedDate = new Date();

        }
        return returnedDate;
    }
}
