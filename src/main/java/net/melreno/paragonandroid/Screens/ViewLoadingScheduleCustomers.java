/*
 * Shows, for one item picked on an earlier screen, either each customer's ordered quantity on a
 * loading schedule or a single stock-control total load. onCreate reads the Intent extras into
 * static fields, derives week bounds from the week end date, and determineSpecificWeek picks the
 * data source: future weekly orders, weekly orders, or the stored StockControlModel records. Each
 * order source is loaded by two ViewLoadingScheduleCustomersAsyncTask runs: the first stores a
 * cursor in a static field, and the second turns that cursor into ScreenLine rows in the static
 * screenArray. onTaskCompleted binds the list only after an iterate step reports done, and the
 * pair works because default AsyncTask.execute runs tasks one after another.
 */
package net.melreno.paragonandroid.Screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.WeeklyOrder;

import timber.log.Timber;

/**
 * All state except the analytics field and start time is static, so it is shared with the static
 * nested task and outlives any one instance; each new instance that receives extras overwrites it.
 */
public class ViewLoadingScheduleCustomers extends AppCompatActivity implements AsyncTaskReturnInterface {
    private static final String TAG = "ViewLoadingScheduleCustomers";
    /**
     * Formats quantities with no decimals and no grouping, rounding half-even, so 12.5 becomes
     * "12" and 13.5 becomes "14".
     */
    private static final DecimalFormat df = new DecimalFormat("####");
    /**
     * Each upper-case constant below is an Intent extra key, and the static field after it holds
     * the value read in instantiateCreateFields.
     */
    private static final String ITEMID = "ITEMID";
    private static int    itemId;
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static String deliveryDateName;
    private static final String DELIVERYDATE = "DELIVERYDATE";
    private static Date   deliveryDate;
    private static final String ROUNDNAME = "ROUNDNAME";
    private static String roundName;
    private static final String SUMANDITEMDDESCRIPTION = "SUMANDITEMDDESCRIPTION";
    private static String sumAndItemDescription;
    private static final String WEEKENDDATE = "WEEKENDDATE";
    private static Date   weekEndDate;
    /**
     * Derived from weekEndDate in instantiateCreateFields and then handed to determineSpecificWeek
     * as its window bounds.
     */
    private static Date   date_week_before_end_date;
    private static Date   date_week_after_end_date_plus_one;
    private static Date   next_end_date;
    /**
     * Filled on a worker thread by getCustomerDetailsBySelectedItemId and closed by
     * iterateThroughtTheCursor once the rows are copied.
     */
    private static Cursor orderCursor;
    private static Cursor future_weekly_order_Cursor;
    /**
     * Rebuilt by each iterate or stock-control step and read on the UI thread by
     * setArrayAdapterAndListView; it keeps its old contents when a step returns early.
     */
    private static ArrayList<ScreenLine> screenArray;
    /**
     * Receives task results in onPostExecute; it points at the newest instance and is cleared in
     * onDestroy, so results for a destroyed screen are dropped.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    private FirebaseAnalytics mFirebaseAnalytics;
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_loading_schedule_customers);
        Timber.d("onCreate");
        // The timing covers only the synchronous part of onCreate, because the database loads
        // finish later in the tasks; a 250 ms gap is logged as 0.25 seconds.
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        // Title 1 is set first, and the stock-control branch may replace it with title 2.
        setScreenTitle(1);
        instantiateCreateFields();
        long currTimeAfterBuildinginMillis = System.currentTimeMillis();
        long diff = currTimeAfterBuildinginMillis - lngStartTimeBuildingOnCreateInMillis;
        double diffInSec = 0.001 * diff;
        String strTimeBuiliding = "" + diffInSec;
        Timber.d("onCreate-> takes: " + strTimeBuiliding + " seconds");

    }

    private void instantiateCreateFields ()
    {
        // Registered before any task starts so the first onPostExecute already has a receiver.
        mAsyncTaskReturnInterface = this;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras nothing is loaded, the list stays empty, and the static fields keep
        // whatever an earlier instance stored.
        if (extras != null) {
            itemId = extras.getInt(ITEMID);
            deliveryDateName = extras.getString(DELIVERYDATENAME);
            // A missing long extra defaults to 0, which is the epoch date, so the week tests below
            // treat it as far in the past.
            deliveryDate = new Date(extras.getLong(DELIVERYDATE, 0));
            roundName = extras.getString(ROUNDNAME);
            sumAndItemDescription = extras.getString(SUMANDITEMDDESCRIPTION);
            weekEndDate  = new Date(extras.getLong(WEEKENDDATE, 0));
            Timber.d(" The delivery date name is: " + deliveryDateName + " and item id is: " + itemId
                     + " delivery date: " + deliveryDate  + " round name: " + roundName
                     + " sum and item desc: " + sumAndItemDescription);
            //determine current week, future week or previous week
            date_week_before_end_date = getSpecificDate(weekEndDate, -6);
            // Calendar arithmetic on whole days: with the week end at midnight on day N, the
            // bounds are day N-6, day N+7 and day N+8, all at midnight.
            next_end_date = getSpecificDate(weekEndDate, +7);
            date_week_after_end_date_plus_one = getSpecificDate(weekEndDate, +8);
            // Only determineSpecificWeek starts data loading; nothing else in onCreate does.
            determineSpecificWeek(deliveryDate , date_week_before_end_date, weekEndDate, date_week_after_end_date_plus_one);

            //if delivery date is current (from system parameters) than run orders as current
            //else run orders as future weekly for print
        }
    }

    /**
     * Values 1 and any value other than 2 show the same title. A missing layout view is caught and
     * logged, and the title is then left as the layout set it.
     */
    private void setScreenTitle(int intTitle)
    {
        Timber.d("setScreenTitle");
        if (intTitle == 1)
        {
            try{
                String strLoadingScheduleCustomerDetails = getString(R.string.loading_schedule_customer_details);
                LinearLayout llv_lscd = findViewById(R.id.llv_lscd);
                TextView tv_title = llv_lscd.findViewById(R.id.tv_title);
                tv_title.setText(strLoadingScheduleCustomerDetails);
            }
            catch (Exception ex)
            {
                Timber.e("setScreenTitle-> set new title 1 a");
            }
        }
        else if (intTitle == 2)
        {
            try{
                // Joins the two string resources with one space.
                String strDetails = getString(R.string.loading_schedule) +" "+ getString(R.string.details);
                LinearLayout llv_lscd = findViewById(R.id.llv_lscd);
                TextView tv_title = llv_lscd.findViewById(R.id.tv_title);
                tv_title.setText(strDetails);
            }
            catch (Exception ex)
            {
                Timber.e("setScreenTitle-> set new title 2");
            }
        }
        else
        {
            try{
                String strLoadingScheduleCustomerDetails = getString(R.string.loading_schedule_customer_details);
                LinearLayout llv_lscd = findViewById(R.id.llv_lscd);
                TextView tv_title = llv_lscd.findViewById(R.id.tv_title);
                tv_title.setText(strLoadingScheduleCustomerDetails);
            }
            catch (Exception ex)
            {
                Timber.e("setScreenTitle-> set new title 1 b");
            }
        }
    }

    /**
     * Date.before and after are strict, so the current week is weekBefore to weekEnd inclusive.
     * With the week end on day N, a delivery date at midnight on day N-6 counts as current, day
     * N+3 counts as future, and exactly day N+8 matches neither case, so nothing is loaded.
     */
    private void determineSpecificWeek (Date currentDate, Date weekBefore, Date weekEnd, Date weekAfter)
    {
        Timber.d("determineSpecificWeek");
        //determine what week we are in
        if (currentDate.before(weekBefore) || currentDate.after(weekEnd))
        {
            Timber.d(" determineSpecificWeek - \nthe current date is before 6 days from week end date: "
                    + currentDate + " -> " + weekBefore +
                    " \nor after week end date: " + currentDate + " -> " + weekEnd);
            // Dates before weekBefore, or on or after weekAfter, fall through both checks, so no
            // task runs and the list stays empty.
            if (currentDate.after(weekEnd))
            {
                if (currentDate.before(weekAfter))
                {
                    Timber.d(" determineSpecificWeek - \nthe current date is after week end date: "
                            + currentDate + " -> " + weekEnd +
                            " \nor before eight days after week end date : " + currentDate + " -> " + weekAfter);
                    //it is future week
                    runAsyncTaskSetCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrder();
                    // Queued after the fetch; the default serial executor runs it only after the
                    // fetch has stored future_weekly_order_Cursor.
                    runAsyncTaskIterateTheFutureWeeklyOrderCursor();
                }
            }
        }
        else {
            Timber.d(" determineSpecificWeek - \nthe current date is between some date: "
                    + currentDate + " -> " + weekBefore +
                    " \nor after week end date: " + currentDate + " -> " + weekEnd);
            // it is current week
            //need to determine that delivery date of this loading schedule customer is within week boundaries
            // use the system parameters -> CURRENT DELIVERY DATE
            // otherwise it is a future week
            try
            {
                // If this parameter is missing or empty, or fails to parse, no branch runs and the
                // list stays empty.
                String strCurrentDeliveryDate = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
                if (strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty()) {
                    // Parsed with DateHelper.sdf__dd_MM_yyyy; a null result skips all loading.
                    Date currentDeliveryDate  = DateHelper.strToDate(strCurrentDeliveryDate, DateHelper.sdf__dd_MM_yyyy);
                    if (currentDeliveryDate != null) {
                        // Together the two strict checks mean "not the same instant", so any
                        // difference, even within the same day, lists the weekly orders directly
                        // without consulting the print type.
                        if (currentDate.before(currentDeliveryDate) || currentDate.after(currentDeliveryDate)) {
                            runAsyncTaskGetCustomerDetailsCursor();
                            runAsyncTaskIterateThroughCursor();
                        } else {
                            //selection between this week orders and stock control
                            String strLoadingSchedulePrintType = SystemParameterHelper.getStoredReferenceValue("loadingSchedulePrintType", this);
                            // The stored preference decides between weekly orders and stock
                            // control only when the delivery date equals the current delivery date
                            // exactly.
                            if (strLoadingSchedulePrintType != null && !strLoadingSchedulePrintType.isEmpty()) {
                                // Values other than "0" and "1" match neither branch, so nothing
                                // is loaded.
                                if (strLoadingSchedulePrintType.equalsIgnoreCase("0")) //this week orders selected
                                {
                                    Timber.d("determineSpecificWeek-> this week orders selected");
                                    //continue with the current functionality
                                    runAsyncTaskGetCustomerDetailsCursor();
                                    runAsyncTaskIterateThroughCursor();
                                } else if (strLoadingSchedulePrintType.equalsIgnoreCase("1")) //stock control orders selected
                                {
                                    Timber.d("determineSpecificWeek-> stock control orders selected");
                                    // Stock control rows are shown only when the model holds data
                                    // and its button is active; otherwise the screen falls back to
                                    // weekly orders.
                                    if (!StockControlModel.isStockControlModelEmpty() && StockControlModel.isStockControlButtonActivated())
                                    {
                                        // This branch runs synchronously on the UI thread with no
                                        // progress dialog, and it fills and binds the list
                                        // directly instead of going through onTaskCompleted.
                                        setScreenTitle(2);
                                        addStockControlModelDataToScreenArray(String.valueOf(itemId));
                                        setArrayAdapterAndListView();

                                    } else {
                                        //continue with the current functionality
                                        SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0",
                                                getApplicationContext());
                                        // The preference is reset to "0", so later visits go
                                        // straight to weekly orders until something stores "1"
                                        // again.
                                        runAsyncTaskGetCustomerDetailsCursor();
                                        runAsyncTaskIterateThroughCursor();
                                    }
                                }

                            } else //just in case if the parameter is missing from shared preferences
                            {
                                // The missing preference is stored as "0" before the orders load,
                                // so the next visit finds it set.
                                SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());

                                runAsyncTaskGetCustomerDetailsCursor();
                                runAsyncTaskIterateThroughCursor();
                            }
                        }
                    }
                }
            } catch (Exception exc) {
                // Any exception in the branch above, from the helpers or a queued call, ends here
                // and is only logged.
                Timber.e("determineSpecificWeek-> get system parameter info, Exception:\n %s", exc.getLocalizedMessage());
            }

        }
    }

    /**
     * Builds one "Total Load" row per matching StockControlModel record whose office and driver
     * issued values are both present and sum to more than zero.
     */
    private void addStockControlModelDataToScreenArray(String strItemId)
    {
        Timber.d("addStockControlModelDataToScreenArray");

        String sql__select_stockControlModelByItemIdQuery= "";

        if (strItemId != null && !strItemId.isEmpty())
        {
            try
            {
                // Starts empty so that a null or empty item id skips the lookup below.
                sql__select_stockControlModelByItemIdQuery = StockControlModel.selectStockControlModelRecordByProductIdentQuery(strItemId);
            }
            catch (Exception ex)
            {
                // null and the initial empty string are both rejected by the check below, so a
                // failed query build loads nothing.
                sql__select_stockControlModelByItemIdQuery = null;
                Timber.e("addStockControlModelDataToScreenArray-> get the query, Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        if (sql__select_stockControlModelByItemIdQuery != null && !sql__select_stockControlModelByItemIdQuery.isEmpty())
        {
            List<StockControlModel> stockControlModelsList = StockControlModel.findWithQuery(StockControlModel.class, sql__select_stockControlModelByItemIdQuery);
            // An empty or null result leaves screenArray unchanged, so setArrayAdapterAndListView
            // may show rows from an earlier load.
            if (stockControlModelsList != null && !stockControlModelsList.isEmpty()) {
                screenArray = new ArrayList<>();
                ScreenLine screenLine = new  ScreenLine();
                for (ListIterator<StockControlModel> it = stockControlModelsList.listIterator(); it.hasNext();) {
                    StockControlModel stockControlModel = it.next();
                    //collect the data and fill the array
                    double dOfficeIssued = 0;
                    double dDriverIssued = 0;
                    double dTotalLoad = 0;
                    Double officeIssued = stockControlModel.getOfficeIssued();
                    Double driverIssued = stockControlModel.getDriverIssued();
                    if (!NumberHelper.isObjectNull(officeIssued) && !NumberHelper.isObjectNull(driverIssued))
                    {
                        dOfficeIssued = officeIssued;
                        dDriverIssued = driverIssued;
                        // For example, office 10 and driver 2.5 give 12.5, which df shows as "12";
                        // a record with either value null, or a sum of zero or less, adds no row.
                        dTotalLoad = dOfficeIssued + dDriverIssued;
                        if (dTotalLoad > 0) {
                            screenLine = new ScreenLine();
                            String strTotalLoad = "Total Load";
                            screenLine.add(df.format(dTotalLoad), strTotalLoad);
                            screenArray.add(screenLine);
                        }
                    }
                }//iterate through the model

            }//if model data retrieved

        }//if query is not empty


    }

    /**
     * The new Intent carries no extras, so the started instance skips loading in
     * instantiateCreateFields and relies on the static fields already set.
     */
    private static void startViewLoadingScheduleCustomersIntent (Context context)
    {
        //recreate activity - refresh
        Intent viewLoadingSchedule = new Intent (context, ViewLoadingScheduleCustomers.class);
        context.startActivity(viewLoadingSchedule);
    }

    /**
     * The third argument is passed as 0, and the cursor is stored for the following
     * iterateTheFutureWeeklyOrderCursor task.
     */
    private  static void setCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrder(Context context, String strNextWeekEndDate, int productId) {
        future_weekly_order_Cursor = FutureWeeklyOrder.getFutureWeeklyOrderCustomersByItemId(strNextWeekEndDate, productId,0, context);
    }

    /**
     * A null cursor is only logged and screenArray is left as it was. Otherwise every row becomes
     * one ScreenLine of rounded total and account name, and the cursor is closed, so a second pass
     * over the same cursor is not possible.
     */
    private static void iterateTheFutureWeeklyOrderCursor (Cursor cursor)
    {
        if (cursor == null)
        {
            Timber.d(" iterateTheFutureWeeklyOrderCursor - db connection to SQLLite is corrupted ");
        }
        else
        {
            Timber.d(" iterateTheFutureWeeklyOrderCursor - db connection to SQLLite is ok ");
            screenArray = new ArrayList<>();
            ScreenLine screenLine = new  ScreenLine();
            cursor.moveToFirst();
            // Column indexes are looked up once by name and reused for every row.
            final int productIdColumnIndex = cursor.getColumnIndex("PRODUCT_ID");
            final int urnColumnIndex = cursor.getColumnIndex("URN");
            final  int accountNameColumnIndex = cursor.getColumnIndex("ACCOUNT_NAME");
            final  int totalWeekColumnIndex = cursor.getColumnIndex("TOTAL");

            // An empty cursor is after-last at once, so screenArray ends up empty and
            // setArrayAdapterAndListView shows nothing.
            for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext())
            {
                final int productId = cursor.getInt(productIdColumnIndex);
                final String strURN = cursor.getString(urnColumnIndex);
                final double dTotalByCustomer = cursor.getDouble(totalWeekColumnIndex);
                final String strAccountName = cursor.getString(accountNameColumnIndex);
                Timber.d(" iterateTheFutureWeeklyOrderCursor -  Product Id: " + productId + " URN: "
                         + strURN + " Total by customer: " + dTotalByCustomer + " Account name: " + strAccountName);
                screenLine = new ScreenLine();
                screenLine.add(df.format(dTotalByCustomer), strAccountName);
                screenArray.add(screenLine);
            }
            cursor.close();
        }
    }

    /**
     * Besides the arguments, this reads the static weekEndDate, so instantiateCreateFields must
     * have set it before the task runs.
     */
    private static void getCustomerDetailsBySelectedItemId(Context context,  String strDeliveryDateName, int intItemId) {
        orderCursor = WeeklyOrder.getWeeklyOrderCustomersByItemId(strDeliveryDateName, intItemId, 0 , weekEndDate, context);
    }

    /**
     * Same row building as iterateTheFutureWeeklyOrderCursor, applied to the weekly order cursor.
     */
    private static void iterateThroughtTheCursor (Cursor cursor)
    {
        if (cursor == null)
        {
            Timber.d(" iterateThroughtTheCursor - db connection to SQLLite is corrupted ");
        }
        else
        {
            Timber.d(" iterateThroughtTheCursor - db connection to SQLLite is ok ");
            screenArray = new ArrayList<>();
            ScreenLine screenLine = new  ScreenLine();
            cursor.moveToFirst();
            final int productIdColumnIndex = cursor.getColumnIndex("PRODUCT_ID");
            final int urnColumnIndex = cursor.getColumnIndex("URN");
            final int totalWeekColumnIndex = cursor.getColumnIndex("TOTAL");
            final int accountNameColumnIndex = cursor.getColumnIndex("ACCOUNT_NAME");
            // PRODUCT_ID and URN are read only for the log line; the list row uses the total and
            // the account name.
            for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext())
            {
                final int productId = cursor.getInt(productIdColumnIndex);
                final String strURN = cursor.getString(urnColumnIndex);
                final double dTotalByCustomer = cursor.getDouble(totalWeekColumnIndex);
                final String strAccountName = cursor.getString(accountNameColumnIndex);
                Timber.d(" Product Id: " + productId + " URN: " + strURN + " Total by customer: " + dTotalByCustomer + " Account name: " + strAccountName);
                screenLine = new ScreenLine();
                screenLine.add(df.format(dTotalByCustomer), strAccountName);
                screenArray.add(screenLine);
            }
            cursor.close();
        }
    }

    private void runAsyncTaskRefreshView ()
    {
        runViewLoadingScheduleCustomersAsyncTask("refreshView");
    }

    private void runAsyncTaskGetCustomerDetailsCursor ()
    {
        runViewLoadingScheduleCustomersAsyncTask("getCustomerDetailsCursor");
    }

    private void runAsyncTaskIterateThroughCursor ()
    {
        runViewLoadingScheduleCustomersAsyncTask("iterateThroughCursor");
    }

    private void runAsyncTaskSetCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrder()
    {
        runViewLoadingScheduleCustomersAsyncTask("setCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrder");
    }

    private void runAsyncTaskIterateTheFutureWeeklyOrderCursor()
    {
        runViewLoadingScheduleCustomersAsyncTask("iterateTheFutureWeeklyOrderCursor");
    }

    /**
     * An AsyncTask instance can run only once, so each call builds a new task, and each task shows
     * its own progress dialog.
     */
    private void runViewLoadingScheduleCustomersAsyncTask (String asyncTaskToDo)
    {
        new ViewLoadingScheduleCustomersAsyncTask(this).execute(asyncTaskToDo);
    }

    /**
     * Runs on the UI thread from onPostExecute. Only the two iterate results bind the list,
     * because the fetch results only mean a cursor has been stored.
     */
    @Override
    public void onTaskCompleted(String result) {
        Timber.d("Task Complete Interface %s", result);
        switch (result){
            case  "refreshViewDone":
                //DO nothing
                break;
            // Only logs here; the list is bound after the iterate task that was queued next.
            case "getCustomerDetailsCursorDone":
                Timber.d(" Data from the order cursor: %s",orderCursor);
                break;
            case "iterateThroughCursorDone":
                setArrayAdapterAndListView();
                break;
            case "setCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrderDone":
                Timber.d(" Data from the future order cursor: %s",future_weekly_order_Cursor);
                break;
            case  "iterateTheFutureWeeklyOrderCursorDone":
                setArrayAdapterAndListView();
                break;
        }


    }

    /**
     * Does nothing when screenArray is null or empty, so the list and the two header texts then
     * stay as the layout defines them.
     */
    private void setArrayAdapterAndListView() {
        if (screenArray != null && !screenArray.isEmpty()) {
            // ArrayAdapter shows each ScreenLine through its toString in a TextView from the
            // screenline2 layout.
            ArrayAdapter<ScreenLine> arrayAdapter2 = new ArrayAdapter<>(this, R.layout.screenline2, screenArray);
            ListView lv_lsCustDetails = findViewById(R.id.lv_lsCustDetails);
            lv_lsCustDetails.setAdapter(arrayAdapter2);
            //TextView
            TextView tv_roundName = findViewById(R.id.tv_roundName);
            // roundName is inserted as the argument of the round_name format string.
            String strRoundName = getString(R.string.round_name, roundName);
            tv_roundName.setText(strRoundName);
            //TextView
            TextView tv_itemSumAndDesc = findViewById(R.id.tv_itemSumAndDesc);
            tv_itemSumAndDesc.setText(sumAndItemDescription);
        }
    }

    /**
     * Calendar.add on DAY_OF_WEEK moves by whole days and carries across month and year ends, so
     * -6, +7 and +8 give plain day offsets.
     */
    private Date getSpecificDate(Date weekEndDate, int iSpecificDay)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(weekEndDate);
        Timber.d("The week end date: " + cal.getTime());
        cal.add(Calendar.DAY_OF_WEEK, iSpecificDay);//add the given number of days to the date
        return cal.getTime();
    }

    /**
     * Returning to this activity after it was stopped closes it instead of showing it again, so
     * its static data is not shown a second time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so a newer instance that has already
        // registered keeps receiving results.
        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }
        super.onDestroy();
    }

    /**
     * Static so it holds no implicit activity reference; the context is held weakly, and all
     * shared data goes through the outer class's static fields.
     */
    static class ViewLoadingScheduleCustomersAsyncTask extends AsyncTask<String, Integer, String> {
        private  final WeakReference<Context> m_context;
        private final ProgressDialog mProgressDialog;

        ViewLoadingScheduleCustomersAsyncTask(Context context) {
            m_context = new WeakReference<>(context);
            // The dialog is built with the activity context when the task is created, before
            // execute runs.
            mProgressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // onPreExecute runs on the UI thread right after execute, while the activity that
            // created the task is still alive.
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String result = "";
            // An unrecognised command returns "", which matches no case in onTaskCompleted and so
            // changes nothing.
            switch (strings[0]) {
                case "getCustomerDetailsCursor":
                    // Runs on a worker thread; the static orderCursor it sets is read by the next
                    // task.
                    ViewLoadingScheduleCustomers.getCustomerDetailsBySelectedItemId(m_context.get(), deliveryDateName, itemId);
                    result = "getCustomerDetailsCursorDone";
                    break;
                case "iterateThroughCursor":
                    iterateThroughtTheCursor(orderCursor);
                    result = "iterateThroughCursorDone";
                    break;

                case "refreshView":
                    // Starts a fresh instance of this screen from the worker thread, using the
                    // application state already held in the static fields.
                    startViewLoadingScheduleCustomersIntent(m_context.get());
                    result = "refreshViewDone";
                    break;
                case  "setCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrder":
                    // This also refreshes orderCursor, which is closed at once. Only the future
                    // order cursor is listed afterwards.
                    ViewLoadingScheduleCustomers.getCustomerDetailsBySelectedItemId(m_context.get(), deliveryDateName, itemId);
                    if (orderCursor != null) {
                        orderCursor.close();
                    }
                    // Locale.UK keeps the digits in a fixed form whatever the device locale,
                    // giving a four-digit year, then month, then day, joined by dashes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                    String strDeliveryDateName = sdf.format(deliveryDate);
                    // The formatted delivery date is what is passed as the next week end date
                    // parameter.
                    ViewLoadingScheduleCustomers.setCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrder(m_context.get(), strDeliveryDateName, itemId);
                    result = "setCursorCustomerDetailsBySelectedItemIdFutureWeeklyOrderDone";
                    break;
                case  "iterateTheFutureWeeklyOrderCursor":
                    ViewLoadingScheduleCustomers.iterateTheFutureWeeklyOrderCursor(future_weekly_order_Cursor);
                    result = "iterateTheFutureWeeklyOrderCursorDone";
                    break;

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // The receiver is null after onDestroy, so a finished screen gets no callback, but its
            // dialog is still dismissed below.
            if (ViewLoadingScheduleCustomers.mAsyncTaskReturnInterface != null) {
                ViewLoadingScheduleCustomers.mAsyncTaskReturnInterface.onTaskCompleted(result);
            }
            // The dialog is dismissed after the callback, so it stays visible while the list is
            // bound.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }

    }
}
