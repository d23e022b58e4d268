/*
 * Shows the stock-control menu for the current delivery day and opens the issued, returns, stock
 * returns and reconciliation screens from its buttons. onCreate closes the screen when the
 * inherited dname is null or empty. Otherwise it wires the buttons, shows or hides them from
 * system parameter rows, and caches the day name and formatted delivery date in static fields. It
 * also adds to StockControlModel any products from order session lines that it does not yet hold.
 * The issued and returns buttons open their screens through StockControlAsyncTask, which reads
 * those static fields and reports back through the static mAsyncTaskReturnInterface; the other two
 * buttons start their screens directly. A spinner ProgressDialog is shown on each click to block
 * repeat taps and is dismissed in onStop.
 */
package net.melreno.paragonandroid.Screens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * The static fields below are shared by every instance and by the static nested task. Each
 * onCreate that passes the dname check overwrites them, so the task reads the values written by
 * the latest such screen.
 */
public class StockControl
        extends CalendarActivity
        implements AsyncTaskReturnInterface
{

    private static final String TAG = "StockControl";

    /**
     * Stays null until setProgressDialog builds it. A successful dismissProgressDialog sets it
     * back to null, so the next showProgressDialog builds a fresh one.
     */
    private ProgressDialog progressDialogStockControl = null;

    /**
     * Intent extra keys used by both startStockControlIssuedIntent and
     * startStockControlReturnsIntent; the opened screens receive the values under these keys.
     */
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static final String DELIVERYDATE = "DELIVERYDATE";

    /**
     * Set at the start of onCreate and used only there, to log how long onCreate took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    /**
     * Static so that the static StockControlAsyncTask can hand back its result without holding the
     * activity. It is set to this in instantiateOnCreateFields, so the latest instance that got
     * past the dname check receives every later result.
     */
    @SuppressLint("StaticFieldLeak")
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Upper-cased copy of dname, which the background task sends as the DELIVERYDATENAME extra.
     */
    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "unused"})
    private static String sDnameToUpperCase;

    /**
     * Current delivery day taken from ddWeek; it is kept only to build
     * str_custDeliveryDateFormated.
     */
    private static Date d_deliveryDate;

    /**
     * Delivery date as text in DateHelper.sdf__dd_MM_yyyy form, which the background task sends as
     * the DELIVERYDATE extra.
     */
    private static String str_custDeliveryDateFormated;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_stock_control);

        Timber.d("onCreate");

        //get the start time of onCreate build from millisecond in long type
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Without a day name the screen closes. finish does not end this method, so onCreate still
        // runs to the end and logs its time.
        if (dname == null || dname.isEmpty()) {
            finish();
        }
        else {

            long startTimeBuildingDisplayInMillis = System.currentTimeMillis();

            // Must run before any click can happen, because it sets the static fields the
            // background task reads and attaches the click listener.
            instantiateOnCreateFields();

            //set the progress dialog
            try {
                // This only builds the dialog; it is first shown on a button click.
                setProgressDialog(this);
                Timber.d("onCreate -> set the progress dialog");
            }
            catch (Exception e) {
                Timber.e("onCreate -> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }

            // Runs synchronously on the main thread inside onCreate, so its time is part of the
            // logged build time.
            compareAndUpdateStockControlModelData();

            // Milliseconds times 0.001 gives seconds, so 250 ms elapsed logs about 0.25 seconds.
            double displayTimeBuildInSeconds = (System.currentTimeMillis() - startTimeBuildingDisplayInMillis) * 0.001;
            Timber.d("onCreate-> build onCreate takes: " + displayTimeBuildInSeconds + " seconds");
        }

        //get the elapsed time of onCreate build from millisecond in long type
        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis;

        // Joining with an empty string turns the double into text for the log.
        String timeOnCreateInSeconds = "" + ((lngEndTimeBuildingOnCreateInMillis) * 0.001);
        Timber.d("onCreate-> takes: " + timeOnCreateInSeconds + " seconds");

    }

    /**
     * Assigns mAsyncTaskReturnInterface, attaches mOnClickListener to the four buttons and sets
     * the title. It then fills the three static delivery fields and shows or hides buttons by
     * system parameter. The layout must contain every id looked up here, because the returned
     * views are used without null checks.
     */
    private void instantiateOnCreateFields() {

        Timber.d("instantiateOnCreateFields");

        mAsyncTaskReturnInterface = this;

        Button btnStockControlIssued = findViewById(R.id.btn_stock_control_issued);
        btnStockControlIssued.setOnClickListener(mOnClickListener);
        Button btnStockControlReturns = findViewById(R.id.btn_stock_control_returns);
        btnStockControlReturns.setOnClickListener(mOnClickListener);
        Button btnStockControlReconciliation = findViewById(R.id.btn_stock_control_reconciliation);
        btnStockControlReconciliation.setOnClickListener(mOnClickListener);
        Button btnStockControlStockReturns = findViewById(R.id.btn_stock_control_stock_returns);
        btnStockControlStockReturns.setOnClickListener(mOnClickListener);

        //create a ConstraintLayout object
        ConstraintLayout cLayoutViewOrderSessionHeader = findViewById(R.id.cl_stock_control);

        // The title view is looked up inside the cl_stock_control layout, not the whole window.
        TextView tv_title = cLayoutViewOrderSessionHeader.findViewById(R.id.tv_title);

        String title = getString(R.string.stock_control);
        tv_title.setText(title);

        // The no-argument toUpperCase uses the default locale, while
        // compareAndUpdateStockControlModelData upper-cases the day name with Locale.UK.
        sDnameToUpperCase = dname.toUpperCase();
        Timber.d("instatiateonCreateFields-> The delivery date name upper case is: %s", sDnameToUpperCase);

        // ddWeek comes from CalendarActivity; its current delivery day feeds both the log and the
        // formatted date below.
        d_deliveryDate = ddWeek.getCurrentDeliveryDay();
        Timber.d("instatiateonCreateFields-> The delivery date is: %s", d_deliveryDate);

        //Format the customer delivery date:
        str_custDeliveryDateFormated = DateHelper.sdf__dd_MM_yyyy.format(d_deliveryDate);
        Timber.d("instatiateonCreateFields-> Format the customer delivery date to string: %s", str_custDeliveryDateFormated);


        // The search values bind in order to the two ? placeholders of the query below: Name
        // first, then Value.
        String[] hhReturnStockSearchValues   = { "HH RETURN STOCK", "YES" };


        // Rows whose Name and Value equal these two strings turn on the returns buttons.
        List<SystemParameter> systemParametersHHReturnStockList = SystemParameter.find(SystemParameter.class,"Name=? AND Value=? ", hhReturnStockSearchValues);

        String[] hhIssueStockSearchValues   = { "HH ISSUE STOCK", "YES" };


        List<SystemParameter> systemParametersHHIssueStockList = SystemParameter.find(SystemParameter.class,"Name=? AND Value=? ", hhIssueStockSearchValues);

        // One or more matching rows show and enable both the returns and the stock returns
        // buttons. With no match both are set to GONE, so they take no layout space, and are
        // disabled. The reconciliation button is never changed here.
        if(systemParametersHHReturnStockList.size() > 0){
            btnStockControlReturns.setVisibility(View.VISIBLE);
            btnStockControlReturns.setEnabled(true);
            btnStockControlStockReturns.setVisibility(View.VISIBLE);
            btnStockControlStockReturns.setEnabled(true);
        }else{
            btnStockControlReturns.setVisibility(View.GONE);
            btnStockControlReturns.setEnabled(false);
            btnStockControlStockReturns.setVisibility(View.GONE);
            btnStockControlStockReturns.setEnabled(false);
        }

        // The issued button depends only on the HH ISSUE STOCK query and is set apart from the
        // returns setting.
        if(systemParametersHHIssueStockList.size() > 0){
            btnStockControlIssued.setVisibility(View.VISIBLE);
            btnStockControlIssued.setEnabled(true);
        }else{
            btnStockControlIssued.setVisibility(View.GONE);
            btnStockControlIssued.setEnabled(false);
        }
    }

    /**
     * Shared by all four buttons and dispatched by view id. Each case first shows the blocking
     * progress dialog while the activity is not destroyed, then starts its screen. If the dialog
     * fails to show, the error is logged and the screen is started anyway.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(@NonNull View v) {

            Timber.d("The test");

            // Ids of any other views match no case and do nothing.
            switch (v.getId()) {

                case R.id.btn_stock_control_returns: {

                    Timber.d("The stock control returns button clicked");

                    if (!isDestroyed()) {

                        Timber.d("The stock control returns button clicked -> the activity view is not yet destroyed");

                        try {
                            showProgressDialog();
                            Timber.d("The stock control returns button clicked -> show progress dialog");
                        }
                        catch (Exception e) {
                            Timber.e("The stock control returns button clicked -> progress dialog, Exception: \n" + e.getLocalizedMessage());
                        }
                    }

                    // Goes through StockControlAsyncTask, which passes the static day name and
                    // date to StockControlReturns as extras.
                    runAsyncTaskStartStockControlReturns();
                }
                break;

                case R.id.btn_stock_control_issued: {

                    Timber.d("The stock control issued button clicked");

                    if (!isDestroyed()) {

                        Timber.d("The stock control issued button clicked -> the activity view is not yet destroyed");

                        try {
                            showProgressDialog();
                            Timber.d("The stock control issued button clicked -> show progress dialog");
                        }
                        catch (Exception e) {
                            Timber.e("The stock control issued button clicked -> progress dialog, Exception: \n" + e.getLocalizedMessage());
                        }
                    }

                    // Goes through StockControlAsyncTask, which passes the static day name and
                    // date to StockControlIssued as extras.
                    runAsyncTaskStartStockControlIssued();
                }
                break;

                case R.id.btn_stock_control_reconciliation: {

                    Timber.d("The stock control reconciliation button clicked");

                    if (!isDestroyed()) {

                        Timber.d("The stock control returns button clicked -> the activity view is not yet destroyed");

                        try {
                            showProgressDialog();
                            Timber.d("The stock control reconciliation button clicked -> show progress dialog");
                        }
                        catch (Exception e) {
                            Timber.e("The stock control reconciliation button clicked -> progress dialog, Exception: \n" + e.getLocalizedMessage());
                        }
                    }

                    // getBaseContext is not an activity context, which is why
                    // startStockReconciliationIntent adds FLAG_ACTIVITY_NEW_TASK.
                    startStockReconciliationIntent(getBaseContext());
                }
                break;

                case R.id.btn_stock_control_stock_returns: {

                    Timber.d("The stock control stock returns button clicked");

                    if (!isDestroyed()) {

                        Timber.d("The stock control stock returns button clicked -> the activity view is not yet destroyed");

                        try {
                            showProgressDialog();
                            Timber.d("The stock control stock returns button clicked -> show progress dialog");
                        }
                        catch (Exception e) {
                            Timber.e("The stock control stock returns button clicked -> progress dialog, Exception: \n" + e.getLocalizedMessage());
                        }
                    }

                    // Same path as reconciliation: a direct start with the base context and
                    // FLAG_ACTIVITY_NEW_TASK.
                    startStockControlStockReturnsIntent(getBaseContext());
                }
                break;
            }
        }
    };


    /**
     * Adds to StockControlModel the products booked in order session lines for the current
     * delivery date that it does not yet hold. This happens only when the model already has
     * records, all five system parameter values below are non-empty and the session is ESOP. Each
     * parameter read has its own try block, so a failing read leaves that value null and the
     * checks below end the method quietly.
     */
    private static void compareAndUpdateStockControlModelData(){

        Timber.d("compareAndUpdateStockControlModelData");

        // only when the StockControlModel has records
        boolean isEmpty = StockControlModel.isStockControlModelEmpty();
        if( isEmpty == false) {

            Date currentDeliveryDate;
            String currentDeliveryDateString = null;
            String currentDeliveryDayName = null;
            try{
                //get the current delivery date
                currentDeliveryDateString = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
                // A missing date skips parsing, so the day name stays null and the method returns
                // at the first check below.
                if (currentDeliveryDateString != null && !currentDeliveryDateString.isEmpty()) {
                    //String to date format
                    currentDeliveryDate = DateHelper.strToDate(currentDeliveryDateString, DateHelper.sdf__dd_MM_yyyy );
                    //date to string format - Tuesday
                    if (currentDeliveryDate != null) {
                        // The day name is formatted with DateHelper.sdf__E and upper-cased with UK
                        // locale rules; below it is only tested for being empty.
                        currentDeliveryDayName = DateHelper.sdf__E.format(currentDeliveryDate).toUpperCase(Locale.UK);
                    }
                }
            }catch (Exception e){
                Timber.e("compareAndUpdateStockControlModelData-> get current delivery data, Exception:\n %s", e.getLocalizedMessage());
            }

            String currentDeliveryDateFormatted = null;
            try {
                //get the current delivery date from SystemParameterModel
                currentDeliveryDateFormatted = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
            }catch (Exception e){
                Timber.e("compareAndUpdateStockControlModelData-> get formatted current delivery date, Exception:\n %s", e.getLocalizedMessage());
            }

            String sessionEndDate = null;
            try {
                //get the week ending date from SystemParameterModel
                sessionEndDate = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
            }catch (Exception e){
                Timber.e("compareAndUpdateStockControlModelData-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
            }
            String stockLocation = null;
            try {
                //get the stock location id from SystemParameterModel
                stockLocation = SystemParameterHelper.getSystemParameterStockLocationId();
            }catch (Exception e){
                Timber.e("compareAndUpdateStockControlModelData-> get stock location id, Exception:\n %s", e.getLocalizedMessage());
            }

            // Any null or empty value ends the update with nothing written. sessionEndDate and
            // stockLocation take part only in these checks.
            if (currentDeliveryDayName == null || currentDeliveryDayName.isEmpty() == true ) return;
            if (sessionEndDate == null || sessionEndDate.isEmpty() == true ) return;
            if (stockLocation == null || stockLocation.isEmpty() == true ) return;
            if (currentDeliveryDateString == null || currentDeliveryDateString.isEmpty() == true ) return;
            if (currentDeliveryDateFormatted == null || currentDeliveryDateFormatted.isEmpty() == true ) return;

            //esop
            boolean esop = SystemParameterHelper.isItSessionEsop();
            // When the session is not ESOP nothing is added, even if all values are present.
            if (esop == true ) {
                try {

                    //get from ESOP table a sum sessionQty and productNo, then for each product check if exist in StockControlModel if it is not found add it to StockControlModel
                    List<StockControlModel> list_StockControlModel_AddedFromOrderSessionLine = OrderSessionLine.getOrderSessionLineSumAndIdNotInStockControlModelList( currentDeliveryDateString, currentDeliveryDateFormatted);

                    Timber.d("compareAndUpdateStockControlModelData-> test");

                    //check data:
                    if (list_StockControlModel_AddedFromOrderSessionLine != null && list_StockControlModel_AddedFromOrderSessionLine.isEmpty() == false) {
                        // One try block spans the whole loop, so an exception for one product
                        // stops the remaining products from being added.
                        for (int i = 0; i < list_StockControlModel_AddedFromOrderSessionLine.size(); i++) {
                            StockControlModel stockControlModel_fromOrderSessionLine = list_StockControlModel_AddedFromOrderSessionLine.get(i);
                            // New entries get zero for the four numeric arguments and the session
                            // amount from getAmountBookedInLS. Both string arguments get the
                            // literal text "null", not a Java null.
                            StockControlModel.addNewProductToStockControlFromStockControlIssued(
                                    stockControlModel_fromOrderSessionLine.getProductNo(),
                                    0.0,
                                    0.0,
                                    0.0,
                                    0.0,
                                    stockControlModel_fromOrderSessionLine.getAmountBookedInLS(),
                                    "null",
                                    "null");

                            Timber.d("compareAndUpdateStockControlModelData-> test");
                        }
                    }

                } catch (Exception e) {
                    // Logged at debug level, while the other failures in this method use error
                    // level.
                    Timber.d("compareAndUpdateStockControlModelData-> esop, add a new product to SCM, Exception:\n %s", e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Runs when an opened screen covers this one or when this screen closes. It hides the
     * back-press indicator and dismisses the click dialog so that neither is still showing when
     * the user comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();

        Timber.d("onStop ");

        //hide and dismiss the circular progress indicator
        hideMaterialComponentCircularProgressIndicator();

        // The isFinishing test below only logs; the dialog is dismissed whether or not the
        // activity is finishing.
        if(!isDestroyed()){

            Timber.d("onStop -> the activity view is not yet destroyed");

            if(!isFinishing()){
                Timber.d("onStop -> the activity view is not finishing");
            }

            //dismiss the progress dialog
            try {
                // After a dismiss the field is null, so the next click builds a new dialog in
                // showProgressDialog.
                dismissProgressDialog();
                Timber.d("onStop -> progress dialog is dismiss");
            }catch (Exception e){
                Timber.e("onStop -> progress dialog, Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The indicator is shown after super.onBackPressed, and onStop hides it again once this screen
     * stops.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Timber.d("onBackPressed");

        //show the circular progress indicator
        showMaterialComponentCircularProgressIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume ");

        //create Firebase Analytics instance
        try {
            // Logs the screen name to analytics on every resume, including on return from the
            // opened screens; a failure here is only logged.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            final String screenName = "Stock Control";
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, screenName);
        }
        catch(Exception e){
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Reached through the task's refreshView key. Unlike the other launchers, it adds no flags and
     * no extras.
     */
    private static void startStockControlIntent(Context context) {
        Intent intent = new Intent(context, StockControl.class);
        context.startActivity(intent);
    }

    /**
     * A null context starts nothing. FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as
     * the base context, start the screen.
     */
    private static void startStockControlStockReturnsIntent(Context context) {

        Timber.d("startStockControlStockReturnsIntent");

        if (context != null) {
            Intent intent = new Intent(context, ViewStockControlStockReturns.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same null guard and flag as startStockControlStockReturnsIntent, here for the reconciliation
     * screen.
     */
    private static void startStockReconciliationIntent(Context context) {

        if (context != null) {
            Intent intent = new Intent(context, ViewStockReconciliation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Its parameters share names with the static fields and hide them inside this method; the task
     * passes those fields in. No flags are set, so the context must be one that can start an
     * activity without FLAG_ACTIVITY_NEW_TASK, and the task passes the activity itself.
     */
    private static void startStockControlIssuedIntent(Context context, String sDnameToUpperCase, String str_custDeliveryDateFormated) {
        Intent intent = new Intent(context, StockControlIssued.class);
        intent.putExtra(DELIVERYDATENAME, sDnameToUpperCase);
        intent.putExtra(DELIVERYDATE, str_custDeliveryDateFormated);

        context.startActivity(intent);
    }

    /**
     * Only picks the task key. The string must match a case label in doInBackground; otherwise the
     * task starts nothing and returns an empty string.
     */
    private void runAsyncTaskStartStockControlIssued() {

        final String strAsyncTask = "startStockControlIssuedIntent";
        runStockControlAsyncTask(strAsyncTask);
    }

    /**
     * Sends the same two extras as the issued launcher, here to StockControlReturns.
     */
    private static void startStockControlReturnsIntent(Context context, String sDnameToUpperCase , String str_custDeliveryDateFormated) {
        Intent intent = new Intent(context, StockControlReturns.class);
        intent.putExtra(DELIVERYDATENAME, sDnameToUpperCase);
        intent.putExtra(DELIVERYDATE, str_custDeliveryDateFormated);

        context.startActivity(intent);
    }

    private void runAsyncTaskStartStockControlReturns() {

        final String strAsyncTask = "startStockControlReturnsIntent";
        runStockControlAsyncTask(strAsyncTask);
    }

    /**
     * A new task is made on each click, since an AsyncTask instance can be executed only once.
     * This activity is passed as the context.
     */
    private void runStockControlAsyncTask(String strAsyncTask) {
        @SuppressLint("StaticFieldLeak")
        StockControlAsyncTask sca = new StockControlAsyncTask(this);
        sca.execute(strAsyncTask);
    }


    /**
     * Static so that it holds no implicit reference to the activity; it keeps the context through
     * a WeakReference and returns results through the static mAsyncTaskReturnInterface. The String
     * parameter is the key of the launch to perform. The String result is that key with Done
     * appended, or empty for an unknown key.
     */
    static class StockControlAsyncTask extends AsyncTask<String, Integer, String> {

        /** Contains the weak reference to the context. */
        private final WeakReference<Context> m_context;

        @SuppressWarnings("unused")
        //Constructor
        StockControlAsyncTask(Context context) {

            // The weak reference lets the activity be collected while the task is pending, in
            // which case m_context.get() returns null.
            m_context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @NonNull
        @Override
        protected String doInBackground(String... params) {

            // Returned unchanged when the key matches no case.
            String sReturnValue = "";

            // Only the first argument is read, so execute must be given at least one.
            String sAsyncTaskCalled = params[0];

            switch (sAsyncTaskCalled){

                case "refreshView": {
                    startStockControlIntent(m_context.get());
                    sReturnValue = "refreshViewDone";
                }
                break;

                case "startStockControlIssuedIntent": {

                    //create trace for firebase performance

                    Trace F_StartStockControlIssuedIntentTrace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering SCI");

                    Timber.d(" doInBackground -> startStockControlIssuedIntent, Trace start ");

                    // The trace spans only the startActivity call, which returns once the start is
                    // requested, not when the new screen has drawn.
                    F_StartStockControlIssuedIntentTrace.start();

                    //start the activity
                    startStockControlIssuedIntent(m_context.get(), sDnameToUpperCase, str_custDeliveryDateFormated);

                    F_StartStockControlIssuedIntentTrace.stop();

                    Timber.d(" doInBackground -> startStockControlIssuedIntent, Trace stop");

                    sReturnValue = "startStockControlIssuedIntentDone";
                }
                break;

                case "startStockControlReturnsIntent": {

                    //create trace for firebase performance

                    Trace F_startStockControlReturnsIntentTrace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering SCR");

                    Timber.d(" doInBackground -> startStockControlReturnsIntent, Trace start ");

                    // Measured the same way as the issued trace, under its own trace name.
                    F_startStockControlReturnsIntentTrace.start();

                    //start the activity
                    startStockControlReturnsIntent(m_context.get(), sDnameToUpperCase, str_custDeliveryDateFormated);

                    F_startStockControlReturnsIntentTrace.stop();

                    Timber.d(" doInBackground -> startStockControlReturnsIntent, Trace stop");

                    sReturnValue = "startStockControlReturnsIntentDone";
                }
                break;

            }

            return sReturnValue;
        }

        @Override
        protected void onPostExecute(String sReturnData) {
            super.onPostExecute(sReturnData);
            // Runs on the main thread after doInBackground and passes the result to whichever
            // screen last set mAsyncTaskReturnInterface.
            mAsyncTaskReturnInterface.onTaskCompleted(sReturnData);
        }
    }

    @Override
    public void onTaskCompleted(String sValue) {

        // Logs the result string handed over by StockControlAsyncTask.onPostExecute.
        Timber.d("Task Complete Interface %s", sValue);

        switch (sValue) {
            case "startMainActivityDone":
                break;
        }
    }

    //execute progress dialog to prevent the user from clicking more than one time on a button.

    private void setProgressDialog(Context context) {

        // Builds a fresh non-cancelable spinner dialog, first dismissing and dropping any earlier
        // one, but does not show it. A null context or a destroyed activity leaves the field as it
        // was, possibly null.
        Timber.d("setProgressDialog ");

        if(context != null) {

            if(!isDestroyed()) {

                Timber.d("setProgressDialog -> activity is not destroyed ");

                try {

                    if(progressDialogStockControl != null) {
                        if (progressDialogStockControl.isShowing()) {
                            progressDialogStockControl.dismiss();
                        }
                    }

                    if (progressDialogStockControl != null) {
                        progressDialogStockControl = null;
                    }

                    progressDialogStockControl = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);
                    progressDialogStockControl.setTitle(getString(R.string.in_progress));
                    progressDialogStockControl.setMessage(getString(R.string.getting_data));
                    progressDialogStockControl.setIndeterminate(false);
                    progressDialogStockControl.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Non-cancelable means neither back nor an outside touch closes it, so it
                    // stays up until code dismisses it.
                    progressDialogStockControl.setCancelable(false);

                    Timber.d("setProgressDialog -> activity is not destroyed, progress dialog was set ");
                }
                catch (Exception e){
                    Timber.e("setProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Builds the dialog when none is held. Does nothing when it is already showing, or when the
     * activity is destroyed.
     */
    private void showProgressDialog() {

        Timber.d("showProgressDialog ");

        // A dialog cleared by dismissProgressDialog is created again here.
        if (progressDialogStockControl == null) {
            setProgressDialog(this);
        }

        // Read into a local so that the checks and the show call act on one instance.
        final ProgressDialog progressDialog = progressDialogStockControl;

        if (progressDialog != null) {

            // If the dialog is already showing there is nothing to do, so a second click does not
            // call show again.
            if ((!progressDialog.isShowing()) && (!isDestroyed())) {

                Timber.d("showProgressDialog -> activity is not destroyed ");

                try {
                    progressDialog.show();
                    Timber.d("showProgressDialog -> activity is not destroyed, progress dialog show ");
                }
                catch (Exception e) {
                    Timber.e("showProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    private void dismissProgressDialog() {

        // Clears the field only after a showing dialog is dismissed without error. A dialog that
        // was built but never shown is kept and reused by the next showProgressDialog.
        Timber.d("dismissProgressDialog ");

        final ProgressDialog progressDialog = progressDialogStockControl;

        if (progressDialog != null) {

            // When the activity is destroyed the dismiss is skipped and the field keeps its
            // reference.
            if ((progressDialog.isShowing()) && (!isDestroyed())) {

                Timber.d("dismissProgressDialog -> activity is not destroyed ");

                try {
                    progressDialog.dismiss();
                    progressDialogStockControl = null;
                    Timber.d("dismissProgressDialog -> activity is not destroyed, progress dialog is dismiss ");
                }
                catch (Exception e) {
                    Timber.e("dismissProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Shows the CircularProgressIndicator.
     */
    private void showMaterialComponentCircularProgressIndicator() {

        try {

            // Looked up on each call rather than cached; if the layout has no cpiViewStockControl,
            // this does nothing.
            CircularProgressIndicator cpiViewStockControl = findViewById(R.id.cpiViewStockControl);
            if (cpiViewStockControl != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                cpiViewStockControl.show();
            }
        }
        catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Hides the CircularProgressIndicator.
     */
    private void hideMaterialComponentCircularProgressIndicator() {

        try {

            // Same lookup as the show method; onStop calls this so that the indicator from a back
            // press does not stay visible.
            CircularProgressIndicator cpiViewStockControl = findViewById(R.id.cpiViewStockControl);
            if (cpiViewStockControl != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                cpiViewStockControl.hide();
            }

        }
        catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }
}
